package app.deposit;

/**
 * Marks which of two navigation helpers of the transfer screens is in use: value 14 the history
 * action, 12 its twin.
 */
public final class PageConfig {
    public final int value;

    /**
     * The flags argument is accepted but not stored.
     */
    public PageConfig(int value, int flags) {
        this.value = value;
    }
}
