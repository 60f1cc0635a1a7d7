package pool;

/** An item kept in a pool for reuse. */
public final class PoolItem {
}
