/*
 * Looks up each view of the camera screen once from the inflated root and keeps it in a final
 * field. The activity then reaches the preview, the loading overlay, both texts and the four
 * buttons with no further lookups.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.camera.view.PreviewView;

import com.airbnb.lottie.LottieAnimationView;

import id.lanmerio.sp21259.R;

/**
 * The views of activity_camera.
 */
public class ActivityCameraBinding {
    public final View root;
    public final PreviewView viewFinder;
    public final LottieAnimationView loadingAnimation;
    public final View loadingOverlay;
    public final TextView titleText;
    public final TextView hintText;
    public final ImageButton captureButton;
    public final ImageButton flashButton;
    public final ImageButton closeButton;
    public final ImageButton switchCameraButton;

    /**
     * The root must already hold activity_camera's views; findViewById returns null for an id it
     * does not find, so a missing view surfaces later, not here.
     */
    public ActivityCameraBinding(View root) {
        this.root = root;
        this.viewFinder = root.findViewById(R.id.viewFinder);
        this.loadingAnimation = root.findViewById(R.id.loadingAnimation);
        this.loadingOverlay = root.findViewById(R.id.loadingOverlay);
        this.titleText = root.findViewById(R.id.titleText);
        this.hintText = root.findViewById(R.id.hintText);
        this.captureButton = root.findViewById(R.id.captureButton);
        this.flashButton = root.findViewById(R.id.flashButton);
        this.closeButton = root.findViewById(R.id.closeButton);
        this.switchCameraButton = root.findViewById(R.id.switchCameraButton);
    }
}
