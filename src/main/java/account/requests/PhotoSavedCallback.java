/*
 * Receives the outcome of one ImageCapture.takePicture call whose file the caller chose
 * beforehand. On success it starts a coroutine in the activity's lifecycle scope that runs
 * returnPhoto with that activity and file. On failure it undoes the loading state set before
 * capture and shows the error on the activity.
 */
package account.requests;

import android.view.View;

import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.lifecycle.LifecycleOwnerKt;

import app.binding.ActivityCameraBinding;

import kotlin.jvm.internal.Intrinsics;

import id.lanmerio.whitelabel.view.account.CameraActivity;

import java.io.File;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Result of takePicture: a saved photo is compressed and handed back to the caller; a failure
 * re-enables the capture button that onClick disabled.
 */
public final class PhotoSavedCallback implements ImageCapture.OnImageSavedCallback {
    public final CameraActivity activity;
    /**
     * The destination passed to takePicture; the saved-results object is never consulted for the
     * path.
     */
    public final File file;

    public PhotoSavedCallback(CameraActivity cameraActivity, File file) {
        this.activity = cameraActivity;
        this.file = file;
    }

    @Override
    public final void onImageSaved(ImageCapture.OutputFileResults results) {
        CameraActivity activity = this.activity;
        File file = this.file;
        // The lifecycle scope cancels this coroutine if the activity is destroyed before
        // returnPhoto finishes.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (Function2) (scope, continuation) -> PhotoCaptureActionKt.returnPhoto(activity, file, (Continuation) continuation));
    }

    @Override
    public final void onError(ImageCaptureException exc) {
        Intrinsics.checkNotNullParameter(exc, "exc");
        ActivityCameraBinding activityCameraBinding = this.activity.binding;
        if (activityCameraBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Re-enabling the button and hiding the overlay reverse what the capture click set, so the
        // user can try again.
        activityCameraBinding.captureButton.setEnabled(true);
        activityCameraBinding.loadingOverlay.setVisibility(View.GONE);
        this.activity.showError("Photo capture failed: " + exc.getMessage());
    }
}
