/*
 * Derives two quirk flags once at construction; the mode picks which quirk classes are looked up
 * and where.
 */
package app.camera;

import androidx.camera.core.impl.Quirks;

import quirks.AeRegionQuirk;
import androidx.camera.camera2.internal.compat.quirk.DeviceQuirks;
import quirks.ZslDeviceQuirk;
import quirks.ZslSupportQuirk;

public final class CameraQuirkFlags {
    public boolean hasAeRegionQuirk;
    public final boolean hasZslSupport;

    public CameraQuirkFlags(Quirks quirkSet, int mode) {
        if (mode != 1) {
            this.hasZslSupport = quirkSet.contains(ZslSupportQuirk.class);
            this.hasAeRegionQuirk = DeviceQuirks.get(AeRegionQuirk.class) != null;
            return;
        }
        // Mode 1 never reports the AE-region quirk; only the ZSL flag is looked up.
        this.hasAeRegionQuirk = false;
        this.hasZslSupport = quirkSet.get(ZslDeviceQuirk.class) != null;
    }
}
