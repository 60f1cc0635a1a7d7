package fonts;

import android.content.res.Resources;
import android.graphics.Typeface;

import id.lanmerio.sp21259.R;

/**
 * The app's fonts read straight from the resources, which API 26 and later can do
 * (Resources.getFont).
 */
public final class FontResolver {
    private FontResolver() {
    }

    public static Typeface getMediumFont(Resources resources) {
        // Resources.getFont needs API 26. A missing resource throws Resources.NotFoundException.
        return resources.getFont(R.font.inter_medium);
    }

    public static Typeface getSemiboldFont(Resources resources) {
        return resources.getFont(R.font.inter_semibold);
    }
}
