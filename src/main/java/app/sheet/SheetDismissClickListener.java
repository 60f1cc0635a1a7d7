/*
 * Closes a WithdrawSheet when one of its buttons is tapped. The switch only null-checks the sheet.
 * The listener is then removed from its button and the sheet's dialog is dismissed.
 */
package app.sheet;

import android.view.View;

import com.google.android.material.button.MaterialButton;

import kotlin.jvm.internal.Intrinsics;
import app.ui.BaseSheetFragment;

/**
 * Close handler for WithdrawSheet buttons; every action code closes the same way.
 */
public final class SheetDismissClickListener implements View.OnClickListener {
    public final int action;
    public final MaterialButton button;
    public final WithdrawSheet owner;

    public SheetDismissClickListener(MaterialButton materialButton, WithdrawSheet sheet, int action) {
        this.action = action;
        this.button = materialButton;
        this.owner = sheet;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int action = this.action;
        MaterialButton materialButton = this.button;
        BaseSheetFragment baseSheetFragment = this.owner;
        // Each branch throws NullPointerException for a null sheet; the action only picks which
        // identical check runs.
        switch (action) {
            case 0:
                Intrinsics.checkNotNullParameter(baseSheetFragment, "this$0");
                break;
            case 1:
                Intrinsics.checkNotNullParameter(baseSheetFragment, "this$0");
                break;
            default:
                Intrinsics.checkNotNullParameter(baseSheetFragment, "this$0");
                break;
        }
        // Detaching first makes a second tap during closing do nothing; the dialog is dismissed
        // directly rather than through the fragment.
        materialButton.setOnClickListener(null);
        baseSheetFragment.dialog.dismiss();
    }
}
