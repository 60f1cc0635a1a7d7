package futures;

import java.util.concurrent.Executor;

import androidx.camera.core.impl.utils.futures.AsyncFunction;

import async.ListenableFuture;

/** CameraX's future helpers under the names the files give them. */
public final class Futures {
    private Futures() {
    }

    public static ListenableFuture immediateFuture(Object value) {
        return new FutureChain<>(androidx.camera.core.impl.utils.futures.Futures.immediateFuture(value));
    }

    public static FutureChain transformAsync(com.google.common.util.concurrent.ListenableFuture input, AsyncFunction function, Executor executor) {
        return new FutureChain<>(androidx.camera.core.impl.utils.futures.Futures.transformAsync(input, function, executor));
    }
}
