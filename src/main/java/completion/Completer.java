package completion;

import androidx.concurrent.futures.CallbackToFutureAdapter;

/** Completes a future made by the future adapter. */
public final class Completer {
    public final CallbackToFutureAdapter.Completer<Object> completer;

    public Completer(CallbackToFutureAdapter.Completer<Object> completer) {
        this.completer = completer;
    }

    public boolean set(Object value) {
        return completer.set(value);
    }
}
