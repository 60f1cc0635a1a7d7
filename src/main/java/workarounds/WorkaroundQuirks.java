package workarounds;

import java.util.ArrayList;

import androidx.camera.core.impl.Quirks;

/** The workaround quirks known for this device; none of the app's quirks is listed for it. */
public final class WorkaroundQuirks {
    /**
     * The list is empty, so every quirk lookup in this set finds nothing.
     */
    public static final Quirks registry = new Quirks(new ArrayList<>());

    private WorkaroundQuirks() {
    }
}
