/*
 * Wraps a non-null object as a Glide key that is equal and hashed exactly as that object, with its
 * digest taken from the object's string form encoded in the Key CHARSET.
 */
package signature;

import java.security.MessageDigest;

import com.bumptech.glide.load.Key;

/**
 * A {@link Key} that wraps an object; its digest is made from the object's toString().
 */
public final class ObjectKey implements Key {
  public final Object object;

  public ObjectKey(Object object) {
    // A null argument is rejected at once, so equals, hashCode and the digest can use the object
    // without checks.
    if (object == null) {
      throw new NullPointerException("Argument must not be null");
    }
    this.object = object;
  }

  @Override
  public void updateDiskCacheKey(MessageDigest messageDigest) {
    // The digest is only as stable as the object's toString output.
    messageDigest.update(object.toString().getBytes(CHARSET));
  }

  @Override
  public boolean equals(Object other) {
    if (other instanceof ObjectKey) {
      ObjectKey otherKey = (ObjectKey) other;
      return object.equals(otherKey.object);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return object.hashCode();
  }

  @Override
  public String toString() {
    return "ObjectKey{" + "object=" + object + '}';
  }
}
