/*
 * Formats an amount field as Rupiah while the user types and shows a limit error below it.
 * beforeTextChanged clears and hides errorView on each edit. afterTextChanged then either
 * truncates text of 20 or more characters and shows the limit message, or strips separators and
 * rewrites the text through AppUtils.formatRupiah. When this watcher is attached to input, each
 * setText inside afterTextChanged runs the watcher again.
 */
package app.ui.helper;

import android.content.Context;
import android.text.Editable;
import android.view.View;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;

import id.lanmerio.sp21259.R;

import util.AppUtils;

import kotlin.jvm.internal.Intrinsics;

public final class CurrencyInputWatcher implements TextWatcher {
    public final Context context;
    public final EditText input;
    public final TextView errorView;
    /**
     * Compared with the current text length to decide whether to reformat; it is 0 except during
     * the watcher's own rewrite.
     */
    public int lastLength;
    public CurrencyInputWatcher(Context context, TextInputEditText input, TextView errorView) {
        this.context = context;
        this.input = input;
        this.errorView = errorView;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        Intrinsics.checkNotNullParameter(editable, "editable");
        String text = editable.toString();
        // Text of 20 characters or more is cut to its first 19, e.g. 20 characters become 19.
        if(text.length() >= 20) {
            EditText inputField = this.input;
            inputField.setText(text.subSequence(0, 19));
            // The error is shown after setText, because the nested edit's beforeTextChanged hides
            // and clears errorView.
            this.errorView.setTextColor(AppUtils.getColorCompat(this.context, R.color.md_theme_error));
            this.errorView.setVisibility(View.VISIBLE);
            this.errorView.setText(this.context.getString(R.string.label_nominal_limit));
            return;
        }
        if(text.length() > 0 && this.lastLength != text.length()) {
            // Removes '.' and ',' before parsing, e.g. 1.500.000 becomes 1500000; Long.parseLong
            // throws NumberFormatException on other characters such as letters or spaces.
            String digits = kotlin.text.StringsKt.replace(kotlin.text.StringsKt.replace(text, ".", "", false), ",", "", false);
            EditText inputField = this.input;
            String formatted = AppUtils.formatRupiah(Long.parseLong(digits), false);
            // Set before setText so the nested call sees text of equal length and skips
            // reformatting; it is reset to 0 afterwards so the next user edit is formatted.
            this.lastLength = formatted.length();
            inputField.setText(formatted);
            // setText moves the cursor to the start, so it is put back at the end.
            inputField.setSelection(inputField.getText().length());
            this.lastLength = 0;
            return;
        }
        // This point is reached only for empty text or during the nested call, so a formatted
        // result of 0 is cleared from the field.
        if(Intrinsics.areEqual(text, "0")) {
            this.input.setText("");
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
        Intrinsics.checkNotNullParameter(sequence, "arg0");
        this.errorView.setTextColor(AppUtils.getColorCompat(this.context, R.color.md_theme_onPrimary));
        this.errorView.setVisibility(View.GONE);
        this.errorView.setText("");
    }

    @Override
    public final void onTextChanged(CharSequence sequence, int start, int before, int count) {
        Intrinsics.checkNotNullParameter(sequence, "arg0");
    }
}
