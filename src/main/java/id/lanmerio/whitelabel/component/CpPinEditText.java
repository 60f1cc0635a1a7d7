/*
 * PIN entry view that inflates its layout and reads the hint, placeholder, input type and a
 * replacement id from XML. It then sets a semibold typeface and the input type on the inner
 * EditText. The hint and placeholder are only stored in fields. Every setter, including those two,
 * reapplies only the input type to the box once the box exists.
 */
package id.lanmerio.whitelabel.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import fonts.FontResolver;


import androidx.core.content.res.ResourcesCompat;

import id.lanmerio.sp21259.R;

public final class CpPinEditText extends ConstraintLayout {
    public final EditText inputBox;
    public final int inputId;
    public String hintText;
    public String placeholderText;
    /**
     * Defaults to numeric input, and the XML attribute can replace it.
     */
    public int type = InputType.TYPE_CLASS_NUMBER;

    public CpPinEditText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        View.inflate(getContext(), R.layout.cp_pin_edittext, this);
        TypedArray attributes = getContext().obtainStyledAttributes(attributeSet, R.styleable.CpPinEditText, 0, 0);
        // inputBox is still null here, so these setters store values without updating the box;
        // setInputType below applies the input type afterwards.
        setHintValue(attributes.getString(2));
        setPlaceholderValue(attributes.getString(3));
        setType(attributes.getInteger(0, this.type));
        this.inputBox = (EditText) findViewById(R.id.inputBox);
        // 0 means no id attribute was given, so the box keeps its layout id.
        this.inputId = attributes.getResourceId(1, 0);
        attributes.recycle();
        int resId = this.inputId;
        // After setId the box can be reached only through this field, not through R.id.inputBox.
        if (!(resId == 0 || this.inputBox == null)) {
            View view = this.inputBox;
            view.setId(resId);
        }
        TextView textView = this.inputBox;
        if (textView != null) {
            // API 26 and up take the semibold face from FontResolver. Older versions load the
            // bundled semibold font with the application context.
            textView.setTypeface(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? FontResolver.getSemiboldFont(getResources())
                    : ResourcesCompat.getFont(getContext().getApplicationContext(), R.font.inter_semibold));
        }
        TextView typedBox = this.inputBox;
        if (typedBox != null) {
            typedBox.setInputType(getType());
        }
    }

    public final String getHintValue() {
        return this.hintText;
    }

    public final String getPlaceholderValue() {
        return this.placeholderText;
    }

    public final int getType() {
        return this.type;
    }

    /**
     * No code in this class puts hintText on a view; the value can be read only through
     * getHintValue.
     */
    public final void setHintValue(String hint) {
        this.hintText = hint;
        TextView textView = this.inputBox;
        if (textView != null) {
            textView.setInputType(getType());
        }
    }

    public final void setPlaceholderValue(String placeholder) {
        this.placeholderText = placeholder;
        TextView textView = this.inputBox;
        if (textView != null) {
            textView.setInputType(getType());
        }
    }

    public final void setType(int type) {
        this.type = type;
        TextView textView = this.inputBox;
        if (textView != null) {
            textView.setInputType(getType());
        }
    }
}
