package encoding;

import java.io.IOException;

/**
 * Receives the fields of an object being encoded, each identified by a {@link FieldDescriptor}.
 */
public interface ObjectEncoderContext {
  /**
   * Each call returns a context so field encodings can be chained.
   */
  public ObjectEncoderContext encode(FieldDescriptor fieldDescriptor, Object object) throws IOException;

  public ObjectEncoderContext encodeInt(FieldDescriptor fieldDescriptor, int intValue) throws IOException;

  public ObjectEncoderContext encodeLong(FieldDescriptor fieldDescriptor, long longValue) throws IOException;
}
