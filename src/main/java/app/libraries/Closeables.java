package app.libraries;

import java.io.Closeable;
import java.io.IOException;

/** Closes what a failed session held, when it is Closeable; a close error is ignored. */
public final class Closeables {
    private Closeables() {
    }

    /**
     * Anything not Closeable, including null, is skipped.
     */
    public static void closeQuietly(Object held) {
        if (held instanceof Closeable) {
            try {
                ((Closeable) held).close();
            } catch (IOException ignored) {
                // Already failing; the close error adds nothing.
            }
        }
    }
}
