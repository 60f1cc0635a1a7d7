package textview;

import android.widget.TextView;

/** The text view that an emoji helper works on. */
public final class TextViewWrapper {
    public final TextView textView;

    public TextViewWrapper(TextView textView) {
        this.textView = textView;
    }
}
