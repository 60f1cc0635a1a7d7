package capture;

import android.hardware.camera2.CameraDevice;

import androidx.camera.core.impl.utils.futures.AsyncFunction;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;

import device.DeviceCompat;

/** Opens the capture session once the sessions before it are open. */
public final class OpenSessionFunction implements AsyncFunction<Object, Object> {
    public final SessionOpenerConfig config;
    public final CameraDevice cameraDevice;
    public final DeviceCompat deviceCompat;
    public final List surfaces;

    public OpenSessionFunction(SessionOpenerConfig config, CameraDevice cameraDevice, DeviceCompat deviceCompat, List surfaces) {
        this.config = config;
        this.cameraDevice = cameraDevice;
        this.deviceCompat = deviceCompat;
        this.surfaces = surfaces;
    }

    @Override
    public ListenableFuture<Object> apply(Object openedSessions) {
        return config.open(cameraDevice, deviceCompat, surfaces);
    }
}
