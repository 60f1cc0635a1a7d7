/*
 * Defines a zero index constant, assigned while the class initializes.
 */
package app.time;

public abstract class ThreadLocalHolder {
    public static final int INITIAL_INDEX;

    static {
        INITIAL_INDEX = 0;
        ThreadLocal[] threadLocals = new ThreadLocal[4];
        for (int i = 0; i < 4; i++) {
            threadLocals[i] = new ThreadLocal<>();
        }
    }
}
