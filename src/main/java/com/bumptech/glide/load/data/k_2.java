package com.bumptech.glide.load.data;

import android.content.res.AssetManager;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;

/** Glide's fetchers of an asset path: kind 0 a stream, else a file descriptor. */
public final class k_2 implements e_2 {
    public final DataFetcher fetcher;

    public k_2(AssetManager assetManager, String path, int kind) {
        this.fetcher = kind == 0 ? new StreamAssetPathFetcher(assetManager, path) : new FileDescriptorAssetPathFetcher(assetManager, path);
    }

    @Override
    public void loadData(@NonNull Priority priority, @NonNull DataCallback callback) {
        fetcher.loadData(priority, callback);
    }

    @Override
    public void cleanup() {
        fetcher.cleanup();
    }

    @Override
    public void cancel() {
        fetcher.cancel();
    }

    @NonNull
    @Override
    public Class getDataClass() {
        return fetcher.getDataClass();
    }

    @NonNull
    @Override
    public DataSource getDataSource() {
        return fetcher.getDataSource();
    }
}
