/*
 * Cache file kinds, each carrying the filename extension that toString returns when cache names
 * are built.
 */
package network.cache;

public enum CacheFileType {
    JSON(".json"),
    ZIP(".zip");

    public final String extension;

    CacheFileType(String extension) {
        this.extension = extension;
    }

    @Override
    public final String toString() {
        return this.extension;
    }
}
