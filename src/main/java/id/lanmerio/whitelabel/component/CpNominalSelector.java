package id.lanmerio.whitelabel.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;


import com.google.android.material.textfield.TextInputEditText;

import selector.TextFieldSetter;

import app.home.adapter.PaymentOptionAdapter;

import android.widget.EditText;

import androidx.core.content.ContextCompat;

import app.ui.helper.AppConfigKt;
import app.ui.helper.CurrencyInputWatcher;

import com.bumptech.glide.request.RequestOptions;

import id.lanmerio.sp21259.R;

public final class CpNominalSelector extends ConstraintLayout {
    public final CharSequence[] nominalOptions;

    public CpNominalSelector(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        View.inflate(getContext(), R.layout.cp_nominal_selector, this);
        TypedArray obtainStyledAttributes = getContext().obtainStyledAttributes(attributeSet, R.styleable.CpNominalSelector, 0, 0);
        // Null when the attribute is not set; it is passed on to the adapter as is.
        this.nominalOptions = obtainStyledAttributes.getTextArray(0);
        obtainStyledAttributes.recycle();
        TextInputEditText textInputEditText = (TextInputEditText) findViewById(R.id.txvNominal);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.containerNominal);
        if (recyclerView != null) {
            recyclerView.setAdapter(new PaymentOptionAdapter(this.nominalOptions, new TextFieldSetter(textInputEditText, 0)));
        }
        TextView textInputEditText2 = (TextInputEditText) findViewById(R.id.txvNominal);
        if (textInputEditText2 != null) {
            Object accountConfig = AppConfigKt.requestOptions;
            Context context1 = getContext();
            textInputEditText2.setTypeface(AppConfigKt.loadTypeface(context1));
        }
        final TextView textView = (TextView) findViewById(R.id.txvNominalValidation);
        TextInputEditText textInputEditText3 = (TextInputEditText) findViewById(R.id.txvNominal);
        if (textInputEditText3 != null) {
            Context context2 = getContext();
            // The validation view may be null here and is still handed to the watcher.
            textInputEditText3.addTextChangedListener(new CurrencyInputWatcher(context2, textInputEditText3, textView));
        }
    }

    // Returns null and shows the empty-nominal error when nothing was entered.
    public final String getNominal() {
        // Only empty text becomes null; any other text, including whitespace, is returned exactly
        // as typed.
        String str = null;
        Editable text;
        String str2;
        EditText textInput = (TextInputEditText) findViewById(R.id.txvNominal);
        if (textInput != null && (text = textInput.getText()) != null) {
            str2 = text.toString();
        } else {
            str2 = null;
        }
        if (str2 == null || str2.length() != 0) {
            str = String.valueOf(str2);
        }
        if (str == null) {
            TextView textView = (TextView) findViewById(R.id.txvNominalValidation);
            if (textView != null) {
                RequestOptions accountConfig = AppConfigKt.requestOptions;
                Context context = textView.getContext();
                // The error color is set on every empty result, so the view keeps it until other
                // code changes it.
                textView.setTextColor(ContextCompat.getColor(context, R.color.md_theme_error));
                textView.setVisibility(0);
                textView.setText(textView.getContext().getString(R.string.label_nominal_empty));
            }
        }
        return str;
    }
}
