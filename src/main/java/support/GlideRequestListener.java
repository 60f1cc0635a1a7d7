package support;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Glide's {@link RequestListener} as the app implements it: only a loaded resource is handled
 * (onResourceLoaded); a failed load is left to Glide, and Glide still puts the resource into its
 * target.
 */
public interface GlideRequestListener extends RequestListener {
    void onResourceLoaded(Object resource, Object model, DataSource dataSource);

    @Override
    default boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        onResourceLoaded(resource, model, dataSource);
        return false;
    }

    @Override
    default boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        return false;
    }
}
