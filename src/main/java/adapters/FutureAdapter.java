package adapters;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import async.ListenableFuture;
import futures.FutureChain;

/** A future completed through the completer that the resolver is handed. */
public final class FutureAdapter {
    private FutureAdapter() {
    }

    public static ListenableFuture getFuture(CallbackToFutureAdapter.Resolver resolver) {
        return new FutureChain<>(CallbackToFutureAdapter.getFuture(resolver));
    }
}
