/*
 * Close handler for PurchaseSheet buttons. Each click detaches the listener from its button, so a
 * repeat tap does nothing, then closes the sheet in the way the action code selects.
 */
package app.sheet;

import android.view.View;

import com.google.android.material.button.MaterialButton;

import kotlin.jvm.internal.Intrinsics;

public final class SheetButtonClickListener implements View.OnClickListener {
    /**
     * Actions 0 and 1 behave alike. showDetails uses 0 for OK, showPurchase uses 1 for the later
     * button and 2 for the warning's close button.
     */
    public final int action;
    public final MaterialButton button;
    public final PurchaseSheet owner;

    public SheetButtonClickListener(MaterialButton materialButton, PurchaseSheet purchaseSheet, int action) {
        this.action = action;
        this.button = materialButton;
        this.owner = purchaseSheet;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int action = this.action;
        View buttonView = this.button;
        PurchaseSheet purchaseSheet = this.owner;
        switch (action) {
            case 0:
                Intrinsics.checkNotNullParameter(purchaseSheet, "this$0");
                // Removed before closing, so no second close can start from this button.
                buttonView.setOnClickListener(null);
                purchaseSheet.dismiss();
                return;
            case 1:
                Intrinsics.checkNotNullParameter(purchaseSheet, "this$0");
                buttonView.setOnClickListener(null);
                purchaseSheet.dismiss();
                return;
            // Action 2 closes the dialog directly instead of going through dismiss.
            default:
                Intrinsics.checkNotNullParameter(purchaseSheet, "this$0");
                buttonView.setOnClickListener(null);
                purchaseSheet.dialog.dismiss();
                return;
        }
    }
}
