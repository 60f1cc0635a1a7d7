package textview;

import android.widget.TextView;

/** The text view that an emoji text view helper works on (emoji2 keeps its helper classes private). */
public final class TextViewWrapper {
    public final TextView textView;

    /**
     * The text view is fixed at construction and never replaced.
     */
    public TextViewWrapper(TextView textView) {
        this.textView = textView;
    }
}
