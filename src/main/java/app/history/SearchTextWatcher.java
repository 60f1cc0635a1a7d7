/*
 * Copies the edited search text into the query field of one category in the fragment's view model
 * and restarts the fragment's shared debounce timer on every change.
 */
package app.history;

import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;

// Stores the search text of the chosen list and restarts the search timer.
public final class SearchTextWatcher implements TextWatcher {
    public final int position;
    public final HistoryListFragment fragment;

    public SearchTextWatcher(HistoryListFragment fragment, int position) {
        this.position = position;
        this.fragment = fragment;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Only the chosen category's query changes; the other two keep their text.
        switch (this.position) {
            case 0: {
                // String.valueOf turns a null Editable into "null" rather than failing.
                this.fragment.getViewModel().depositQuery = String.valueOf(editable);
                CountDownTimer countDownTimer = this.fragment.searchTimer;
                // Cancelling before starting restarts the countdown from its full length, so a
                // burst of edits lets it finish only once, after the last edit.
                countDownTimer.cancel();
                countDownTimer.start();
                return;
            }
            case 1: {
                this.fragment.getViewModel().pascabayarQuery = String.valueOf(editable);
                CountDownTimer countDownTimer = this.fragment.searchTimer;
                countDownTimer.cancel();
                countDownTimer.start();
                return;
            }
        }
        // Position 2, and any other value, writes prabayarQuery.
        this.fragment.getViewModel().prabayarQuery = String.valueOf(editable);
        CountDownTimer countDownTimer = this.fragment.searchTimer;
        countDownTimer.cancel();
        countDownTimer.start();
    }

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
    }
}
