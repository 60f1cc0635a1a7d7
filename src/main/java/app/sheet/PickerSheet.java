/*
 * Bottom sheet that only holds a deposit selection state and a list adapter for other code to set
 * and read.
 */
package app.sheet;

import android.content.Context;

import app.home.adapter.HomeContentAdapter;
import app.deposit.DepositSelectorHolder;
import app.ui.BaseSheetFragment;

public final class PickerSheet extends BaseSheetFragment {
    public DepositSelectorHolder selectionState;
    public HomeContentAdapter selectionAdapter;

    public PickerSheet(Context context) {
        super(context);
    }
}
