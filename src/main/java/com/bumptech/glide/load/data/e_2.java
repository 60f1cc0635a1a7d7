package com.bumptech.glide.load.data;

/** Glide's DataFetcher under the name the files give it. */
public interface e_2<T> extends DataFetcher<T> {
}
