/*
 * Bottom sheet that carries the deposit state read by its confirm button's click listener.
 */
package app.sheet;

import android.content.Context;

import app.deposit.NominalSelectorHolder;
import app.ui.BaseSheetFragment;

public final class DepositSheet extends BaseSheetFragment {
    public NominalSelectorHolder depositState;

    public DepositSheet(Context context) {
        super(context);
    }
}
