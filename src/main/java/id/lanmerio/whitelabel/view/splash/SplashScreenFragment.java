/*
 * Shows the splash screen, which displays the app name with its version. It may also ask for the
 * notification permission and turn on Firebase messaging before moving on after a fixed delay.
 * onCreate reads the package info, and onCreateView uses it to build the label. onViewCreated then
 * decides whether the permission must be requested. Otherwise it calls proceedAfterMessaging
 * straight away, passing whether messaging may be started. When the permission is requested,
 * PermissionResultCallback handles the user's answer.
 */
package id.lanmerio.whitelabel.view.splash;

import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;

import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;

import app.ui.ViewModelFragment;

import com.google.firebase.messaging.FirebaseMessaging;

import androidx.activity.result.contract.ActivityResultContracts;

import app.permission.PermissionResultCallback;

import app.task.ProceedRunnable;

import com.google.firebase.FirebaseApp;

import id.lanmerio.sp21259.R;

public final class SplashScreenFragment extends ViewModelFragment {
    public static final int DEFAULT_FLAG = 0;
    /**
     * Registered when the fragment is constructed, because result launchers must be registered
     * before the fragment is created.
     */
    public final ActivityResultLauncher permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new PermissionResultCallback(this));
    /**
     * Set in onCreate and read in onCreateView, which relies on onCreate having run first.
     */
    public PackageInfo packageInfo;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Intrinsics.checkNotNullParameter(view, "view");
        // Firebase counts as ready only if at least one FirebaseApp has been initialized for the
        // application context.
        boolean firebaseReady = !FirebaseApp.getApps(view.getContext().getApplicationContext()).isEmpty();
        // If Firebase is not ready, messaging is skipped but the delayed continuation still runs.
        // Below API 33 (TIRAMISU), POST_NOTIFICATIONS is not a runtime permission, so no request
        // is made.
        if (!firebaseReady || Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            proceedAfterMessaging(firebaseReady);
            return;
        }
        // The permission is requested only when it is not yet granted. If it is already granted,
        // the code goes straight on with messaging enabled.
        if (ContextCompat.checkSelfPermission(requireContext(), "android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED) {
            this.permissionLauncher.launch("android.permission.POST_NOTIFICATIONS");
        } else {
            proceedAfterMessaging(true);
        }
    }

    public final void proceedAfterMessaging(boolean allowed) {
        if (allowed) {
            // Turns on messaging auto-init and stores the setting
            FirebaseMessaging.getInstance().setAutoInitEnabled(true);
            // Requests the registration token. The returned Task is not observed here.
            FirebaseMessaging.getInstance().getToken();
        }
        // Posts the continuation on the main looper after 1000 ms, whether or not messaging was
        // enabled.
        new Handler(Looper.getMainLooper()).postDelayed(new ProceedRunnable(11, this), 1000);
    }

    @Override
    public void onCreate(Bundle bundle) {
        try {
            super.onCreate(bundle);
            // Flags 0 asks for the basic package info only. getPackageInfo throws the checked
            // NameNotFoundException, which is why the call sits in the try.
            PackageInfo packageInfo = requireActivity().getPackageManager().getPackageInfo(requireContext().getPackageName(), 0);
            Intrinsics.checkNotNullExpressionValue(packageInfo, "getPackageInfo(...)");
            this.packageInfo = packageInfo;
        } catch (Throwable thrown) {
            // Rethrows the original throwable unchanged, without wrapping it.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        String baseName = getString(R.string.app_name);
        PackageInfo packageInfo = this.packageInfo;
        if (packageInfo != null) {
            // Joins the app name and versionName with a single space. For example, a name of
            // "Wallet" and version "2.0" give "Wallet 2.0".
            StringBuilder labelBuilder = new StringBuilder(baseName);
            labelBuilder.append(" ");
            labelBuilder.append(packageInfo.versionName);
            String label = labelBuilder.toString();
            View view = inflater.inflate(R.layout.fragment_splash_screen, container, false);
            if (view != null) {
                ((TextView) view.findViewById(R.id.appname_text)).setText(label);
                return view;
            }
            // Reached only when inflate gives no view.
            return null;
        }
        // Reached only if onCreate did not assign packageInfo.
        Intrinsics.throwUninitializedPropertyAccessException("packageInfo");
        return null;
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so the compiler asks for no throws
        // clause. The unchecked cast lets the real throwable escape, and the method never returns.
        throw (T) thrown;
    }

}
