/*
 * Text watcher for a six-field code entry. A paste of more than five characters spreads one
 * character into each field and leaves the cursor after the last one. A single character moves
 * focus to digit2. Two to five characters are reduced to the newest one in digit1.
 */
package app.ui.helper;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import kotlin.jvm.internal.Intrinsics;

public final class OtpCodeWatcher implements TextWatcher {
    public final EditText digit1;
    public final EditText digit2;
    public final EditText digit3;
    public final EditText digit4;
    public final EditText digit5;
    public final EditText digit6;
    public OtpCodeWatcher(EditText digit1, EditText digit2, EditText digit3, EditText digit4, EditText digit5, EditText digit6) {
        this.digit1 = digit1;
        this.digit2 = digit2;
        this.digit3 = digit3;
        this.digit4 = digit4;
        this.digit5 = digit5;
        this.digit6 = digit6;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        Intrinsics.checkNotNullParameter(editable, "editable");
        String text = editable.toString();
        // A pasted code is spread over all six fields
        if(text.length() > 5) {
            this.digit1.setText(String.valueOf(text.charAt(0)));
            this.digit2.setText(String.valueOf(text.charAt(1)));
            this.digit3.setText(String.valueOf(text.charAt(2)));
            this.digit4.setText(String.valueOf(text.charAt(3)));
            this.digit5.setText(String.valueOf(text.charAt(4)));
            this.digit6.setText(String.valueOf(text.charAt(5)));
            EditText lastDigit = this.digit6;
            lastDigit.requestFocus();
            lastDigit.setSelection(lastDigit.getText().length());
            return;
        }
        // Exactly one character moves focus on; the empty text left by a deletion does nothing.
        if(text.length() == 1) {
            this.digit2.requestFocus();
        }
        // Two to five characters keep only the last, e.g. 3 then 7 typed leaves 7, and
        // setSelection(1) puts the cursor after it.
        if(text.length() > 1) {
            this.digit1.setText(String.valueOf(text.charAt(text.length() - 1)));
            this.digit1.setSelection(1);
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
        Intrinsics.checkNotNullParameter(sequence, "arg0");
    }

    @Override
    public final void onTextChanged(CharSequence sequence, int start, int before, int count) {
        Intrinsics.checkNotNullParameter(sequence, "arg0");
    }
}
