package app.ui;

import android.view.View;

import i2.p1_2;

/**
 * Holder that only passes its item view to the superclass.
 */
public final class ItemViewHolder extends p1_2 {
    public ItemViewHolder(View view) {
        super(view);
    }
}
