/*
 * Client platform kinds, each returning a fixed integer code from getCode, with UNKNOWN_OS at 0.
 */
package app.notification;

public enum OsType implements encoding.CodedEnum {
    UNKNOWN_OS(0),
    ANDROID(1),
    IOS(2),
    WEB(3);

    public final int code;

    OsType(int code) {
        this.code = code;
    }

    @Override
    public final int getCode() {
        return this.code;
    }
}
