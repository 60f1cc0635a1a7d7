/*
 * A Glide Transformation that hands back the given resource untouched, whatever the target size,
 * shared through the static instance; it adds nothing to the disk cache key.
 */
package transform;

import android.content.Context;

import java.security.MessageDigest;

import com.bumptech.glide.load.Transformation;

import com.bumptech.glide.load.engine.Resource;

public final class IdentityTransformation implements Transformation
{
  public static final IdentityTransformation instance = new IdentityTransformation();

  @Override public final Resource transform(Context context, Resource resource, int outWidth,
      int outHeight)
  {
    return resource;
  }

  @Override public final void updateDiskCacheKey(MessageDigest messageDigest) { }
}
