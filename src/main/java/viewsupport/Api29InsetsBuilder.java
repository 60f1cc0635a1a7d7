package viewsupport;

import androidx.core.view.WindowInsetsCompat;

/** The insets builder from API 29 on (androidx's builder picks the platform's own). */
public class Api29InsetsBuilder extends BaseInsetsBuilder {
    public Api29InsetsBuilder() {
    }

    /**
     * Starts from the given insets; the empty constructor starts blank.
     */
    public Api29InsetsBuilder(WindowInsetsCompat insets) {
        super(insets);
    }
}
