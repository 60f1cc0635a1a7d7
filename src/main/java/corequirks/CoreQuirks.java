package corequirks;

import java.util.ArrayList;

import androidx.camera.core.impl.Quirks;

/** The core quirks loaded for this device; none of the app's quirks is listed for it. */
public final class CoreQuirks {
    public static final Quirks instance = new Quirks(new ArrayList<>());

    private CoreQuirks() {
    }
}
