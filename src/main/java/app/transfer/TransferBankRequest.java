package app.transfer;

/**
 * A confirmed transfer: the destination (bank account number or member phone), the amount as
 * typed, and the PIN.
 */
public final class TransferBankRequest {
    /**
     * For a transfer to another member this holds the member's phone, which is sent under "phone".
     */
    public final String accountNumber;
    public final String amount;
    public final String pin;

    public TransferBankRequest(String accountNumber, String amount, String pin) {
        this.accountNumber = accountNumber;
        this.amount = amount;
        this.pin = pin;
    }
}
