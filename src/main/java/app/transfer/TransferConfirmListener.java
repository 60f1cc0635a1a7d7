/*
 * Starts a transfer once the user confirms, for either the bank screen or the sesama screen
 * depending on mode. submitTransfer casts the stored fragment to the type that mode needs and
 * shows that fragment's loading sheet as a non-cancelable dialog. It then launches the submit work
 * in the fragment's lifecycle scope with the confirmed request. The sheet's added state is checked
 * first, so a second confirm while the sheet is showing starts nothing.
 */
package app.transfer;

import android.app.Dialog;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import app.confirm.SubmitListener;
import app.transfer.TransferBankRequest;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import app.ui.BaseSheetFragment;
import app.ui.ViewModelFragment;
import id.lanmerio.whitelabel.view.transfer.TransferBankFragment;
import id.lanmerio.whitelabel.view.transfer.TransferSesamaFragment;

import kotlin.coroutines.EmptyCoroutineContext;

/**
 * Confirm handler whose mode picks the flow: 0 submits a bank transfer, any other value an app
 * (sesama) transfer.
 */
public final class TransferConfirmListener implements SubmitListener {
    public final int mode;
    /**
     * Cast to TransferBankFragment in mode 0 and to TransferSesamaFragment otherwise; a mismatch
     * throws ClassCastException.
     */
    public final ViewModelFragment fragment;

    public TransferConfirmListener(ViewModelFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    public final void submitTransfer(TransferBankRequest request) {
        int mode = this.mode;
        ViewModelFragment fragment = this.fragment;
        switch (mode) {
            case 0: {
                TransferBankFragment bankFragment = (TransferBankFragment) fragment;
                // When no loader is set, nothing happens at all: no sheet is shown and no transfer
                // starts.
                Fragment sheet = bankFragment.loader;
                // Show the loading sheet only once, then start the transfer
                if (sheet != null && !sheet.isAdded()) {
                    BaseSheetFragment loadingSheet = bankFragment.loader;
                    if (loadingSheet != null) {
                        // showLoading runs before show, so the sheet is set up before it appears.
                        loadingSheet.showLoading();
                    }
                    DialogFragment dialogFragment = bankFragment.loader;
                    if (dialogFragment != null) {
                        Dialog dialog = ((BaseSheetFragment) dialogFragment).dialog;
                        if (dialog != null) {
                            // This is set before show, so the user cannot dismiss the sheet with
                            // back or an outside tap while the request runs.
                            dialog.setCancelable(false);
                        }
                    }
                    DialogFragment sheetToShow = bankFragment.loader;
                    if (sheetToShow != null) {
                        // The tag "sheet_loading" names the sheet in the activity's fragment
                        // manager.
                        sheetToShow.show(bankFragment.requireActivity().getSupportFragmentManager(), "sheet_loading");
                    }
                    // The job is tied to the fragment's lifecycle scope, so it is cancelled when
                    // that lifecycle is destroyed.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(bankFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new TransferBankSubmitJob(bankFragment, request).run((kotlin.coroutines.Continuation) continuation));
                }
                return;
            }
            default: {
                TransferSesamaFragment sesamaFragment = (TransferSesamaFragment) fragment;
                Fragment sheet = sesamaFragment.loader;
                // Same sequence for the sesama screen, ending in
                // TransferSesamaSubmitKt.submitTransfer instead of TransferBankSubmitJob.
                if (sheet != null && !sheet.isAdded()) {
                    BaseSheetFragment loadingSheet = sesamaFragment.loader;
                    if (loadingSheet != null) {
                        loadingSheet.showLoading();
                    }
                    DialogFragment dialogFragment = sesamaFragment.loader;
                    if (dialogFragment != null) {
                        Dialog dialog = ((BaseSheetFragment) dialogFragment).dialog;
                        if (dialog != null) {
                            dialog.setCancelable(false);
                        }
                    }
                    DialogFragment sheetToShow = sesamaFragment.loader;
                    if (sheetToShow != null) {
                        sheetToShow.show(sesamaFragment.requireActivity().getSupportFragmentManager(), "sheet_loading");
                    }
                    // The confirmed request is handed on unchanged.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(sesamaFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> TransferSesamaSubmitKt.submitTransfer(sesamaFragment, request, (kotlin.coroutines.Continuation) continuation));
                }
                return;
            }
        }
    }
}
