package futures;

import java.util.List;
import java.util.concurrent.Executor;

/**
 * The values of several futures as one list. When all must succeed, one failure fails the list;
 * otherwise a failed future gives null in its place.
 */
public final class ListFuture extends FutureChain<List> {
    public ListFuture(List futures, boolean allMustSucceed, Executor executor) {
        super((com.google.common.util.concurrent.ListenableFuture) (allMustSucceed
                ? androidx.camera.core.impl.utils.futures.Futures.allAsList(futures)
                : androidx.camera.core.impl.utils.futures.Futures.successfulAsList(futures)));
    }
}
