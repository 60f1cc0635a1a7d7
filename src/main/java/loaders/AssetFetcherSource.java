package loaders;

import android.content.res.AssetManager;

import com.bumptech.glide.load.data.k_2;

/** Makes the fetcher of an asset path. */
public interface AssetFetcherSource {
    k_2 assetFetcher(AssetManager assetManager, String path);
}
