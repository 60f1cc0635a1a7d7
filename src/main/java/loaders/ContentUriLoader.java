package loaders;

/** Loads a content URI through the fetchers its source makes. */
public final class ContentUriLoader implements Loader {
    public final UriFetcherSource source;

    public ContentUriLoader(UriFetcherSource source) {
        this.source = source;
    }
}
