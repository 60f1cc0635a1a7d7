package selector;

import app.confirm.BankPickListener;
import id.lanmerio.whitelabel.component.CpTransferSelector;
import id.lanmerio.whitelabel.modelnetwork.BankTransfer;

/**
 * Hands the bank picked in the selector's bank list on to the selector's listener.
 */
public final class TransferSelectorHolder {
    public final CpTransferSelector selector;

    public TransferSelectorHolder(CpTransferSelector selector) {
        this.selector = selector;
    }

    public final void select(BankTransfer bankTransfer) {
        BankPickListener listener = this.selector.onItemClickListener;
        if (listener != null) {
            listener.onItemClick(bankTransfer);
        }
        this.selector.getBankSheet().dismiss();
    }
}
