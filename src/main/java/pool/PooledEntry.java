package pool;

/** An entry kept in a pool for reuse; cleared when released. */
public final class PooledEntry {
    /**
     * Key and value are untyped; the pool decides what they hold.
     */
    public Object key;
    public Object value;
}
