/*
 * A Kotlin one-argument function that writes a value into a text field, with kind choosing the
 * expected input type. Kind 0 expects a non-null CharSequence and sets its string form; any other
 * kind expects a String, which may be null, and skips the write only when the field itself is
 * null.
 */
package selector;

import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import com.google.android.material.textfield.TextInputEditText;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class TextFieldSetter extends Lambda implements Function1 {
    public final int kind;
    public final TextInputEditText editText;

    public TextFieldSetter(TextInputEditText editText, int kind) {
        super(1);
        this.kind = kind;
        this.editText = editText;
    }

    @Override
    public final Object invoke(Object value) {
        kotlin.Unit unit = Unit.INSTANCE;
        int currentKind = kind;
        TextView field = editText;
        switch (currentKind) {
            case 0:
                CharSequence charSequence = (CharSequence) value;
                // A null value throws here, before the field is touched.
                Intrinsics.checkNotNullParameter(charSequence, "it");
                field.setText(charSequence.toString());
                break;
            default:
                String text = (String) value;
                if (field != null) {
                    // setText with a null String clears the field.
                    field.setText(text);
                    break;
                }
                break;
        }

        // Unit is returned for both kinds, as Function1 must return a value.
        return unit;
    }
}
