package loaders;

/** Makes a model loader; an implementation overrides one of the two forms, each hands on to the other. */
public interface LoaderFactory {
    default Loader createModelLoader(LoaderRegistry registry) {
        return build(registry);
    }

    default Loader build(LoaderRegistry registry) {
        return createModelLoader(registry);
    }
}
