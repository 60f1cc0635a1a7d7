package listeners;

import androidx.camera.lifecycle.ProcessCameraProvider;

import com.google.common.util.concurrent.ListenableFuture;

import account.requests.CameraControlListener;

import app.binding.ActivityCameraBinding;

import id.lanmerio.whitelabel.view.account.CameraActivity;

import java.util.concurrent.ExecutionException;

/**
 * Runs on the main thread once the camera provider future is done (from
 * CameraActivity.initCamera): the activity keeps the provider and binds its use cases with the
 * lens the capture type asked for (CameraControlListener's bind without a lens switch).
 */
public final class FutureListener implements Runnable {
    public final CameraActivity activity;
    public final int kind;
    public final ListenableFuture<ProcessCameraProvider> future;

    public FutureListener(CameraActivity activity, int kind, ListenableFuture<ProcessCameraProvider> future) {
        this.activity = activity;
        this.kind = kind;
        this.future = future;
    }

    @Override
    public final void run() {
        try {
            // This runs only after the future is done, so get() returns at once instead of
            // blocking the main thread.
            this.activity.cameraProvider = this.future.get();
        } catch (ExecutionException | InterruptedException e) {
            // The exception is rethrown unchecked, since run() may not throw checked exceptions.
            throw new IllegalStateException("Camera initialization failed.", e);
        }
        // The bind reads the preview view's display, so it waits until the view is attached (a
        // provider made earlier completes before the new screen is).
        ActivityCameraBinding binding = this.activity.binding;
        CameraControlListener bind = new CameraControlListener(this.activity, 4);
        binding.viewFinder.post(() -> bind.onClick(binding.viewFinder));
    }
}
