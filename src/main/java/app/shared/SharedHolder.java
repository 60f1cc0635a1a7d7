package app.shared;

import app.buffer.ByteBuffer2;

public final class SharedHolder {
    /**
     * One shared buffer for the whole process, built with capacity argument 26.
     */
    public static final ByteBuffer2 cache = new ByteBuffer2(26);
}
