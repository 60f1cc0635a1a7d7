/*
 * A Glide cache key that pairs another key with an int: the digest takes the wrapped key's bytes
 * first and then the int, and equality and hash cover both parts.
 */
package signature;

import com.bumptech.glide.util.Util;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

import com.bumptech.glide.load.Key;

public final class IntKeyPair implements Key {
  public final int number;
  public final Key key;

  public IntKeyPair(int number, Key key) {
    this.number = number;
    this.key = key;
  }

  @Override
  public void updateDiskCacheKey(MessageDigest messageDigest) {
    key.updateDiskCacheKey(messageDigest);
    // ByteBuffer is big-endian by default, so 1 becomes the four bytes 00 00 00 01; swapping this
    // step with the one above changes the digest.
    byte[] numberData = ByteBuffer.allocate(4).putInt(number).array();
    messageDigest.update(numberData);
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof IntKeyPair) {
      IntKeyPair other = (IntKeyPair) o;
      return number == other.number && key.equals(other.key);
    }

    return false;
  }

  @Override
  public int hashCode() {
    return Util.hashCode(key, number);
  }
}
