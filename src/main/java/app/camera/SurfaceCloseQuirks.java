/*
 * Records three surface-related quirks from two quirk sets and uses them to decide when deferrable
 * surfaces must be closed early. shouldForceClose and forceCloseSurfaces read the same flags but
 * test different conditions.
 */
package app.camera;

import androidx.camera.core.impl.DeferrableSurface;
import androidx.camera.core.impl.Quirks;

import java.util.List;

import androidx.camera.camera2.internal.compat.quirk.TextureViewIsClosedQuirk;
import androidx.camera.camera2.internal.compat.quirk.ConfigureSurfaceToSecondarySessionFailQuirk;
import androidx.camera.camera2.internal.compat.quirk.PreviewOrientationIncorrectQuirk;
import android.util.Log;

public final class SurfaceCloseQuirks {
    public boolean hasTextureViewClosedQuirk;
    public boolean hasSecondarySessionQuirk;
    public boolean hasPreviewOrientationQuirk;

    public SurfaceCloseQuirks(Quirks quirks, Quirks otherQuirks) {
        // Only the texture-view quirk comes from the second set; the other two come from the
        // first.
        this.hasTextureViewClosedQuirk = otherQuirks.contains(TextureViewIsClosedQuirk.class);
        this.hasPreviewOrientationQuirk = quirks.contains(PreviewOrientationIncorrectQuirk.class);
        this.hasSecondarySessionQuirk = quirks.contains(ConfigureSurfaceToSecondarySessionFailQuirk.class);
    }

    /**
     * True only when the texture-view-closed quirk is present together with the secondary-session
     * or preview-orientation quirk.
     */
    public final boolean shouldForceClose() {
        return (this.hasSecondarySessionQuirk || this.hasPreviewOrientationQuirk) && this.hasTextureViewClosedQuirk;
    }

    public final void forceCloseSurfaces(List list) {
        // Any one flag is enough here, unlike shouldForceClose; a null list does nothing, and an
        // empty list still logs.
        if ((this.hasTextureViewClosedQuirk || this.hasPreviewOrientationQuirk || this.hasSecondarySessionQuirk) && list != null) {
            for (DeferrableSurface deferrableSurface : (List<DeferrableSurface>) list) {
                deferrableSurface.close();
            }
            Log.d("ForceCloseDeferrableSurface", "deferrableSurface closed");
        }
    }

    /**
     * The no-argument constructor leaves all three flags false, so neither method acts.
     */
    public SurfaceCloseQuirks() {}
}
