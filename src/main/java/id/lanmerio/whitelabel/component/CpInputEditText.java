/*
 * Labelled text field built around a Material TextInputLayout. XML attributes set the hint,
 * placeholder, prefix, input type, validation visibility, alignment and a replacement id for the
 * inner edit box. Four settings live in fields, and every setter writes its field and then calls
 * refreshViews, which pushes all four onto the child views at once. Validation messages are shown
 * or cleared directly on a separate text view by showValidationError and clearValidation.
 */
package id.lanmerio.whitelabel.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import fonts.FontResolver;


import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.core.content.res.ResourcesCompat;

import id.lanmerio.sp21259.R;

public final class CpInputEditText extends ConstraintLayout {
    public String hintText;
    public final TextInputEditText inputBox;
    public final int inputId;
    public int inputValidateVisibility;
    public String placeholderText;
    /**
     * Android InputType flags for the edit box. The value is TYPE_CLASS_TEXT unless the attribute
     * overrides it.
     */
    public int type;

    public CpInputEditText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.type = InputType.TYPE_CLASS_TEXT;
        this.inputValidateVisibility = View.GONE;
        View.inflate(getContext(), R.layout.cp_input_edittext, this);
        TypedArray attributes = getContext().obtainStyledAttributes(attributeSet, R.styleable.CpInputEditText, 0, 0);
        // Each setter calls refreshViews, but inputBox is still null until assigned below, so input type
        // is skipped here and only applied by the refreshViews at the end.
        setHintValue(attributes.getString(3));
        setPlaceholderValue(attributes.getString(5));
        setType(attributes.getInteger(0, this.type));
        setInputValidateVisibility(attributes.getInteger(4, this.inputValidateVisibility));
        // Alignment is kept in a local and applied only after the box is found. It is 0 when the
        // attribute is absent.
        int textAlignment = attributes.getInteger(1, 0);
        String prefix = attributes.getString(6);
        // The box is captured before its id may be replaced below, because after setId it can no
        // longer be found by R.id.inputBox. All later code reaches it through this field instead.
        this.inputBox = (TextInputEditText) findViewById(R.id.inputBox);
        this.inputId = attributes.getResourceId(2, 0);
        attributes.recycle();
        ((TextInputLayout) findViewById(R.id.input_label)).setPrefixText(prefix);
        int resId = this.inputId;
        if (!(resId == 0 || this.inputBox == null)) {
            View view = this.inputBox;
            view.setId(resId);
        }
        View alignedBox = this.inputBox;
        if (alignedBox != null) {
            alignedBox.setTextAlignment(textAlignment);
        }
        TextView styledBox = this.inputBox;
        if (styledBox != null) {
            // API 26 and up get the medium face from FontResolver using the resources. Older
            // versions load the bundled medium font through ResourcesCompat with the application
            // context.
            styledBox.setTypeface(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? FontResolver.getMediumFont(getResources())
                    : ResourcesCompat.getFont(getContext().getApplicationContext(), R.font.inter_medium));
        }
        refreshViews();
    }

    /**
     * This hides the message without changing inputValidateVisibility. A later refreshViews can
     * therefore show the empty view again if the stored value is VISIBLE.
     */
    public final void clearValidation() {
        TextView textView = (TextView) findViewById(R.id.input_validation);
        textView.setText("");
        textView.setVisibility(View.GONE);
    }

    /**
     * Reapplies every stored setting. The input type is skipped while inputBox is null, and the
     * validation view's visibility is reset to the stored value on each call.
     */
    public final void refreshViews() {
        ((TextInputLayout) findViewById(R.id.input_label)).setHint(getHintValue());
        ((TextInputLayout) findViewById(R.id.input_label)).setPlaceholderText(getPlaceholderValue());
        TextView textView = this.inputBox;
        if (textView != null) {
            textView.setInputType(getType());
        }
        ((TextView) findViewById(R.id.input_validation)).setVisibility(getInputValidateVisibility());
    }

    /**
     * Because refreshViews forces the stored visibility, any setter call after this one hides the
     * message again when that stored value is GONE.
     */
    public final void showValidationError(String message) {
        TextView textView = (TextView) findViewById(R.id.input_validation);
        textView.setText(message);
        textView.setVisibility(View.VISIBLE);
    }

    public final String getHintValue() {
        return this.hintText;
    }

    public final int getInputValidateVisibility() {
        return this.inputValidateVisibility;
    }

    public final String getPlaceholderValue() {
        return this.placeholderText;
    }

    public final int getType() {
        return this.type;
    }

    public final void setHintValue(String hint) {
        this.hintText = hint;
        refreshViews();
    }

    public final void setInputValidateVisibility(int visibility) {
        this.inputValidateVisibility = visibility;
        refreshViews();
    }

    public final void setPlaceholderValue(String placeholder) {
        this.placeholderText = placeholder;
        refreshViews();
    }

    public final void setType(int type) {
        this.type = type;
        refreshViews();
    }
}
