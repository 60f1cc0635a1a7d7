package app.buffer;

/** A growable byte buffer, created with its initial capacity. */
public final class ByteArrayBuffer {
    public byte[] bytes;

    /**
     * A negative capacity throws NegativeArraySizeException.
     */
    public ByteArrayBuffer(int capacity) {
        this.bytes = new byte[capacity];
    }
}
