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

    public TextFieldSetter(TextInputEditText editText, int i) {
        super(1);
        this.kind = i;
        this.editText = editText;
    }

    @Override
    public final Object invoke(Object p) {
        kotlin.Unit unitResult = Unit.INSTANCE;
        // kind picks the behaviour: 0 takes any CharSequence and demands it be non-null; any other
        // value takes a String.
        int iintValue = kind;
        TextView textViewTxvPromoCode = editText;
        switch (iintValue) {
            case 0:
                CharSequence charSequence = (CharSequence) p;
                // Throws if the argument is null, before setText is reached.
                Intrinsics.checkNotNullParameter(charSequence, "it");
                textViewTxvPromoCode.setText(charSequence.toString());
                break;
            default:
                String str = (String) p;
                // The null check lets the non-zero branch run without a view.
                if (textViewTxvPromoCode != null) {
                    textViewTxvPromoCode.setText(str);
                    break;
                }
                break;
        }

        return unitResult;
    }
}
