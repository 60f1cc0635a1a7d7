package futures;

import androidx.concurrent.futures.CallbackToFutureAdapter;

/** A future in a chain; its completer is attached once. */
public class ChainedFuture {
    /**
     * Null until the completer is attached.
     */
    public CallbackToFutureAdapter.Completer completer;
}
