package clients;

import java.io.Closeable;
import java.io.IOException;

/** Releases what a failed session held. */
public final class ApiClientFactory {
    private ApiClientFactory() {
    }

    public static void release(Object held) {
        if (held instanceof Closeable) {
            try {
                ((Closeable) held).close();
            } catch (IOException ignored) {
                // Already failing; the close error adds nothing.
            }
        }
    }
}
