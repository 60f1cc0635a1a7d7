package app.camera;

import androidx.camera.core.impl.DeferrableSurface;
import androidx.camera.core.impl.Quirks;

import java.util.List;

import quirks.DeferredSurfaceQuirk;
import quirks.ImageSurfaceQuirk;
import quirks.PreviewSurfaceQuirk;

public final class SurfaceCloseQuirks {
    public boolean hasDeferredQuirk;
    public boolean hasImageQuirk;
    public boolean hasPreviewQuirk;

    public SurfaceCloseQuirks(Quirks quirks, Quirks otherQuirks) {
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
            com.bumptech.glide.d_2.c("ForceCloseDeferrableSurface", "deferrableSurface closed");
        }
    }

    /**
     * All flags stay false, so shouldForceClose returns false and forceCloseSurfaces does nothing.
     */
    public SurfaceCloseQuirks() {}
}
