package futures;

/**
 * Told how a future ended. An implementation overrides one of each pair of forms; each form hands
 * on to the other.
 */
public interface ResultCallback {
    default void onResult(Object result) {
        onSuccess(result);
    }

    default void onSuccess(Object result) {
        onResult(result);
    }

    default void onConfigureFailed(Throwable error) {
        onFailure(error);
    }

    default void onFailure(Throwable error) {
        onConfigureFailed(error);
    }
}
