/*
 * Holds static preview defaults, a 320x240 size and options built with false, set once at class
 * load; each instance looks up CompatibilityQuirk, null when absent.
 */
package app.camera;

import android.util.Size;

import quirks.CompatibilityQuirk;
import androidx.camera.camera2.internal.compat.quirk.DeviceQuirks;

import shared.CameraOptions;

public final class PreviewDefaults {
    public static final CameraOptions DEFAULT_OPTIONS;
    public static final Size PREVIEW_SIZE;
    public final CompatibilityQuirk compatibilityQuirks = DeviceQuirks.get(CompatibilityQuirk.class);

    static {
        PREVIEW_SIZE = new Size(320, 240);
        DEFAULT_OPTIONS = new CameraOptions(false);
    }
}
