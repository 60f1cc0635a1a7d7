package app.sheet;

import android.view.View;

import com.google.android.material.button.MaterialButton;

import app.compat.KotlinIntrinsics;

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
                KotlinIntrinsics.checkNotNullParameter("this$0", purchaseSheet);
                // The listener is removed first so a second tap cannot dismiss the sheet twice.
                view2.setOnClickListener(null);
                purchaseSheet.dismiss();
                return;
            case 1:
                KotlinIntrinsics.checkNotNullParameter("this$0", purchaseSheet);
                view2.setOnClickListener(null);
                purchaseSheet.dismiss();
                return;
            // Action 2 closes the dialog directly instead of going through dismiss.
            default:
                KotlinIntrinsics.checkNotNullParameter("this$0", purchaseSheet);
                view2.setOnClickListener(null);
                purchaseSheet.dialog.dismiss();
                return;
        }
    }
}
