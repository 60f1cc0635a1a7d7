package com.bumptech.glide.load.data;

import android.content.ContentResolver;
import android.net.Uri;

/** Glide's fetchers of a content URI: kind 0 a stream, 1 a file descriptor, 2 an asset file descriptor. */
public final class a_2 extends FetcherDelegate {
    public a_2(int kind, ContentResolver resolver, Uri uri) {
        super(kind == 0 ? new StreamLocalUriFetcher(resolver, uri)
                : kind == 1 ? new FileDescriptorLocalUriFetcher(resolver, uri)
                : new AssetFileDescriptorLocalUriFetcher(resolver, uri));
    }
}
