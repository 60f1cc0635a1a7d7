package tasks;

import android.view.View;

import id.lanmerio.whitelabel.view.account.CameraActivity;

/**
 * Posted on the preview view half a second after CameraActivity.onCreate, once the UI has
 * settled: the camera screen goes immersive full screen (flags set earlier do not stick).
 */
public final class DelayedTask implements Runnable {
    /**
     * Immersive sticky keeps the bars hidden after a swipe. The layout flags let the preview draw
     * under them.
     */
    public static final int FLAGS_FULLSCREEN = View.SYSTEM_UI_FLAG_LOW_PROFILE | View.SYSTEM_UI_FLAG_FULLSCREEN
            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;

    public final int kind;
    public final CameraActivity activity;

    public DelayedTask(int kind, CameraActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // The flags are set on the preview view, not on the window. The kind is not read.
        this.activity.binding.viewFinder.setSystemUiVisibility(FLAGS_FULLSCREEN);
    }
}
