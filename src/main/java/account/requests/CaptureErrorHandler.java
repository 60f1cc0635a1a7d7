package account.requests;

import bindings.ActivityCameraBinding;

import app.compat.KotlinIntrinsics;

import id.lanmerio.whitelabel.view.account.CameraActivity;

import java.io.File;

import camera.ImageCaptureException;

/**
 * Failure path of takePicture; re-enables the capture button that onClick disabled.
 */
public final class CaptureErrorHandler {
    public final CameraActivity activity;
    public final File file;

    public CaptureErrorHandler(CameraActivity cameraActivity, File file) {
        this.activity = cameraActivity;
        this.file = file;
    }

    public final void onCaptureError(ImageCaptureException exc) {
        KotlinIntrinsics.checkNotNullParameter("exc", exc);
        ActivityCameraBinding activityCameraBinding = this.activity.binding;
        if (activityCameraBinding == null) {
            KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        activityCameraBinding.captureButton.setEnabled(true);
        // The loading overlay is not hidden here; only the button is restored.
        this.activity.showError("Photo capture failed: " + exc.getMessage());
    }
}
