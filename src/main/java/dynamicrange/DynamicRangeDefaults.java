package dynamicrange;

import app.libraries.WrappedValue;

/** The dynamic ranges of a camera that reports no profiles: standard range only. */
public final class DynamicRangeDefaults {
    public static final WrappedValue standard = new WrappedValue(8, null);

    private DynamicRangeDefaults() {
    }
}
