/*
 * Decides from quirks whether flash handling applies, and inspects or rewrites capture requests to
 * match. Each constructor sets isFlashSupported once, from a quirk set or from a quirk source
 * chosen by mode. containsFlashOn and containsAeAutoMode scan requests only when that flag is set
 * and the capture is a still capture. withFlashOff is static and copies a capture config with
 * flash forced off.
 */
package app.camera;

import android.hardware.camera2.CaptureRequest;

import androidx.camera.core.impl.CaptureConfig;
import androidx.camera.core.impl.DeferrableSurface;
import androidx.camera.core.impl.Quirks;

import java.util.ArrayList;

import app.libraries.WrappedValue;

import androidx.camera.camera2.internal.compat.quirk.DeviceQuirks;
import quirks.FlashDeviceQuirk;
import quirks.FlashModeQuirk;
import androidx.camera.camera2.internal.compat.quirk.UseTorchAsFlashQuirk;

import workarounds.CaptureWorkaroundQuirk;
import workarounds.TorchWorkaroundQuirk;
import workarounds.WorkaroundQuirks;

public final class FlashRequestHelper {
    public final boolean isFlashSupported;

    public FlashRequestHelper(Quirks quirkSet) {
        this.isFlashSupported = quirkSet.contains(UseTorchAsFlashQuirk.class);
    }

    /**
     * Mode picks the lookup: 1 checks FlashModeQuirk in device quirks, 3 checks
     * CaptureWorkaroundQuirk and 4 checks TorchWorkaroundQuirk in the workaround registry, and any
     * other value checks FlashDeviceQuirk in device quirks.
     */
    public FlashRequestHelper(int mode) {
        if (mode != 1) {
            if (mode != 3) {
                if (mode != 4) {
                    this.isFlashSupported = DeviceQuirks.get(FlashDeviceQuirk.class) != null;
                    return;
                } else {
                    this.isFlashSupported = WorkaroundQuirks.registry.get(TorchWorkaroundQuirk.class) != null;
                    return;
                }
            }
            this.isFlashSupported = WorkaroundQuirks.registry.get(CaptureWorkaroundQuirk.class) != null;
            return;
        }
        this.isFlashSupported = DeviceQuirks.get(FlashModeQuirk.class) != null;
    }

    /**
     * Builds a new config rather than editing the given one: template, surfaces and implementation
     * options are copied, then FLASH_MODE_OFF (0) is added after the copied options.
     */
    public static CaptureConfig withFlashOff(CaptureConfig captureConfig) {
        CaptureConfig.Builder builder = new CaptureConfig.Builder();
        builder.setTemplateType(captureConfig.getTemplateType());
        for (DeferrableSurface surface : captureConfig.getSurfaces()) {
            builder.addSurface(surface);
        }
        builder.addImplementationOptions(captureConfig.getImplementationOptions());
        WrappedValue wrappedValue = new WrappedValue(5);
        wrappedValue.setCaptureRequestOption(CaptureRequest.FLASH_MODE, 0);
        builder.addImplementationOptions(wrappedValue.build());
        return builder.build();
    }

    /**
     * True when flash is supported, isStillCapture is set, and any request asks for FLASH_MODE_TORCH (2).
     * Requests with no flash mode are skipped.
     */
    public final boolean containsFlashOn(ArrayList captureRequests, boolean isStillCapture) {
        // Both checks are made before any request is read, so an unsupported or non-still capture
        // returns false without scanning.
        if (this.isFlashSupported && isStillCapture) {
            for (CaptureRequest request : (ArrayList<CaptureRequest>) captureRequests) {
                Integer flashMode = request.get(CaptureRequest.FLASH_MODE);
                if (flashMode != null && flashMode.intValue() == 2) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * True when flash is supported, isStillCapture is set, and any request uses CONTROL_AE_MODE_ON_AUTO_FLASH
     * (2) or ON_ALWAYS_FLASH (3).
     */
    public final boolean containsAeAutoMode(ArrayList captureRequests, boolean isStillCapture) {
        if (this.isFlashSupported && isStillCapture) {
            // Stops at the first request whose AE mode matches; an empty list returns false.
            for (int i = 0; i < captureRequests.size(); i++) {
                int aeMode = ((Number) ((CaptureRequest) captureRequests.get(i)).get(CaptureRequest.CONTROL_AE_MODE)).intValue();
                if (aeMode == 2 || aeMode == 3) {
                    return true;
                }
            }
        }
        return false;
    }
}
