package cameraquirks;

import java.util.ArrayList;

import androidx.camera.core.impl.Quirks;

/** The camera quirks loaded for this device; none of the app's quirks is listed for it. */
public final class CameraQuirks {
    /**
     * Built from an empty list, so no quirk lookup finds a match.
     */
    public static final Quirks instance = new Quirks(new ArrayList<>());

    private CameraQuirks() {
    }
}
