/*
 * Composite view that only inflates the deposit selector layout into itself, with no attributes,
 * state or behaviour of its own.
 */
package id.lanmerio.whitelabel.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import id.lanmerio.sp21259.R;

public final class CpDepositSelector extends ConstraintLayout {
    public CpDepositSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(getContext(), R.layout.cp_deposit_selector, this);
    }
}
