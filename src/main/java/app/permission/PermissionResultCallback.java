package app.permission;

import androidx.activity.result.ActivityResultCallback;

import id.lanmerio.whitelabel.view.splash.SplashScreenFragment;

/**
 * Answer to the notification permission request: the splash goes on either way, with messaging
 * set up only when the permission was granted.
 */
public final class PermissionResultCallback implements ActivityResultCallback<Boolean> {
    public final SplashScreenFragment fragment;

    public PermissionResultCallback(SplashScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(Boolean granted) {
        // A null result counts as denied; the splash still goes on.
        this.fragment.proceedAfterMessaging(Boolean.TRUE.equals(granted));
    }
}
