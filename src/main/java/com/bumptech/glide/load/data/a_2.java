package com.bumptech.glide.load.data;

import android.content.ContentResolver;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;

/** Glide's fetchers of a content URI: kind 0 a stream, 1 a file descriptor, 2 an asset file descriptor. */
public final class a_2 implements e_2 {
    public final DataFetcher fetcher;

    public a_2(int kind, ContentResolver resolver, Uri uri) {
        this.fetcher = kind == 0 ? new StreamLocalUriFetcher(resolver, uri)
                : kind == 1 ? new FileDescriptorLocalUriFetcher(resolver, uri)
                : new AssetFileDescriptorLocalUriFetcher(resolver, uri);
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
