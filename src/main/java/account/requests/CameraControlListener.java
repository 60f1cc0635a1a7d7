/*
 * Handles the camera screen's buttons and sets up its use cases; each listener carries a fixed
 * action code and the CameraActivity whose fields it reads and replaces. The binding path builds
 * Preview, ImageCapture and ImageAnalysis from the activity's lensFacing, the static flashMode and
 * the display's size and rotation. It binds them through cameraProvider and stores them, with the
 * resulting Camera, back on the activity. The torch path needs that camera and the capture path
 * needs imageCapture, so a bind has to run before either. A saved photo is handed to
 * PhotoSavedCallback together with its file.
 */
package account.requests;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

import app.binding.ActivityCameraBinding;

import androidx.camera.core.AspectRatio;
import androidx.camera.core.Camera;
import androidx.camera.lifecycle.ProcessCameraProvider;

import kotlin.jvm.internal.Intrinsics;

import androidx.core.content.ContextCompat;

import id.lanmerio.sp21259.R;
import id.lanmerio.whitelabel.view.account.CameraActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.ExecutorService;

import kotlin.text.StringsKt;

import androidx.camera.core.CameraControl;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.Preview;

/**
 * One click listener shared by several camera buttons; action picks the behaviour: 0 closes, 1
 * toggles the torch, 2 takes a photo, 3 flips the capture mode (lens facing) and rebinds all use
 * cases, and any other value binds them without a flip.
 */
public final class CameraControlListener implements View.OnClickListener {
    /**
     * Fixed at construction; onClick switches on it, and 3 shares the binding branch with every
     * value not listed.
     */
    public final int action;
    /**
     * The listener keeps no state of its own; every branch reads or writes this activity's fields.
     */
    public final CameraActivity activity;

