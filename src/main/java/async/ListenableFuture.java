package async;

/** Guava's ListenableFuture under the name the files give it. */
public interface ListenableFuture<V> extends com.google.common.util.concurrent.ListenableFuture<V> {
}
