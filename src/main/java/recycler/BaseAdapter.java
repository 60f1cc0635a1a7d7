package recycler;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Adapter whose rows depend only on the adapter's own kind, so holders are built from the parent
 * alone.
 */
public abstract class BaseAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    public abstract BaseViewHolder onCreateViewHolder(RecyclerView parent);

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateViewHolder((RecyclerView) parent);
    }
}