    public CameraControlListener(CameraActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                Activity closingActivity = this.activity;
                Intrinsics.checkNotNullParameter(closingActivity, "this$0");
                // The caller gets RESULT_CANCELED, the same code a plain back press yields, and
                // then the activity closes.
                closingActivity.setResult(Activity.RESULT_CANCELED);
                closingActivity.finish();
                return;
            case 1:
                CameraActivity flashActivity = this.activity;
                Intrinsics.checkNotNullParameter(flashActivity, "this$0");
                Camera camera = flashActivity.camera;
                // Throws NullPointerException when nothing has been bound yet, so this button
                // depends on an earlier bind.
                Intrinsics.checkNotNull(camera);
                CameraInfo cameraInfo = camera.getCameraInfo();
                // Without a flash unit the click does nothing, so flashMode keeps its
                // old value.
                if (cameraInfo.hasFlashUnit()) {
                    // flashMode is used here as the shared flash state and is later
                    // written as the capture FLASH_MODE; only values 1 and 2 toggle, and any other
                    // value leaves the torch untouched.
                    int flashMode = CameraActivity.flashMode;
                    CameraControl cameraControl = null;
                    // Trace: flashMode 2 enters the inner branch, becomes 1 and lights the torch;
                    // flashMode 1 skips to the lines below, becomes 2 and switches the torch off.
                    if (flashMode != ImageCapture.FLASH_MODE_ON) {
                        if (flashMode == ImageCapture.FLASH_MODE_OFF) {
                            CameraActivity.flashMode = ImageCapture.FLASH_MODE_ON;
                            Camera camera2 = flashActivity.camera;
                            if (camera2 != null) {
                                cameraControl = camera2.getCameraControl();
                                if (cameraControl != null) {
                                    cameraControl.enableTorch(true);
                                }
                            }
                            ActivityCameraBinding activityCameraBinding = flashActivity.binding;
                            if (activityCameraBinding != null) {
                                // Each branch sets the button icon for the state it just entered,
                                // which keeps the icon and flashMode paired.
                                activityCameraBinding.flashButton.setImageResource(R.drawable.ic_baseline_flashlight_off_24);
                                return;
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        }
                        return;
                    }
                    // Reached only when flashMode was ON (1); the mode, the torch and the icon all
                    // switch off together.
                    CameraActivity.flashMode = ImageCapture.FLASH_MODE_OFF;
                    Camera camera3 = flashActivity.camera;
                    if (camera3 != null) {
                        cameraControl = camera3.getCameraControl();
                        if (cameraControl != null) {
                            cameraControl.enableTorch(false);
                        }
                    }
                    ActivityCameraBinding activityCameraBinding2 = flashActivity.binding;
                    if (activityCameraBinding2 != null) {
                        activityCameraBinding2.flashButton.setImageResource(R.drawable.ic_baseline_flashlight_on_24);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                return;
            case 2:
                CameraActivity captureActivity = this.activity;
                Intrinsics.checkNotNullParameter(captureActivity, "this$0");
                ActivityCameraBinding activityCameraBinding3 = captureActivity.binding;
                // Every access to binding repeats this null check and throws the
                // uninitialized-property error when binding is unset.
                if (activityCameraBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The overlay is shown and the button disabled before capture so a second tap
                // cannot start an overlapping capture; PhotoSavedCallback re-enables the button
                // on failure.
                activityCameraBinding3.loadingOverlay.setVisibility(View.VISIBLE);
                ActivityCameraBinding activityCameraBinding4 = captureActivity.binding;
                if (activityCameraBinding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                activityCameraBinding4.captureButton.setEnabled(false);
                // Capture only starts once a bind has set imageCapture.
                ImageCapture imageCaptureControl = captureActivity.imageCapture;
                if (imageCaptureControl != null) {
                    // outputDirectory must be initialized on the activity before the first
                    // capture, or this branch throws.
                    File file = captureActivity.outputDirectory;
                    if (file == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("outputDirectory");
                        throw null;
                    }
                    // captureType loses every comma and then gets an underscore, a Locale.US
                    // timestamp down to milliseconds and ".jpg", so a type "a,b" yields "ab_" plus
                    // the timestamp. Locale.US keeps the digits ASCII on any device, and the
                    // milliseconds keep quick repeated shots apart.
                    String fileName = StringsKt.replace(captureActivity.captureType, ",", "", false) + "_" + new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS", Locale.US).format(Long.valueOf(System.currentTimeMillis())) + ".jpg";
                    File photoFile = new File(file, fileName);
                    ImageCapture.OutputFileOptions.Builder outputOptions = new ImageCapture.OutputFileOptions.Builder(photoFile);
                    // The callback runs on the main executor, so PhotoSavedCallback can touch
                    // views directly.
                    imageCaptureControl.takePicture(outputOptions.build(), ContextCompat.getMainExecutor(captureActivity), new PhotoSavedCallback(captureActivity, photoFile));
                    return;
                }
                return;
            default:
                CameraActivity bindingActivity = this.activity;
                Intrinsics.checkNotNullParameter(bindingActivity, "this$0");
                // The switch button (3) toggles lensFacing between front and back; the first bind
                // (4) keeps the lens the capture type asked for.
                if (this.action == 3) {
                    bindingActivity.lensFacing = bindingActivity.lensFacing == CameraSelector.LENS_FACING_FRONT ? CameraSelector.LENS_FACING_BACK : CameraSelector.LENS_FACING_FRONT;
                }
                // Real metrics cover the whole display, including system bars, not only the app
                // window.
                DisplayMetrics displayMetrics = new DisplayMetrics();
                ActivityCameraBinding activityCameraBinding5 = bindingActivity.binding;
                if (activityCameraBinding5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                activityCameraBinding5.viewFinder.getDisplay().getRealMetrics(displayMetrics);
                Log.d("CameraXBasic", "Screen metrics: " + displayMetrics.widthPixels + " x " + displayMetrics.heightPixels);
                // With 1080 x 2400 the ratio is 2400/1080 ≈ 2.22, which is nearer 16:9 (1.78) than
                // 4:3 (1.33), so aspectRatio is 1.
                double max = (double) Math.max(displayMetrics.widthPixels, displayMetrics.heightPixels);
                // Dividing the longer side by the shorter keeps the ratio at 1 or above in either
                // orientation.
                double screenRatio = max / ((double) Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels));
                int previewRatio = AspectRatio.RATIO_4_3;
                int aspectRatio = AspectRatio.RATIO_16_9;
                // Pick whichever of 4:3 (0) or 16:9 (1) is closer to the screen's ratio
                if (Math.abs(screenRatio - 1.3333333333333333d) <= Math.abs(screenRatio - 1.7777777777777777d)) {
                    // A ratio exactly midway, about 1.56, picks 4:3 because the test uses <=.
                    aspectRatio = AspectRatio.RATIO_4_3;
                }
                Log.d("CameraXBasic", "Preview aspect ratio: " + aspectRatio);
                ActivityCameraBinding activityCameraBinding6 = bindingActivity.binding;
                if (activityCameraBinding6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // One rotation value feeds all three use cases, so the preview, the saved photo
                // and the analysis frames agree.
                int rotation = activityCameraBinding6.viewFinder.getDisplay().getRotation();
                ProcessCameraProvider processCameraProvider = bindingActivity.cameraProvider;
                // With no cameraProvider this block is skipped and the IllegalStateException at
                // the end is thrown.
                if (processCameraProvider != null) {
                    CameraSelector.Builder selectorBuilder = new CameraSelector.Builder();
                    selectorBuilder.requireLensFacing(bindingActivity.lensFacing);
                    CameraSelector cameraSelector = selectorBuilder.build();
                    Preview.Builder previewBuilder = new Preview.Builder();
                    // aspectRatio is only ever 0 or 1 here, so previewRatio always equals aspectRatio.
                    if (aspectRatio != AspectRatio.RATIO_DEFAULT) {
                        previewRatio = aspectRatio;
                    }
                    Integer boxedRatio = Integer.valueOf(previewRatio);
                    previewBuilder.setTargetAspectRatio(boxedRatio);
                    Integer targetRotation = Integer.valueOf(rotation);
                    // The preview follows the display rotation at the moment of the click.
                    previewBuilder.setTargetRotation(targetRotation);
                    Preview preview = previewBuilder.build();
                    // Stored on the activity because bindToLifecycle and setSurfaceProvider below
                    // read it back from there.
                    bindingActivity.preview = preview;
                    ImageCapture.Builder imageCaptureBuilder = new ImageCapture.Builder();
                    // The capture use case always maximizes quality; the toggled lensFacing goes to
                    // the camera selector.
                    imageCaptureBuilder.setCaptureMode(ImageCapture.CAPTURE_MODE_MAXIMIZE_QUALITY);
                    // Capture and analysis take the chosen ratio directly; only the preview goes
                    // through previewRatio.
                    imageCaptureBuilder.setTargetAspectRatio(aspectRatio);
                    imageCaptureBuilder.setTargetRotation(targetRotation);
                    // The value is fixed into this ImageCapture, so a torch toggle after this bind
                    // reaches only captures made after the next bind.
                    imageCaptureBuilder.setFlashMode(CameraActivity.flashMode);
                    bindingActivity.imageCapture = imageCaptureBuilder.build();
                    ImageAnalysis.Builder analysisBuilder = new ImageAnalysis.Builder();
                    analysisBuilder.setTargetAspectRatio(aspectRatio);
                    analysisBuilder.setTargetRotation(targetRotation);
                    ImageAnalysis imageAnalysis = analysisBuilder.build();
                    // Analysis frames run on cameraExecutor, apart from the main executor used for
                    // capture callbacks; cameraExecutor must be initialized before binding.
                    ExecutorService executorService = bindingActivity.cameraExecutor;
                    if (executorService == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("cameraExecutor");
                        throw null;
                    }
                    // A new analyzer is made for each bind, so its frame-time history restarts
                    // after every rebind or lens switch.
                    LuminosityAnalyzer luminosityAnalyzer = new LuminosityAnalyzer();
                    imageAnalysis.setAnalyzer(executorService, luminosityAnalyzer);
                    bindingActivity.imageAnalysis = imageAnalysis;
                    // The previous preview, capture and analysis use cases are released first, so
                    // the new set, possibly for the other lens, can take the camera.
                    processCameraProvider.unbindAll();
                    try {
                        // The bound camera starts and stops with the activity's lifecycle; a
                        // selector that matches no lens on the device makes this call throw into
                        // the catch below.
                        Camera boundCamera = processCameraProvider.bindToLifecycle(bindingActivity, cameraSelector, bindingActivity.preview, bindingActivity.imageCapture, bindingActivity.imageAnalysis);
                        // Saved so the torch button can reach getCameraControl on this camera.
                        bindingActivity.camera = boundCamera;
                        ActivityCameraBinding activityCameraBinding7 = bindingActivity.binding;
                        if (activityCameraBinding7 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        CameraInfo boundCameraInfo = boundCamera.getCameraInfo();
                        // Hides the flash button when the newly bound lens has no flash unit and
                        // shows it otherwise, so a lens switch updates it.
                        activityCameraBinding7.flashButton.setVisibility(boundCameraInfo == null || !boundCameraInfo.hasFlashUnit() ? View.GONE : View.VISIBLE);
                        Preview preview2 = bindingActivity.preview;
                        if (preview2 != null) {
                            ActivityCameraBinding activityCameraBinding8 = bindingActivity.binding;
                            if (activityCameraBinding8 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            // Attaching the surface provider after the bind routes the new
                            // camera's frames into viewFinder.
                            preview2.setSurfaceProvider(activityCameraBinding8.viewFinder.getSurfaceProvider());
                            return;
                        }
                        return;
                    } catch (Exception e) {
                        // Binding errors reach the user through showError instead of escaping the
                        // click.
                        bindingActivity.showError("Use case binding failed: " + e.getMessage());
                        return;
                    }
                }
                // Only a null cameraProvider gets here; unlike binding errors, this exception
                // escapes onClick.
                throw new IllegalStateException("Camera initialization failed.");
        }
    }
}
