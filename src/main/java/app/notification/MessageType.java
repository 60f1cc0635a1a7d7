/*
 * Message kinds, each returning a fixed integer code from getCode, from UNKNOWN at 0 through
 * DISPLAY_NOTIFICATION at 3.
 */
package app.notification;

public enum MessageType implements encoding.CodedEnum {
    UNKNOWN(0),
    DATA_MESSAGE(1),
    TOPIC(2),
    DISPLAY_NOTIFICATION(3);

    public final int code;

    MessageType(int code) {
        this.code = code;
    }

    @Override
    public final int getCode() {
        return this.code;
    }
}
