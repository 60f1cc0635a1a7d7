package capture;

import com.google.common.util.concurrent.ListenableFuture;

/** A capture session still opening; its future completes once it is open. */
public interface PendingSession {
    ListenableFuture openingFuture();
}
