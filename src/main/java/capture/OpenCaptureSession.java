package capture;

import android.hardware.camera2.CameraDevice;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;

import androidx.camera.camera2.internal.compat.params.SessionConfigurationCompat;

/** How a capture session is opened on a camera device for its surfaces. */
public interface OpenCaptureSession {
    /**
     * Returns a future rather than a session, so callers chain on its completion.
     */
    ListenableFuture open(CameraDevice cameraDevice, SessionConfigurationCompat sessionConfigurationCompat, List surfaces);
}
