/*
 * Notification event kinds, each mapped through getCode to a fixed integer from 0 to 2.
 */
package app.notification;

public enum EventType implements encoding.CodedEnum {
    UNKNOWN_EVENT(0),
    MESSAGE_DELIVERED(1),
    MESSAGE_OPEN(2);

    public final int code;

    EventType(int code) {
        this.code = code;
    }

    @Override
    public final int getCode() {
        return this.code;
    }
}
