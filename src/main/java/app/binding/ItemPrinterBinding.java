package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import id.lanmerio.sp21259.R;

/**
 * The views of item_printer, a row of the paired printers list.
 */
public class ItemPrinterBinding {
    public static final int layoutId = R.layout.item_printer;
    /** The views bound by id and their index in the binding's view array. */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.nameView, 2);
        viewsWithIds.put(R.id.addressView, 3);
        viewsWithIds.put(R.id.iconView, 5);
    }

    public final View root;
    public final CardView cardView;
    public final TextView nameView;
    public final TextView addressView;
    public final ImageView iconView;
    /**
     * Not read in this class.
     */
    public long dirtyFlags;

    /**
     * The parameter order, icon, card, address, name, differs from the field order. Callers must
     * pass views in this order.
     */
    public ItemPrinterBinding(View root, ImageView iconView, CardView cardView, TextView addressView, TextView nameView) {
        this.root = root;
        this.iconView = iconView;
        this.cardView = cardView;
        this.addressView = addressView;
        this.nameView = nameView;
    }

    /** The layout binds no variables, so there is nothing to refresh. */
    public void requestRebind() {
    }
}
