package camera;

import java.util.LinkedHashSet;

/** Picks a camera by its filters, applied in order. */
public final class Selector {
    /**
     * LinkedHashSet keeps insertion order, which is the order the filters are applied in. A
     * repeated filter is kept once.
     */
    public LinkedHashSet filters;
}
