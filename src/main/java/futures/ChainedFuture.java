package futures;

import concurrent.CompletionHandle;

/** A future in a chain; its completer is attached once. */
public class ChainedFuture {
    public CompletionHandle completer;
}
