package com.bumptech.glide.load.data;

import android.content.res.AssetManager;

/** Glide's fetchers of an asset path: kind 0 a stream, else a file descriptor. */
public final class k_2 extends FetcherDelegate {
    public k_2(AssetManager assetManager, String path, int kind) {
        super(kind == 0 ? new StreamAssetPathFetcher(assetManager, path) : new FileDescriptorAssetPathFetcher(assetManager, path));
    }
}
