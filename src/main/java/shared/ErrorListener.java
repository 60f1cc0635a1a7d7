package shared;

/** Told of an error by its code. */
public interface ErrorListener {
    /**
     * The error arrives only as an int code, with no message.
     */
    void onError(int error);
}
