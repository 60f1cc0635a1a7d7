package app.sheet;

import android.content.Context;

import app.downline.ui.DownlineWithdrawHolder;
import app.ui.BaseSheetFragment;

/**
 * Commission withdrawal confirmation sheet; holder must be set before the confirm button is used.
 */
public final class WithdrawSheet extends BaseSheetFragment {
    /**
     * Stays null until the caller assigns it; nothing in this class sets it.
     */
    public DownlineWithdrawHolder holder;

    public WithdrawSheet(Context context) {
        super(context);
    }
}
