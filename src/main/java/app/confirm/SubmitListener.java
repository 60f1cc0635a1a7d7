package app.confirm;

import app.transfer.TransferBankRequest;

/**
 * Receives a transfer once the user confirms it.
 */
public interface SubmitListener {
    /**
     * Called with the request built from the confirmed transfer.
     */
    void submitTransfer(TransferBankRequest request);
}
