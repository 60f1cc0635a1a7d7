package viewsupport;

import androidx.core.view.WindowInsetsCompat;

/** The state of window insets: whether they were consumed. */
public final class InsetsImpl {
    public final WindowInsetsCompat insets;

    public InsetsImpl(WindowInsetsCompat insets) {
        this.insets = insets;
    }

    public boolean isConsumed() {
        return insets.isConsumed();
    }
}
