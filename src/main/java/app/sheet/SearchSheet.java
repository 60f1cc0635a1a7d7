/*
 * Bottom sheet that lists products with a search field. showList copies the products into items,
 * sets up itemAdapter and attaches the kind 0 debounce timer, then shows the sheet. After each
 * pause in typing, the timer filters items into itemAdapter.
 */
package app.sheet;

import android.content.Context;

import androidx.fragment.app.FragmentManager;
import app.ui.HostCallback;

import app.home.adapter.MultiTypeListAdapter;
import app.ui.BaseSheetFragment;

import java.util.ArrayList;
import java.util.List;

public final class SearchSheet extends BaseSheetFragment {
    public PascabayarListener callback;
    public MultiTypeListAdapter itemAdapter;

    public final ArrayList items = new ArrayList();
    public final SearchDebounceTimer filterTimer = new SearchDebounceTimer(0, this);

    public SearchSheet(Context context) {
        super(context);
    }

    /**
     * Lists the postpaid products, searchable by name; the one picked goes to callback.
     */
    public final void showList(FragmentManager fragmentManager, List products) {
        // Cleared first, so a second call replaces the list rather than appending to it; a null
        // list shows an empty sheet.
        this.items.clear();
        if (products != null) {
            this.items.addAll(products);
        }
        this.itemAdapter = new MultiTypeListAdapter(new HostCallback(0, this));
        this.filterTimer.attach(this.dialog, "Pilih Produk").setAdapter(this.itemAdapter);
        this.itemAdapter.setItems(this.items);
        show(fragmentManager, "sheet_product");
    }
}
