package signing;

import android.content.pm.PackageManager;
import android.content.pm.Signature;

/** Reads the signatures a package is signed with. */
public interface SignatureSource {
    Signature[] getSignatures(PackageManager packageManager, String packageName) throws PackageManager.NameNotFoundException;
}
