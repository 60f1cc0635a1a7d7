package corequirks;

import java.util.ArrayList;

import config.QuirkSet;

/** The core quirks loaded for this device; none of the app's quirks is listed for it. */
public final class CoreQuirks {
    public static final QuirkSet instance = new QuirkSet(new ArrayList<>());

    private CoreQuirks() {
    }
}
