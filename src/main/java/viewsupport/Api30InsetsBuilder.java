package viewsupport;

import androidx.core.view.WindowInsetsCompat;

/** The insets builder from API 30 on (androidx's builder picks the platform's own). */
public class Api30InsetsBuilder extends BaseInsetsBuilder {
    public Api30InsetsBuilder() {
    }

    /**
     * Starts from the given insets instead of a blank builder.
     */
    public Api30InsetsBuilder(WindowInsetsCompat insets) {
        super(insets);
    }
}
