package util;

/** The hexadecimal digits. */
public final class Hex {
    public static final char[] chars = "0123456789abcdef".toCharArray();

    private Hex() {
    }
}
