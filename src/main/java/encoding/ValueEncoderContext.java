/*
 * Declares a sink for one string or boolean value, each call returning a context for chaining.
 */
package encoding;

import java.io.IOException;

/** Receives a single encoded value. */
public interface ValueEncoderContext {
  public ValueEncoderContext encodeString(String value) throws IOException;
  public ValueEncoderContext encodeBoolean(boolean value) throws IOException;
}
