package app.transfer;

import app.confirm.BankPickListener;
import id.lanmerio.whitelabel.modelnetwork.BankTransfer;
import id.lanmerio.whitelabel.view.transfer.TransferBankFragment;

/**
 * Holds a reference to a TransferBankFragment for code that takes a BankPickListener.
 */
public final class TransferBankFragmentRef implements BankPickListener {
    public final TransferBankFragment fragment;

    public TransferBankFragmentRef(TransferBankFragment transferBankFragment) {
        this.fragment = transferBankFragment;
    }

    /** The picked bank is the one the transfer is sent to. */
    @Override
    public final void onItemClick(BankTransfer bankTransfer) {
        this.fragment.bankTransfer = bankTransfer;
    }
}
