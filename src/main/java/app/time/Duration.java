package app.time;

public abstract class Duration implements Comparable {
    public static final int ZERO;
    public static final long INFINITE;
    public static final long NEG_INFINITE;

    static {
        ZERO = 0;
        // reading the index makes sure ThreadLocalHolder is initialized first
        int index = ThreadLocalHolder.INITIAL_INDEX;
        // Long.MAX_VALUE leaves no headroom: adding any positive amount wraps to a negative value.
        INFINITE = Long.MAX_VALUE;
        NEG_INFINITE = -9223372036854775805L;
    }
}
