/*
 * Text watcher whose use is chosen by its constructor. In mode 0 it links one-character fields,
 * moving focus on after one character and keeping only the newest when more are typed. In mode 1
 * it normalises the purchase phone number and stores it in the fragment. It then compares the
 * number's first four characters with the view model's prefix and the selected operator's prefix
 * text, clearing the operator or writing a new prefix and restarting operatorTimer when they no
 * longer match.
 */
package app.ui.helper;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputEditText;

import id.lanmerio.sp21259.R;
import id.lanmerio.whitelabel.modelnetwork.Operator;
import id.lanmerio.whitelabel.view.purchase.PurchasePrabayarFragment;

import app.purchase.handlers.PurchaseViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class TextInputWatcher implements TextWatcher {
    /**
     * 0 for the field chain made by the first constructor, 1 for the purchase number made by the
     * second; in mode 1 beforeTextChanged and onTextChanged return at once.
     */
    public final int mode;
    /**
     * The current EditText in mode 0, the PurchasePrabayarFragment in mode 1.
     */
    public final Object host;
    /**
     * The next EditText in mode 0, where null means no focus jump, or the number input in mode 1.
     */
    public final EditText field;
    public TextInputWatcher(EditText current, EditText next) {
        this.mode = 0;
        this.host = current;
        this.field = next;
    }

    public TextInputWatcher(PurchasePrabayarFragment purchaseFragment, TextInputEditText numberInput) {
        this.mode = 1;
        this.host = purchaseFragment;
        this.field = numberInput;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        switch(this.mode) {
            case 0: {
                Intrinsics.checkNotNullParameter(editable, "editable");
                String text = editable.toString();
                EditText nextField = this.field;
                if(nextField != null && text.length() == 1) {
                    nextField.requestFocus();
                }
                // Two or more characters keep only the last one, e.g. 4 then 9 leaves 9, with the
                // cursor after it.
                if(text.length() > 1) {
                    EditText currentField = (EditText)this.host;
                    currentField.setText(String.valueOf(text.charAt(text.length() - 1)));
                    currentField.setSelection(1);
                }
                break;
            }
            default: {
                PurchasePrabayarFragment purchaseFragment = (PurchasePrabayarFragment)this.host;
                // Cancelled on every edit; only the paths that write prefix start it again.
                purchaseFragment.operatorTimer.cancel();
                String input = String.valueOf(editable);
                String targetPrefix = purchaseFragment.getString(R.string.purchase_prefix_empty);
                Intrinsics.checkNotNullExpressionValue(targetPrefix, "getString(...)");
                String number;
                // Replace a leading country code with the local prefix
                if(input.length() > 1 && Intrinsics.areEqual(input.subSequence(0, 2), purchaseFragment.getString(R.string.purchase_cn))) {
                    TextInputEditText numberField = (TextInputEditText)this.field;
                    // With purchase_cn as CC and the local prefix as P, CC812 becomes P812 and a
                    // bare CC becomes P.
                    if(input.length() > 2) {
                        numberField.setText(targetPrefix + input.subSequence(2, input.length()));
                    }
                    else {
                        numberField.setText(targetPrefix);
                    }
                    numberField.setSelection(String.valueOf(numberField.getText()).length());
                    number = String.valueOf(numberField.getText());
                }
                else {
                    number = input;
                }
                purchaseFragment.destinationNumber = number;
                Object currentOperator = purchaseFragment.getPurchaseViewModel().selectedOperator.getValue();
                PurchaseViewModel purchaseViewModel;
                // First branch: an operator is selected and the number is shorter than four
                // characters or still starts with the stored prefix.
                if(currentOperator != null && (number.length() < 4 || Intrinsics.areEqual(purchaseFragment.getPurchaseViewModel().prefix, number.subSequence(0, 4)))) {
                    if(number.length() < 4) {
                        Operator operator = (Operator)purchaseFragment.getPurchaseViewModel().selectedOperator.getValue();
                        String operatorPrefix;
                        // A short number not found in the operator's prefix text drops the
                        // operator and resets prefix to the local value; an empty number is
                        // contained in any text, so it passes here.
                        if(operator == null || (operatorPrefix = operator.getPrefix()) == null || !kotlin.text.StringsKt.contains(operatorPrefix, number, false)) {
                            purchaseFragment.getPurchaseViewModel().setSelectedOperator(null);
                            purchaseViewModel = purchaseFragment.getPurchaseViewModel();
                            purchaseViewModel.prefix = targetPrefix;
                            purchaseFragment.operatorTimer.start();
                            return;
                        }
                    }
                    // A non-empty number keeps the current operator; only an empty field clears it
                    // and falls through to reset the prefix.
                    if(number.length() != 0) {
                        return;
                    }
                    purchaseFragment.getPurchaseViewModel().setSelectedOperator(null);
                    purchaseViewModel = purchaseFragment.getPurchaseViewModel();
                }
                else if(number.length() >= 4 && !Intrinsics.areEqual(purchaseFragment.getPurchaseViewModel().prefix, number.subSequence(0, 4))) {
                    Operator operator = (Operator)purchaseFragment.getPurchaseViewModel().selectedOperator.getValue();
                    if(operator != null) {
                        String operatorPrefix = operator.getPrefix();
                        // If the selected operator's prefix text contains the new four characters,
                        // the operator and the stored prefix stay as they are.
                        if(operatorPrefix != null && kotlin.text.StringsKt.contains(operatorPrefix, number.subSequence(0, 4), false)) {
                            return;
                        }
                    }
                    purchaseViewModel = purchaseFragment.getPurchaseViewModel();
                    // The new four characters become the stored prefix; the selected operator is
                    // not cleared on this path.
                    targetPrefix = number.subSequence(0, 4).toString();
                }
                else {
                    // Third branch, with no operator selected: nothing changes when the number
                    // already has four or more characters or the prefix is already the local
                    // value.
                    if(number.length() >= 4 || Intrinsics.areEqual(purchaseFragment.getPurchaseViewModel().prefix, targetPrefix)) {
                        return;
                    }
                    purchaseFragment.getPurchaseViewModel().setSelectedOperator(null);
                    purchaseViewModel = purchaseFragment.getPurchaseViewModel();
                }
                // Each branch that reaches this line writes prefix here and restarts the timer.
                purchaseViewModel.prefix = targetPrefix;
                purchaseFragment.operatorTimer.start();
                break;
            }
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
        if(this.mode != 0) {
            return;
        }
        Intrinsics.checkNotNullParameter(sequence, "arg0");
    }

    @Override
    public final void onTextChanged(CharSequence sequence, int start, int before, int count) {
        if(this.mode != 0) {
            return;
        }
        Intrinsics.checkNotNullParameter(sequence, "arg0");
    }
}
