package concurrent;

/** Completes a future. */
public interface CompletionHandle {
    boolean set(Object value);
}
