package quirks;

import java.util.ArrayList;

import config.QuirkSet;

/** The quirks known for this device; none of the app's quirks is listed for it. */
public final class DeviceQuirks {
    public static final QuirkSet registry = new QuirkSet(new ArrayList<>());
    public static final QuirkSet all = registry;

    private DeviceQuirks() {
    }
}
