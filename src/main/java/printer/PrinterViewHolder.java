package printer;

import app.binding.ItemPrinterBinding;
import app.bluetooth.print.PrinterListener;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A row of the printer list; taps go to the printer dialog behind listener.
 */
public final class PrinterViewHolder extends RecyclerView.ViewHolder {
    public final ItemPrinterBinding binding;
    public final PrinterListener listener;

    public PrinterViewHolder(ItemPrinterBinding binding, PrinterListener listener) {
        // The row's root view becomes the holder's item view; binding reaches its child views.
        super(binding.root);
        this.binding = binding;
        this.listener = listener;
    }
}
