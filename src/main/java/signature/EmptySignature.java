/*
 * A Glide key that contributes nothing to disk-cache digests; with no equals override, instances
 * compare by identity, so only the shared EMPTY instance matches itself.
 */
package signature;

import java.security.MessageDigest;

import com.bumptech.glide.load.Key;

public final class EmptySignature implements Key {
  public static final EmptySignature EMPTY = new EmptySignature();

  @Override
  public void updateDiskCacheKey(MessageDigest messageDigest) {
    // Intentional no-op.
  }

  @Override
  public String toString() {
    return "EmptySignature";
  }
}
