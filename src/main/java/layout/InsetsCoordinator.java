package layout;

import android.content.Context;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import viewsupport.ViewInsets;

/** A CoordinatorLayout whose last insets and status-bar flag are read and set under the names the files give them. */
public class InsetsCoordinator extends CoordinatorLayout {
    public ViewInsets mLastInsets;
    public boolean mDrawStatusBarBackground;

    public InsetsCoordinator(Context context) {
        super(context);
    }
}
