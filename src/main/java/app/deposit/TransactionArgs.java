package app.deposit;

import android.os.Bundle;

/**
 * Navigation arguments of the transfer screens: the history gets typeTransfer ("app" or
 * "sendmoney"), the detail idTransfer and typeTransfer.
 */
public final class TransactionArgs {
    public final String transactionId;
    public final String transactionType;
    public final String type;

    public TransactionArgs(String transactionId, String transactionType) {
        this.transactionId = transactionId;
        this.transactionType = transactionType;
        // type always equals transactionType, since both are set from the same argument.
        this.type = transactionType;
    }

    /** The detail screen's arguments. */
    public static TransactionArgs fromBundle(Bundle bundle) {
        // A missing key gives a null field rather than an error.
        return new TransactionArgs(bundle.getString("idTransfer"), bundle.getString("typeTransfer"));
    }

    /** The history screen's arguments. */
    public static TransactionArgs fromArgs(Bundle bundle) {
        // The history screen passes no id, so transactionId is always null here.
        return new TransactionArgs(null, bundle.getString("typeTransfer"));
    }
}
