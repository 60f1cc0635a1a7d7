package core;

import android.content.Context;
import android.content.res.Resources;

import androidx.core.graphics.TypefaceCompatUtil;

import java.io.Closeable;
import java.io.File;
import java.io.InputStream;

/** androidx's font file helpers under the names the files give them. */
public final class FileUtils {
    private FileUtils() {
    }

    public static File createTempFile(Context context) {
        return TypefaceCompatUtil.getTempFile(context);
    }

    public static boolean copyToFile(File file, InputStream stream) {
        return TypefaceCompatUtil.copyToFile(file, stream);
    }

    public static boolean copyResourceToFile(File file, Resources resources, int resourceId) {
        return TypefaceCompatUtil.copyToFile(file, resources, resourceId);
    }

    public static void closeQuietly(Closeable closeable) {
        TypefaceCompatUtil.closeQuietly(closeable);
    }
}
