package app.transfer;

import app.confirm.FragmentHolder;
import id.lanmerio.whitelabel.view.transfer.TransferBankFragment;

/**
 * Holds a reference to a TransferBankFragment for code that takes a FragmentHolder.
 */
public final class TransferBankFragmentRef implements FragmentHolder {
    public final TransferBankFragment fragment;

    public TransferBankFragmentRef(TransferBankFragment transferBankFragment) {
        this.fragment = transferBankFragment;
    }
}
