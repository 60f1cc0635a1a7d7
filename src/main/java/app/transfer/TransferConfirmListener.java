package app.transfer;

import android.app.Dialog;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import app.confirm.SubmitListener;
import app.confirm.TransferBankRequest;
import app.lifecycle.LifecycleScopes;
import app.compat.KotlinIntrinsics;
import app.ui.BaseSheetFragment;
import app.ui.ViewModelFragment;
import id.lanmerio.whitelabel.view.transfer.TransferBankFragment;
import id.lanmerio.whitelabel.view.transfer.TransferSesamaFragment;

/**
 * Confirm handler whose $id picks the flow: 0 submits a bank transfer, any other value an app
 * (sesama) transfer.
 */
public final class TransferConfirmListener implements SubmitListener {
    public final int $id;
    public final ViewModelFragment fragment;

    public TransferConfirmListener(ViewModelFragment viewModelFragment, int i2) {
        this.$id = i2;
        this.fragment = viewModelFragment;
    }

    public final void submitTransfer(TransferBankRequest request) {
        int i2 = this.$id;
        ViewModelFragment viewModelFragment = this.fragment;
        switch (i2) {
            case 0: {
                TransferBankFragment bankFragment = (TransferBankFragment) viewModelFragment;
                Fragment sheet = bankFragment.loadingSheet;
                // Show the loading sheet only once, then start the transfer
                if (sheet != null && !sheet.isAdded()) {
                    BaseSheetFragment loadingSheet = bankFragment.loadingSheet;
                    if (loadingSheet != null) {
                        // prepare runs before show, so the sheet is set up before it appears.
                        loadingSheet.prepare();
                    }
                    DialogFragment dialogFragment = bankFragment.loadingSheet;
                    if (dialogFragment != null) {
                        Dialog dialog = dialogFragment.mDialog;
                        if (dialog != null) {
                            // The dialog is made non-cancelable so the user can't dismiss the
                            // loading sheet while the transfer runs.
                            dialog.setCancelable(false);
                        }
                    }
                    DialogFragment sheetToShow = bankFragment.loadingSheet;
                    if (sheetToShow != null) {
                        sheetToShow.show(bankFragment.requireActivity().getSupportFragmentManager(), "sheet_loading");
                    }
                    // Runs in the fragment's lifecycle scope, so leaving the fragment cancels the
                    // submit.
                    KotlinIntrinsics.launch(LifecycleScopes.lifecycleScope(bankFragment), null, new TransferBankSubmitJob(bankFragment, request, null), 3);
                }
                return;
            }
            default: {
                TransferSesamaFragment sesamaFragment = (TransferSesamaFragment) viewModelFragment;
                Fragment sheet = sesamaFragment.loadingSheet;
                // Without a loading sheet nothing is submitted, so loadingSheet must be set before
                // confirming.
                if (sheet != null && !sheet.isAdded()) {
                    BaseSheetFragment loadingSheet = sesamaFragment.loadingSheet;
                    if (loadingSheet != null) {
                        loadingSheet.prepare();
                    }
                    DialogFragment dialogFragment = sesamaFragment.loadingSheet;
                    if (dialogFragment != null) {
                        Dialog dialog = dialogFragment.mDialog;
                        if (dialog != null) {
                            dialog.setCancelable(false);
                        }
                    }
                    DialogFragment sheetToShow = sesamaFragment.loadingSheet;
                    if (sheetToShow != null) {
                        sheetToShow.show(sesamaFragment.requireActivity().getSupportFragmentManager(), "sheet_loading");
                    }
                    // Same flow as the bank branch, but it starts the sesama submit job.
                    KotlinIntrinsics.launch(LifecycleScopes.lifecycleScope(sesamaFragment), null, new TransferSesamaSubmit(sesamaFragment, request, null), 3);
                }
                return;
            }
        }
    }
}
