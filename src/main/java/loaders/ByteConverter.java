package loaders;

/** Turns loaded bytes into the data class it names. */
public interface ByteConverter {
    Class getDataClass();

    Object createStream(byte[] bytes);
}
