package app.confirm;

import id.lanmerio.whitelabel.modelnetwork.BankTransfer;

/**
 * Receives the bank picked in the transfer selector's bank list.
 */
public interface BankPickListener {
    /**
     * Called with the bank the user tapped in the list.
     */
    void onItemClick(BankTransfer bankTransfer);
}
