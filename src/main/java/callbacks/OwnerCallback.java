package callbacks;

import network.cache.NetworkCache;

import storage.CacheDirProvider;

/** The cache folder provider of a network cache. */
public final class OwnerCallback extends CacheDirProvider {
    public final NetworkCache owner;

    public OwnerCallback(NetworkCache owner) {
        this.owner = owner;
    }
}
