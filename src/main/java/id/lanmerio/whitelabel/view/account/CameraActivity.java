/*
 * A full-screen camera that takes a photo for a given document type and returns its URI to the
 * caller. onCreate binds the layout, tints the loading animation, either starts initCamera or asks
 * for the camera permission, reads the type extra to set the title, hint and lens, wires the
 * capture, flash, close and switch buttons, and picks an output directory and a single-thread
 * executor. initCamera waits for ProcessCameraProvider through FutureListener on the main thread.
 * finishWithResult hands the photo back with RESULT_OK and ends the activity, and onDestroy shuts
 * the executor down.
 */
package id.lanmerio.whitelabel.view.account;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.ColorFilter;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import account.requests.CameraControlListener;

import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.model.KeyPath;

import app.ui.BaseSheetFragment;

import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.Preview;

import app.binding.ActivityCameraBinding;

import com.google.common.util.concurrent.ListenableFuture;

import kotlin.jvm.internal.Intrinsics;

import id.lanmerio.sp21259.R;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import listeners.FutureListener;

import androidx.core.app.ActivityCompat;

import androidx.camera.lifecycle.ProcessCameraProvider;

import app.sheet.SimpleSheet;

import app.ui.helper.TintColorCallback;

import tasks.DelayedTask;

public final class CameraActivity extends AppCompatActivity {

    /**
     * Set at the start of onCreate; each later access checks it and throws an
     * uninitialized-property exception if it is null.
     */
    public ActivityCameraBinding binding;
    public ImageCapture imageCapture;
    public ImageAnalysis imageAnalysis;
    public ExecutorService cameraExecutor;
    public Preview preview;
    public ProcessCameraProvider cameraProvider;
    public Camera camera;
    /**
     * Document type from the type extra; it picks the lens, fills the title and hint, and is
     * returned as filename.
     */
    public String captureType;
    public int lensFacing;
    public SimpleSheet loadingSheet;
    /**
     * Set at the end of onCreate to an app-named folder under external media storage, or to the
     * internal files dir.
     */
    public File outputDirectory;

    public CameraActivity() {
        // Lens facing starts at 1 and is switched to 0 for every type except "KTP".
        this.lensFacing = CameraSelector.LENS_FACING_BACK;
        this.captureType = "";
    }


    /**
     * Only index 0 is checked, and the whole array is requested under request code 10.
     */
    public static final String[] CAMERA_PERMISSIONS = {"android.permission.CAMERA"};

    /**
     * The flash mode, shared by the torch button and the capture use case built at each bind.
     */
    public static int flashMode = ImageCapture.FLASH_MODE_OFF;

