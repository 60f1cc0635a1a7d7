/*
 * Holds one ByteArrayBuffer, built with argument 26 at class load and shared process-wide.
 */
package app.shared;

import app.buffer.ByteArrayBuffer;

public final class SharedHolder {
    public static final ByteArrayBuffer cache = new ByteArrayBuffer(26);
}
