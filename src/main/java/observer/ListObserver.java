package observer;

import androidx.lifecycle.Observer;

import app.home.adapter.HomeGroupAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands each new list of home groups to the adapter's differ.
 */
public final class ListObserver implements Observer {
    public final int kind;
    public final HomeGroupAdapter adapter;

    public ListObserver(int kind, HomeGroupAdapter adapter) {
        this.kind = kind;
        this.adapter = adapter;
    }

    /** A copy is handed on, as the view model changes and posts its list again in place. */
    @Override
    public final void onChanged(Object value) {
        // A null value is passed on as null, and AsyncListDiffer treats that as an empty list.
        this.adapter.differ.submitList(value == null ? null : new ArrayList((List) value));
    }
}
