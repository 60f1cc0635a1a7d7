package deposit;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.history.HistoryListFragment;

/**
 * Builds one history tab: the list of the given category ("Prabayar", "Pascabayar" or
 * "Deposit"), passed as "param1".
 */
public final class HistoryTabFactory {
    private HistoryTabFactory() {
    }

    public static Fragment create(String category) {
        HistoryListFragment fragment = new HistoryListFragment();
        Bundle arguments = new Bundle();
        arguments.putString("param1", category);
        // Arguments are restored when the fragment is re-created, unlike constructor parameters.
        fragment.setArguments(arguments);
        return fragment;
    }
}
