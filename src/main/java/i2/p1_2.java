package i2;

import android.view.View;

import recycler.BaseViewHolder;

/**
 * RecyclerView.ViewHolder under its shrunk name; a is the item view.
 */
public abstract class p1_2 extends BaseViewHolder {
    public final View a;

    public p1_2(View view) {
        super(view);
        this.a = view;
    }
}
