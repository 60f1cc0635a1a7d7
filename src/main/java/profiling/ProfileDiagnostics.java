/*
 * Holds one shared callback that forwards every diagnostic code and result code from the profile
 * installer to the debug log under one tag; the class itself cannot be instantiated.
 */
package profiling;

import android.util.Log;

import androidx.profileinstaller.ProfileInstaller;

/** Where the profile installer's diagnostics go: the log. */
public final class ProfileDiagnostics {
    public static final ProfileInstaller.DiagnosticsCallback listener = new ProfileInstaller.DiagnosticsCallback() {
        @Override
        public void onDiagnosticReceived(int code, Object data) {
            // The data is appended after a space only when non-null, so code 3 with no data logs
            // "Diagnostic 3".
            Log.d("ProfileInstaller", "Diagnostic " + code + (data != null ? " " + data : ""));
        }

        @Override
        public void onResultReceived(int resultCode, Object data) {
            Log.d("ProfileInstaller", "Result " + resultCode + (data != null ? " " + data : ""));
        }
    };

    private ProfileDiagnostics() {
    }
}
