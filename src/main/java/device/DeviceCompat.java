package device;

import android.hardware.camera2.CameraDevice;

/** The camera device, as the capture session is opened on it. */
public final class DeviceCompat {
    public final CameraDevice device;

    public DeviceCompat(CameraDevice device) {
        this.device = device;
    }
}
