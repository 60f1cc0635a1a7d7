package loaders;

import android.content.res.AssetManager;

/** Loads an asset path through the fetchers its source makes. */
public final class AssetPathLoader implements Loader {
    public final AssetManager assetManager;
    public final AssetFetcherSource source;

    public AssetPathLoader(AssetManager assetManager, AssetFetcherSource source) {
        this.assetManager = assetManager;
        this.source = source;
    }
}
