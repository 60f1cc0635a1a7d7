package app.sheet;

import android.content.Context;

import app.home.adapter.MultiTypeListAdapter;
import app.ui.BaseSheetFragment;

import java.util.ArrayList;

/**
 * Searchable list sheet; its filter timer is built with kind 0, so the timer casts its owner back
 * to SearchSheet.
 */
public final class SearchSheet extends BaseSheetFragment {
    public SearchSheetCallback searchState;
    public MultiTypeListAdapter itemAdapter;

    public final ArrayList items = new ArrayList();
    /**
     * Passes this before the constructor finishes; the timer keeps only the reference until it
     * fires.
     */
    public final SearchDebounceTimer filterTimer = new SearchDebounceTimer(0, this);

    public SearchSheet(Context context) {
        super(context);
    }
}
