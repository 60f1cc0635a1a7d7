package shared;

/** Told of a state change by the new state's code. */
public interface StateListener {
    /**
     * Only the new state's code is passed, not the previous one.
     */
    void onStateChanged(int state);
}
