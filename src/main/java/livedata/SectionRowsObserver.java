/*
 * onChanged refills the adapter's own items list in place, so the adapter keeps the same list
 * object, and then redraws every row.
 */
package livedata;

import androidx.lifecycle.Observer;

import app.home.adapter.SectionAdapter;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Replaces a SectionAdapter's rows (1 account groups, 3 banners) with each new list.
 */
public final class SectionRowsObserver implements Observer {
    public final int code;
    public final SectionAdapter adapter;

    public SectionRowsObserver(int code, SectionAdapter adapter) {
        this.code = code;
        this.adapter = adapter;
    }

    @Override
    public final void onChanged(Object value) {
        ArrayList items = (ArrayList) this.adapter.items;
        items.clear();
        // A null value leaves the list empty.
        if (value != null) {
            items.addAll((Collection) value);
        }
        this.adapter.notifyDataSetChanged();
    }
}
