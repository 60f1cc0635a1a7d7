package app.watcher;

import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;

import id.lanmerio.whitelabel.view.purchase.PurchasePrabayarFragment;
import id.lanmerio.whitelabel.view.transfer.TrasferHistoryFragment;

/**
 * Text watchers of two screens; kind 6 keeps the destination number typed on the prepaid screen,
 * kind 7 stores the transfer history search text and restarts the search timer.
 */
public final class SearchTextWatcher implements TextWatcher {
    public final int kind;
    public final Object owner;

    public SearchTextWatcher(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Any kind other than 6 is taken as the transfer history screen, so an owner of another
        // type fails with ClassCastException.
        if (this.kind == 6) {
            ((PurchasePrabayarFragment) this.owner).destinationNumber = String.valueOf(editable);
            return;
        }
        TrasferHistoryFragment fragment = (TrasferHistoryFragment) this.owner;
        // String.valueOf turns a null editable into the text "null", not into null.
        fragment.getSecureViewModel().typeTransfer = String.valueOf(editable);
        CountDownTimer timer = fragment.searchTimer;
        // Cancelling before starting restarts the countdown on every change, so the timer finishes
        // only once typing pauses for its full length.
        timer.cancel();
        timer.start();
    }

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
    }
}
