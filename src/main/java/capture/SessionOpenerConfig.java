package capture;

import android.hardware.camera2.CameraDevice;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;

import device.DeviceCompat;

/** How a capture session is opened on a camera device for its surfaces. */
public interface SessionOpenerConfig {
    ListenableFuture open(CameraDevice cameraDevice, DeviceCompat deviceCompat, List surfaces);
}
