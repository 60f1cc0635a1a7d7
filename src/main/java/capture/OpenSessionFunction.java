/*
 * A futures-chain step that, when applied, returns the future of opening a capture session through
 * the stored opener, with the device, configuration and surfaces given at construction.
 */
package capture;

import android.hardware.camera2.CameraDevice;

import androidx.camera.core.impl.utils.futures.AsyncFunction;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;

import androidx.camera.camera2.internal.compat.params.SessionConfigurationCompat;

/** Opens the capture session once the sessions before it are open. */
public final class OpenSessionFunction implements AsyncFunction<Object, Object> {
    public final OpenCaptureSession openCaptureSession;
    public final CameraDevice cameraDevice;
    public final SessionConfigurationCompat sessionConfigurationCompat;
    public final List surfaces;

    public OpenSessionFunction(OpenCaptureSession openCaptureSession, CameraDevice cameraDevice, SessionConfigurationCompat sessionConfigurationCompat, List surfaces) {
        this.openCaptureSession = openCaptureSession;
        this.cameraDevice = cameraDevice;
        this.sessionConfigurationCompat = sessionConfigurationCompat;
        this.surfaces = surfaces;
    }

    @Override
    public ListenableFuture<Object> apply(Object openedSessions) {
        // The argument is not read; the returned future comes only from the four values captured
        // in the constructor, so each call opens with the same inputs.
        return openCaptureSession.open(cameraDevice, sessionConfigurationCompat, surfaces);
    }
}
