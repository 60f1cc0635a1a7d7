package urlloading;

import loaders.Loader;

import network.cache.NetworkCache;

/** Loads a URL, keeping what it fetches in the network cache. */
public final class UrlLoader implements Loader {
    public final NetworkCache cache;

    public UrlLoader(NetworkCache cache) {
        this.cache = cache;
    }
}
