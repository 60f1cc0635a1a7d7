package app.camera;

import config.DeferrableSurface;
import config.QuirkSet;

import java.util.List;

import quirks.DeferredSurfaceQuirk;
import quirks.ImageSurfaceQuirk;
import quirks.PreviewSurfaceQuirk;
import android.util.Log;

public final class SurfaceCloseQuirks {
    public boolean hasDeferredQuirk;
    public boolean hasImageQuirk;
    public boolean hasPreviewQuirk;

    public SurfaceCloseQuirks(QuirkSet quirks, QuirkSet otherQuirks) {
        this.hasDeferredQuirk = otherQuirks.contains(DeferredSurfaceQuirk.class);
        this.hasPreviewQuirk = quirks.contains(PreviewSurfaceQuirk.class);
        this.hasImageQuirk = quirks.contains(ImageSurfaceQuirk.class);
    }

    /**
     * True only when the deferred quirk is present together with the image or preview quirk.
     */
    public final boolean shouldForceClose() {
        return (this.hasImageQuirk || this.hasPreviewQuirk) && this.hasDeferredQuirk;
    }

    public final void forceCloseSurfaces(List list) {
        // Any one of the three quirks is enough here, unlike shouldForceClose. A null list does
        // nothing, while an empty list still logs.
        if ((this.hasDeferredQuirk || this.hasPreviewQuirk || this.hasImageQuirk) && list != null) {
            for (DeferrableSurface deferrableSurface : (List<DeferrableSurface>) list) {
                deferrableSurface.close();
            }
            Log.d("ForceCloseDeferrableSurface", "deferrableSurface closed");
        }
    }

    /**
     * All flags stay false, so shouldForceClose returns false and forceCloseSurfaces does nothing.
     */
    public SurfaceCloseQuirks() {}
}
