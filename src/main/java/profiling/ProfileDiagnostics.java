package profiling;

import android.util.Log;

/** Where the profile installer's diagnostics go: the log. */
public final class ProfileDiagnostics {
    public static final DiagnosticsListener listener = new DiagnosticsListener() {
        @Override
        public void onInit() {
            Log.d("ProfileInstaller", "Installing profile");
        }

        @Override
        public void setResult(int resultCode, Object data) {
            Log.d("ProfileInstaller", "Result " + resultCode + (data != null ? " " + data : ""));
        }
    };

    private ProfileDiagnostics() {
    }
}
