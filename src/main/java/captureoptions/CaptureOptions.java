package captureoptions;

import android.hardware.camera2.CaptureRequest;

import androidx.camera.camera2.impl.Camera2ImplConfig;

import cameraconfig.ConfigOption;
import cameraconfig.ImmutableConfig;

/** Capture request options: the camera2 request keys set on a capture. */
public final class CaptureOptions {
    public final ImmutableConfig config;

    public CaptureOptions(ImmutableConfig config) {
        this.config = config;
    }

    public static ConfigOption createOption(CaptureRequest.Key key) {
        return new ConfigOption(Camera2ImplConfig.createCaptureRequestOption(key));
    }
}
