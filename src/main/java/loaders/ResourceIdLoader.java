package loaders;

import android.content.res.Resources;

import com.bumptech.glide.load.model.ModelLoader;

/** Loads a resource id through the loader of its resource URI. */
public final class ResourceIdLoader implements Loader {
    public final Resources resources;
    public final ModelLoader uriLoader;

    public ResourceIdLoader(Resources resources, ModelLoader uriLoader) {
        this.resources = resources;
        this.uriLoader = uriLoader;
    }
}