    /**
     * photoUri must be non-null. The result carries location, the URI as a string, and filename,
     * which holds captureType; for type KTP, filename is KTP.
     */
    public static final void finishWithResult(CameraActivity activity, Uri photoUri) {
        Bundle bundle = new Bundle();
        bundle.putString("location", photoUri.toString());
        bundle.putString("filename", activity.captureType);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    public final void showError(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        SimpleSheet loading = this.loadingSheet;
        if (loading != null) {
            // show is called only when the sheet is not already added, because adding the same
            // fragment twice throws. A null sheet, before onCreate sets it, shows nothing.
            if (!loading.isAdded()) {
                BaseSheetFragment.showResponse(loading, "Error", message, "error");
                this.loadingSheet.show(this.getSupportFragmentManager(), "sheet_loading");
            }
        }
    }


    public final void initCamera() {
        ListenableFuture<ProcessCameraProvider> future = ProcessCameraProvider.getInstance(this);
        // FutureListener with tag 16 runs on the main thread once the provider future completes.
        future.addListener(new FutureListener(this, 16, future), ContextCompat.getMainExecutor(this));
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LayoutInflater layoutInflater = getLayoutInflater();
        View root = layoutInflater.inflate(R.layout.activity_camera, null, false);
        ActivityCameraBinding inflated = new ActivityCameraBinding(root);
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(...)");
        binding = inflated;

        // DelayedTask with tag 9 runs on the UI thread 500 ms later, after the rest of onCreate
        // has finished.
        inflated.viewFinder.postDelayed(new DelayedTask(9, this), 500L);


        ActivityCameraBinding contentBinding = this.binding;
        if (contentBinding != null) {
            setContentView(contentBinding.root);
            ActivityCameraBinding loadingBinding = this.binding;
            if (loadingBinding != null) {
                // The loading animation stays hidden until it is needed.
                loadingBinding.loadingAnimation.setVisibility(View.GONE);

                int primaryMain = ContextCompat.getColor(this, R.color.md_theme_primary);

                ActivityCameraBinding colorBinding = this.binding;
                if (colorBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // KeyPath ** matches every layer of the animation, so the color filter from
                // TintColorCallback gives all layers the theme's primary color.
                KeyPath keyPath = new KeyPath("**");
                ColorFilter filter = LottieProperty.COLOR_FILTER;
                TintColorCallback colorCallback = new TintColorCallback(primaryMain, 2);
                LottieAnimationView animationView = colorBinding.loadingAnimation;
                animationView.addValueCallback(keyPath, filter, colorCallback);

                this.loadingSheet = new SimpleSheet(this);
                String cameraPermission = CAMERA_PERMISSIONS[0];
                // If the permission is already granted, the camera starts at once; otherwise the
                // answer arrives in onRequestPermissionsResult with code 10.
                if (ContextCompat.checkSelfPermission(getBaseContext(), cameraPermission) == PackageManager.PERMISSION_GRANTED) {
                    initCamera();
                } else {
                    ActivityCompat.requestPermissions(this, CAMERA_PERMISSIONS, 10);
                }
                Bundle extras = getIntent().getExtras();
                if (extras != null) {
                    // Without extras, captureType stays empty and the lens stays at the back
                    // value. A missing type key gives an empty string.
                    String type = extras.getString("type", "");
                    Intrinsics.checkNotNullExpressionValue(type, "getString(...)");
                    this.captureType = type;
                    ActivityCameraBinding titleBinding = this.binding;
                    if (titleBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");

                        throw null;
                    }
                    // For type KTP the title reads Foto KTP and the hint begins with KTP.
                    titleBinding.titleText.setText("Foto " + type);
                    ActivityCameraBinding hintBinding = this.binding;
                    if (hintBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");

                        throw null;
                    }
                    hintBinding.hintText.setText(Intrinsics.stringPlus(this.captureType, " Harus Pas di tengah kotak foto yang telah disediakan"));
                    // Only "KTP" keeps lens facing 1. The comparison is exact and case-sensitive.
                    if (!Intrinsics.areEqual(this.captureType, "KTP")) {
                        this.lensFacing = CameraSelector.LENS_FACING_FRONT;
                    }
                }
                ActivityCameraBinding captureBinding = this.binding;
                if (captureBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");

                    throw null;
                }

                // Listener tags: 2 captures, 1 toggles the flash, 0 closes and 3 switches the
                // camera.
                captureBinding.captureButton.setOnClickListener(
                        new CameraControlListener(this, 2)
                        );

                ActivityCameraBinding flashIconBinding = this.binding;
                if (flashIconBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                flashIconBinding.flashButton.setImageResource(R.drawable.ic_baseline_flashlight_on_24);

                ActivityCameraBinding flashBinding = this.binding;
                if (flashBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                flashBinding.flashButton.setOnClickListener(
                        new CameraControlListener(this, 1)
                        );

                ActivityCameraBinding closeBinding = this.binding;
                if (closeBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                closeBinding.closeButton.setOnClickListener(
                        new CameraControlListener(this, 0)
                        );

                ActivityCameraBinding switchBinding = this.binding;
                if (switchBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                switchBinding.switchCameraButton.setOnClickListener(
                        new CameraControlListener(this, 3)
                        );

                File[] externalMediaDirs = getExternalMediaDirs();
                Intrinsics.checkNotNullExpressionValue(externalMediaDirs, "getExternalMediaDirs(...)");
                // An empty array means there is no external media storage, which gives a null
                // mediaDir and the fallback below.
                File mediaDir = externalMediaDirs.length == 0 ? null : externalMediaDirs[0];
                File appDir = mediaDir != null ? new File(mediaDir, getResources().getString(R.string.app_name)) : null;

                if (appDir != null) {
                    // mkdirs returns false when the folder already exists, so the exists check
                    // below decides, not its result.
                    appDir.mkdirs();
                }
                if (appDir == null || !appDir.exists()) {
                    // If the folder could not be made, photos go to internal app storage instead.
                    appDir = getFilesDir();
                    Intrinsics.checkNotNullExpressionValue(appDir, "getFilesDir(...)");
                }
                this.outputDirectory = appDir;
                // One thread runs the submitted camera work in order; onDestroy shuts it down.
                ExecutorService singleThreadExecutor = Executors.newSingleThreadExecutor();
                Intrinsics.checkNotNullExpressionValue(singleThreadExecutor, "newSingleThreadExecutor(...)");
                this.cameraExecutor = singleThreadExecutor;
                return;
            }

            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }


    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        Intrinsics.checkNotNullParameter(grantResults, "grantResults");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 10 is handled. The permission is checked again instead of reading
        // grantResults; if it is denied, a toast is shown and the activity finishes without
        // setting a result, so the caller gets RESULT_CANCELED.
        if (requestCode == 10) {
            String permission = CAMERA_PERMISSIONS[0];
            if (ContextCompat.checkSelfPermission(getBaseContext(), permission) == PackageManager.PERMISSION_GRANTED) {
                initCamera();
                return;
            }
            Toast.makeText(this, "Permissions not granted by the user.", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        ExecutorService executorService = this.cameraExecutor;
        if (executorService != null) {
            // shutdown lets queued tasks finish but accepts no new ones. cameraExecutor is set at
            // the end of onCreate, and this throws if onCreate never got that far.
            executorService.shutdown();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("cameraExecutor");
            throw null;
        }
    }
}
