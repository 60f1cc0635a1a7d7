/*
 * Serves as the resolver handed to CallbackToFutureAdapter: when the future is built,
 * attachCompleter stores its completer on the opener under the opener's lock, where it can later
 * complete the future.
 */
package tasks;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import app.camera.CaptureSessionOpener;

/** The capture session opener keeps the completer of its open future. */
public final class TaggedCallback implements CallbackToFutureAdapter.Resolver<Object> {
    public final int kind;
    public final Object owner;

    public TaggedCallback(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer<Object> completer) {
        CaptureSessionOpener opener = (CaptureSessionOpener) owner;
        synchronized (opener.lock) {
            opener.captureCallback = completer;
        }
        // The returned string only labels the future in its debug text.
        return "WaitForCaptureSessionOpen";
    }
}
