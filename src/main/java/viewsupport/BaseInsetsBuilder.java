package viewsupport;

import androidx.core.view.WindowInsetsCompat;

/** Builds window insets with androidx's builder, empty or from other insets. */
public class BaseInsetsBuilder {
    /**
     * Subclasses add only constructors; all building goes through this one builder.
     */
    public final WindowInsetsCompat.Builder builder;

    public BaseInsetsBuilder() {
        this.builder = new WindowInsetsCompat.Builder();
    }

    public BaseInsetsBuilder(WindowInsetsCompat insets) {
        this.builder = new WindowInsetsCompat.Builder(insets);
    }

    public WindowInsetsCompat build() {
        return builder.build();
    }
}
