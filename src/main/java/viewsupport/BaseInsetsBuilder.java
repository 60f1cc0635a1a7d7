package viewsupport;

import androidx.core.view.WindowInsetsCompat;

/** Builds window insets with androidx's builder, empty or from other insets. */
public class BaseInsetsBuilder extends InsetsBuilder {
    public final WindowInsetsCompat.Builder builder;

    public BaseInsetsBuilder() {
        this.builder = new WindowInsetsCompat.Builder();
    }

    public BaseInsetsBuilder(ViewInsets insets) {
        this.builder = new WindowInsetsCompat.Builder(insets.insets);
    }

    @Override
    public ViewInsets build() {
        return new ViewInsets(builder.build());
    }
}
