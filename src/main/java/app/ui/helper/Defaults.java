/*
 * Holds a single AppUtils instance, created with the arguments 21 and 0 when the class loads.
 */
package app.ui.helper;

import util.AppUtils;

public abstract class Defaults {

    public static final AppUtils defaultValue;

    static {
        defaultValue = new AppUtils(21, 0);
    }
}
