package i2;

import androidx.recyclerview.widget.RecyclerView;

import recycler.BaseAdapter;
import recycler.BaseViewHolder;

/**
 * RecyclerView.Adapter under its shrunk names: a item count, h bind, i create, e range inserted,
 * f range removed.
 */
public abstract class q0_2 extends BaseAdapter {
    public abstract int a();

    public abstract void h(p1_2 holder, int position);

    public abstract p1_2 i(RecyclerView parent);

    @Override
    public final int getItemCount() {
        return a();
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder holder, int position) {
        h((p1_2) holder, position);
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(RecyclerView parent) {
        return i(parent);
    }

    public final void e(int start, int count) {
        notifyItemRangeInserted(start, count);
    }

    public final void f(int start, int count) {
        notifyItemRangeRemoved(start, count);
    }
}
