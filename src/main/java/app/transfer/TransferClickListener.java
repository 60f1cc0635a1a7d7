/*
 * One click listener class serves two fragments, chosen by an int fixed at construction. Mode 0
 * expects a TrasferHistoryFragment and asks its transfer view model for the page after the current
 * one, choosing the bank or sesama loader from historyType. Any other mode expects a
 * TransferSesamaFragment and navigates to the history screen with typeTransfer "app".
 */
package app.transfer;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;
import app.main.AccountViewModel;
import androidx.navigation.NavDirections;
import kotlin.jvm.internal.Intrinsics;
import app.ui.ViewModelFragment;
import id.lanmerio.whitelabel.view.transfer.TransferSesamaFragment;
import id.lanmerio.whitelabel.view.transfer.TrasferHistoryFragment;

/**
 * Click handler whose mode picks the screen: 0 loads the next history page, any other value opens
 * history.
 */
public final class TransferClickListener implements View.OnClickListener {
    public final int mode;
    /**
     * onClick casts this to a concrete fragment type, so a mode paired with the wrong fragment
     * throws ClassCastException.
     */
    public final ViewModelFragment fragment;

    public TransferClickListener(ViewModelFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        ViewModelFragment host = this.fragment;
        switch (mode) {
            case 0: {
                TrasferHistoryFragment fragment = (TrasferHistoryFragment) host;
                Number page = fragment.getSecureViewModel().page;
                // Before any page is set, nothing is loaded; an unknown historyType also does
                // nothing.
                if (page != null) {
                    int intValue = page.intValue();
                    if (Intrinsics.areEqual(fragment.historyType, "app")) {
                        TransferViewModel viewModel = fragment.getSecureViewModel();
                        AccountViewModel sharedViewModel = fragment.getAccountViewModel();
                        // Example: page 2 requests page 3. The request always differs from the
                        // current page, so the load method always launches a fetch.
                        intValue++;
                        viewModel.loadSesamaPage(sharedViewModel, intValue);
                    } else if (Intrinsics.areEqual(fragment.historyType, "sendmoney")) {
                        TransferViewModel viewModel = fragment.getSecureViewModel();
                        AccountViewModel sharedViewModel = fragment.getAccountViewModel();
                        intValue++;
                        viewModel.loadBankPage(sharedViewModel, intValue);
                    }
                }
                return;
            }
            default: {
                TransferSesamaFragment fragment = (TransferSesamaFragment) host;
                NavDirections directions;
                // A value of 12 selects TransferToHistoryFallbackAction; both actions use the same
                // action id and the same argument bundle.
                switch (TransferConstants.PAGE_CONFIG.value) {
                    case 12:
                        directions = new TransferToHistoryFallbackAction("app");
                        break;
                    default:
                        directions = new TransferToHistoryAction("app");
                        break;
                }
                NavHostFragment.findNavController(fragment).navigate(directions);
                return;
            }
        }
    }
}
