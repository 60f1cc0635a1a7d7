package selector;

import id.lanmerio.whitelabel.component.CpTransferSelector;

/**
 * Holds a reference to the transfer selector for later use.
 */
public final class TransferSelectorHolder {
    public final CpTransferSelector selector;

    public TransferSelectorHolder(CpTransferSelector selector) {
        this.selector = selector;
    }
}
