package layout;

import android.content.Context;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.WindowInsetsCompat;

/**
 * A CoordinatorLayout that keeps the last window insets it was given and whether it draws the
 * status bar's background (CoordinatorLayout's own fields for these are private).
 */
public class InsetsCoordinator extends CoordinatorLayout {
    /**
     * This class only holds these fields and never sets them itself.
     */
    public WindowInsetsCompat mLastInsets;
    public boolean mDrawStatusBarBackground;

    public InsetsCoordinator(Context context) {
        super(context);
    }
}
