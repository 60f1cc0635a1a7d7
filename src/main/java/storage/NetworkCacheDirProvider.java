package storage;

import network.cache.NetworkCache;

/** The cache folder provider of a network cache. */
public final class NetworkCacheDirProvider extends CacheDirProvider {
    public final NetworkCache owner;

    /**
     * Only the owner is set here; the inherited context is still set separately.
     */
    public NetworkCacheDirProvider(NetworkCache owner) {
        this.owner = owner;
    }
}
