/*
 * One checkbox listener serves several screens, with kind choosing the behaviour. Kinds 0 to 3
 * enable a button found inside view only while both the toggled box and the CheckBox in target are
 * ticked: kinds 0 and 1 drive positive_button, and kinds 2 and 3 drive submit_sign_up. Any other
 * kind treats view as a TextInputLayout and target as an AccountPinFragment. It shows the layout
 * when checked and hides it when unchecked, and in both cases hides the fragment's pin validation
 * text.
 */
package app.ui.helper;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import id.lanmerio.sp21259.R;
import id.lanmerio.whitelabel.view.account.AccountPinFragment;

import kotlin.jvm.internal.Intrinsics;

public final class CheckToggleListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Chooses the branch in onCheckedChanged; any value outside 0 to 3 runs the default branch.
     */
    public final int kind;
    /**
     * Root view searched for the button in kinds 0 to 3, or the TextInputLayout itself in the
     * default branch.
     */
    public final View view;
    /**
     * Either the second CheckBox or the AccountPinFragment, depending on kind.
     */
    public final Object target;

    public CheckToggleListener(int kind, View view, Object target) {
        this.kind = kind;
        this.view = view;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        boolean enabled = false;
        switch(this.kind) {
            case 0: {
                CheckBox checkBox = (CheckBox)this.target;
                Intrinsics.checkNotNullParameter(this.view, "$this_apply");
                MaterialButton positiveButton = (MaterialButton)this.view.findViewById(R.id.positive_button);
                // checked is the new state of the box this listener is attached to, so the button
                // turns on only when both boxes are ticked; ticking one while the other is clear
                // leaves the button disabled.
                if(checked && checkBox.isChecked()) {
                    enabled = true;
                }
                positiveButton.setEnabled(enabled);
                break;
            }
            case 1: {
                CheckBox checkBox = (CheckBox)this.target;
                Intrinsics.checkNotNullParameter(this.view, "$this_apply");
                MaterialButton positiveButton = (MaterialButton)this.view.findViewById(R.id.positive_button);
                if(checked && checkBox.isChecked()) {
                    enabled = true;
                }
                positiveButton.setEnabled(enabled);
                break;
            }
            case 2: {
                CheckBox checkBox = (CheckBox)this.target;
                Intrinsics.checkNotNullParameter(this.view, "$view");
                // Kinds 2 and 3 look up submit_sign_up instead of positive_button, and the result
                // is used without a null check, so view must contain that id.
                MaterialButton submitButton = (MaterialButton)this.view.findViewById(R.id.submit_sign_up);
                if(checked && checkBox.isChecked()) {
                    enabled = true;
                }
                submitButton.setEnabled(enabled);
                break;
            }
            case 3: {
                CheckBox checkBox = (CheckBox)this.target;
                Intrinsics.checkNotNullParameter(this.view, "$view");
                MaterialButton submitButton = (MaterialButton)this.view.findViewById(R.id.submit_sign_up);
                if(checked && checkBox.isChecked()) {
                    enabled = true;
                }
                submitButton.setEnabled(enabled);
                break;
            }
            default: {
                TextInputLayout textInputLayout = (TextInputLayout)this.view;
                AccountPinFragment accountPinFragment = (AccountPinFragment)this.target;
                Intrinsics.checkNotNullParameter(accountPinFragment, "this$0");
                if(checked) {
                    textInputLayout.setVisibility(View.VISIBLE);
                    // pinValidation is read straight from the fragment; if it was never set, the
                    // thrown error names txvPinValidation.
                    View pinValidation = accountPinFragment.pinValidation;
                    if(pinValidation == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("txvPinValidation");
                        throw null;
                    }
                    pinValidation.setVisibility(View.GONE);
                }
                else {
                    // Both branches hide the validation text, so toggling either way removes any
                    // earlier pin error.
                    textInputLayout.setVisibility(View.GONE);
                    View pinValidation = accountPinFragment.pinValidation;
                    if(pinValidation == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("txvPinValidation");
                        throw null;
                    }
                    pinValidation.setVisibility(View.GONE);
                }
            }
        }
    }
}
