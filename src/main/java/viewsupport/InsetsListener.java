package viewsupport;

import android.view.View;

/** Told of the window insets applied to a view; answers the insets left. */
public interface InsetsListener {
    ViewInsets onApplyWindowInsets(View view, ViewInsets insets);
}
