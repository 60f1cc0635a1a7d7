package signature;

import java.security.MessageDigest;

import cachekey.Key;

public final class EmptySignature implements Key {
  /**
   * Shared instance; the digest is left untouched, so this key adds nothing to a combined digest.
   */
  public static final EmptySignature EMPTY = new EmptySignature();

  @Override
  public void updateDigest(MessageDigest messageDigest) {
    // Intentional no-op.
  }

  @Override
  public String toString() {
    return "EmptySignature";
  }
}
