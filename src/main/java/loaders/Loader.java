package loaders;

/** A model loader, made by a loader factory. */
public interface Loader {
}
