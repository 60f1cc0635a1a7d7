package app.buffer;

/** A growable byte buffer, created with its initial capacity. */
public final class ByteBuffer2 {
    public byte[] bytes;

    public ByteBuffer2(int capacity) {
        this.bytes = new byte[capacity];
    }
}
