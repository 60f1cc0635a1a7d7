package shared;

/** Looks components up by their type. */
public interface ComponentLookup {
    /**
     * The type is a raw Class, so the caller casts the result.
     */
    Object get(Class type);
}
