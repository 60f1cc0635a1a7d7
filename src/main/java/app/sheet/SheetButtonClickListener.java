package app.sheet;

import android.view.View;

import com.google.android.material.button.MaterialButton;

import kotlin.jvm.internal.Intrinsics;

/**
 * Click handler for PurchaseSheet buttons; the action code picks how the sheet closes.
 */
public final class SheetButtonClickListener implements View.OnClickListener {
    public final int action;
    public final MaterialButton button;
    public final PurchaseSheet owner;

    public SheetButtonClickListener(MaterialButton materialButton, PurchaseSheet purchaseSheet, int i) {
        this.action = i;
        this.button = materialButton;
        this.owner = purchaseSheet;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.action;
        View view2 = this.button;
        PurchaseSheet purchaseSheet = this.owner;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(purchaseSheet, "this$0");
                // The listener is removed first so a second tap cannot dismiss the sheet twice.
                view2.setOnClickListener(null);
                purchaseSheet.dismiss();
                return;
            case 1:
                Intrinsics.checkNotNullParameter(purchaseSheet, "this$0");
                view2.setOnClickListener(null);
                purchaseSheet.dismiss();
                return;
            // Action 2 closes the dialog directly instead of going through dismiss.
            default:
                Intrinsics.checkNotNullParameter(purchaseSheet, "this$0");
                view2.setOnClickListener(null);
                purchaseSheet.dialog.dismiss();
                return;
        }
    }
}
