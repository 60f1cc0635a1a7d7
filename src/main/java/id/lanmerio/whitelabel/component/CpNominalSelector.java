/*
 * Amount entry view made of a nominal field, a list of preset options from an XML text array, and
 * a validation text. The constructor gives the list adapter a setter bound to the field, sets the
 * field's typeface, and attaches a CurrencyInputWatcher that receives both the field and the
 * validation view. getNominal is the read side: it returns the typed text or flags an empty field.
 */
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


import id.lanmerio.sp21259.R;

public final class CpNominalSelector extends ConstraintLayout {
    public final CharSequence[] nominalOptions;

    public CpNominalSelector(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        View.inflate(getContext(), R.layout.cp_nominal_selector, this);
        TypedArray attributes = getContext().obtainStyledAttributes(attributeSet, R.styleable.CpNominalSelector, 0, 0);
        // This can be null when the attribute is absent, and it is passed to the adapter
        // unchanged.
        this.nominalOptions = attributes.getTextArray(0);
        attributes.recycle();
        TextInputEditText optionsTarget = (TextInputEditText) findViewById(R.id.txvNominal);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.containerNominal);
        // The adapter is set only when the layout contains the list. It receives a TextFieldSetter
        // bound to the same nominal field that getNominal reads.
        if (recyclerView != null) {
            recyclerView.setAdapter(new PaymentOptionAdapter(this.nominalOptions, new TextFieldSetter(optionsTarget, 0)));
        }
        TextView fontTarget = (TextInputEditText) findViewById(R.id.txvNominal);
        if (fontTarget != null) {
            Context fontContext = getContext();
            fontTarget.setTypeface(AppConfigKt.loadTypeface(fontContext));
        }
        final TextView validation = (TextView) findViewById(R.id.txvNominalValidation);
        TextInputEditText watchedInput = (TextInputEditText) findViewById(R.id.txvNominal);
        if (watchedInput != null) {
            Context watcherContext = getContext();
            watchedInput.addTextChangedListener(new CurrencyInputWatcher(watcherContext, watchedInput, validation));
        }
    }

    // Returns null and shows the empty-nominal error when nothing was entered.
    public final String getNominal() {
        String nominal = null;
        Editable text;
        String typed;
        EditText textInput = (TextInputEditText) findViewById(R.id.txvNominal);
        if (textInput != null && (text = textInput.getText()) != null) {
            typed = text.toString();
        } else {
            typed = null;
        }
        // Empty text leaves nominal null. For example, "" gives null plus the error below, while
        // "50000" is returned unchanged.
        if (typed == null || typed.length() != 0) {
            nominal = String.valueOf(typed);
        }
        if (nominal == null) {
            TextView validation = (TextView) findViewById(R.id.txvNominalValidation);
            if (validation != null) {
                Context context = validation.getContext();
                // Colour, visibility and text are all set here, so the error shows whatever the
                // view's earlier state was. This method never hides the error again after a later
                // non-empty read.
                validation.setTextColor(ContextCompat.getColor(context, R.color.md_theme_error));
                validation.setVisibility(View.VISIBLE);
                validation.setText(validation.getContext().getString(R.string.label_nominal_empty));
            }
        }
        return nominal;
    }
}
