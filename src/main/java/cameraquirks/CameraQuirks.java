package cameraquirks;

import java.util.ArrayList;

import config.QuirkSet;

/** The camera quirks loaded for this device; none of the app's quirks is listed for it. */
public final class CameraQuirks {
    public static final QuirkSet instance = new QuirkSet(new ArrayList<>());

    private CameraQuirks() {
    }
}
