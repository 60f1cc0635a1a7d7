package viewsupport;

import androidx.core.view.WindowInsetsCompat;

/** androidx's WindowInsetsCompat under the name the files give it. */
public final class ViewInsets {
    public final WindowInsetsCompat insets;
    public final InsetsImpl impl;

    public ViewInsets(WindowInsetsCompat insets) {
        this.insets = insets;
        this.impl = new InsetsImpl(insets);
    }

    public int getTopInset() {
        return insets.getInsets(WindowInsetsCompat.Type.systemBars()).top;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ViewInsets && ((ViewInsets) o).insets.equals(insets);
    }

    @Override
    public int hashCode() {
        return insets.hashCode();
    }
}
