package deposit;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.history.HistoryFragment2;

/**
 * Builds one history tab: the list of the given category ("Prabayar", "Pascabayar" or
 * "Deposit"), passed as "param1".
 */
public final class HistoryTabFactory {
    private HistoryTabFactory() {
    }

    public static Fragment create(String category) {
        HistoryFragment2 fragment = new HistoryFragment2();
        Bundle arguments = new Bundle();
        arguments.putString("param1", category);
        fragment.setArguments(arguments);
        return fragment;
    }
}
