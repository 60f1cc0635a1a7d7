package app.sheet;

import android.content.Context;

import androidx.fragment.app.FragmentManager;
import app.ui.HostCallback;

import app.home.adapter.MultiTypeListAdapter;

import app.ui.BaseSheetFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Sheet backed by a mixed-type list adapter; its search timer is built with mode 1.
 */
public final class ItemListSheet extends BaseSheetFragment {
    public MultiTypeListAdapter adapter;
    public OperatorListener callback;
    public final ArrayList items = new ArrayList<>();
    /**
     * Mode 1 ties this timer to the item list; BankListSheet uses mode 2 for the same timer class.
     */
    public final SearchDebounceTimer filterTimer = new SearchDebounceTimer(1, this);

    public ItemListSheet(Context context) {
        super(context);
    }

    /**
     * Lists the operators, searchable by name; the one picked goes to callback.
     */
    public final void showList(FragmentManager fragmentManager, List operators) {
        this.items.clear();
        if (operators != null) {
            this.items.addAll(operators);
        }
        this.adapter = new MultiTypeListAdapter(new ArrayList(), new HostCallback(1, this), 4);
        this.filterTimer.attach(this.dialog, "Pilih Operator").setAdapter(this.adapter);
        this.adapter.setItems(this.items);
        show(fragmentManager, "sheet_operator");
    }
}
