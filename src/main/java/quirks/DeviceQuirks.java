package quirks;

import java.util.ArrayList;

import androidx.camera.core.impl.Quirks;

/** The quirks known for this device; none of the app's quirks is listed for it. */
public final class DeviceQuirks {
    public static final Quirks registry = new Quirks(new ArrayList<>());
    public static final Quirks all = registry;

    private DeviceQuirks() {
    }
}
