package encoding;

/** An enum whose constants are encoded as their numeric code. */
public interface CodedEnum {
    int getCode();
}
