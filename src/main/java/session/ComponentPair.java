/*
 * Holds two untyped values, fixed at construction and never null-checked.
 */
package session;

/** Two components kept together. */
public final class ComponentPair {
    public final Object first;
    public final Object second;

    public ComponentPair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
