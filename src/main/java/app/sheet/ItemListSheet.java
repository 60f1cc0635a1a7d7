package app.sheet;

import android.content.Context;

import app.home.adapter.MultiTypeListAdapter;

import app.ui.BaseSheetFragment;

import java.util.ArrayList;

/**
 * Sheet backed by a mixed-type list adapter; its search timer is built with mode 1.
 */
public final class ItemListSheet extends BaseSheetFragment {
    public MultiTypeListAdapter adapter;
    public ItemContentBinder contentBinder;
    public final ArrayList items = new ArrayList<>();
    /**
     * Mode 1 ties this timer to the item list; FormSheet uses mode 2 for the same timer class.
     */
    public final SearchDebounceTimer callback = new SearchDebounceTimer(1, this);

    public ItemListSheet(Context context) {
        super(context);
    }
}
