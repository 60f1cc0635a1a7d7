/*
 * Turns a tapped row index into navigation to the transfer detail screen. invoke unboxes the index
 * and passes it to openTransferDetail. That method looks the row up in the matching list of the
 * fragment's transfer view model, then sends the row's id and a typeTransfer label as navigation
 * arguments. Both branches use the same action id and the same argument keys.
 */
package app.transfer;

import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import id.lanmerio.sp21259.R;
import id.lanmerio.whitelabel.modelnetwork.TransferBank;
import id.lanmerio.whitelabel.modelnetwork.TransferSesama;
import id.lanmerio.whitelabel.view.transfer.TrasferHistoryFragment;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Opens the detail screen for a tapped history row; mode 0 uses the "app" list and any other value
 * uses the "sendmoney" list.
 */
public final class HistoryItemClickHandler extends Lambda implements Function1 {
    /**
     * Fixed at construction; it chooses both the list and the typeTransfer label.
     */
    public final int mode;
    public final TrasferHistoryFragment fragment;

    public HistoryItemClickHandler(TrasferHistoryFragment fragment, int mode) {
        super(1);
        this.mode = mode;
        this.fragment = fragment;
    }

    public final void openTransferDetail(int position) {
        int mode = this.mode;
        // Typed as Number, so the conditional below stays a reference; a missing row then yields
        // the text "null" instead of unboxing null.
        Number missingId = null;
        TrasferHistoryFragment fragment = this.fragment;
        switch (mode) {
            case 0: {
                ArrayList list = (ArrayList) fragment.getSecureViewModel().sesamaList.getValue();
                TransferSesama sesama;
                if (list != null) {
                    // position must be a valid index, otherwise ArrayList.get throws
                    // IndexOutOfBoundsException.
                    sesama = (TransferSesama) list.get(position);
                } else {
                    sesama = null;
                }
                // Example: a row with id 42 gives "42"; with no list loaded the id is "null".
                String idTransfer = String.valueOf(sesama != null ? sesama.getId() : missingId);
                NavController navController = NavHostFragment.findNavController(fragment);
                Bundle bundle = new Bundle();
                bundle.putString("typeTransfer", "app");
                bundle.putString("idTransfer", idTransfer);
                navController.navigate(R.id.action_trasferHistoryFragment_to_transferDetailFragment, bundle);
                return;
            }
            default: {
                ArrayList list = (ArrayList) fragment.getSecureViewModel().bankList.getValue();
                TransferBank bank;
                if (list != null) {
                    bank = (TransferBank) list.get(position);
                } else {
                    bank = null;
                }
                // Same lookup against bankList, labelled "sendmoney".
                String idTransfer = String.valueOf(bank != null ? bank.getId() : missingId);
                NavController navController = NavHostFragment.findNavController(fragment);
                Bundle bundle = new Bundle();
                bundle.putString("typeTransfer", "sendmoney");
                bundle.putString("idTransfer", idTransfer);
                navController.navigate(R.id.action_trasferHistoryFragment_to_transferDetailFragment, bundle);
                return;
            }
        }
    }

    @Override
    public final Object invoke(Object index) {
        Unit unit = Unit.INSTANCE;
        // The index is cast to Number, so any other argument type throws ClassCastException; both
        // branches do the same thing.
        switch (mode) {
            case 0:
                int position = ((Number) index).intValue();
                this.openTransferDetail(position);
                return unit;
            default:
                int row = ((Number) index).intValue();
                this.openTransferDetail(row);
                return unit;
        }
    }
}
