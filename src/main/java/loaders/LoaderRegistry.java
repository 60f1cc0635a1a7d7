package loaders;

import com.bumptech.glide.load.model.ModelLoader;

/** Glide's registry of model loaders: the loader from a model class to a data class. */
public interface LoaderRegistry {
    ModelLoader build(Class modelClass, Class dataClass);

    default ModelLoader loaderFor(Class modelClass, Class dataClass) {
        return build(modelClass, dataClass);
    }
}
