package loaders;

import android.content.res.AssetManager;

import com.bumptech.glide.load.data.k_2;

/** Makes the fetcher of an asset path. */
public interface AssetFetcherFactory {
    k_2 createAssetFetcher(AssetManager assetManager, String path);
}
