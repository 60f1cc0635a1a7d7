package workarounds;

import java.util.ArrayList;

import config.QuirkSet;

/** the workaround quirks known for this device; none of the app's quirks is listed for it. */
public final class WorkaroundQuirks {
    public static final QuirkSet registry = new QuirkSet(new ArrayList<>());

    private WorkaroundQuirks() {
    }
}
