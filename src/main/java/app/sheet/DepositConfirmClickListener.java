/*
 * Handles the two buttons of the deposit sheet. The constructor used fixes kind, and onClick
 * switches on it. Kind 0 closes the nominal picker, reads the chosen nominal, shows the deposit
 * fragment's loading sheet and launches submitDeposit in that fragment's lifecycle scope. Kind 1
 * only closes the sheet. Both paths end by dismissing the sheet's dialog, and the close path also
 * clears the button's listener.
 */
package app.sheet;

import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.google.android.material.button.MaterialButton;

import kotlin.jvm.internal.Intrinsics;
import app.deposit.DepositFeatureContinuationKt;
import app.deposit.NominalSelectorHolder;
import id.lanmerio.whitelabel.view.deposit.DepositFeatureFragment;
import androidx.lifecycle.LifecycleOwnerKt;
import app.ui.BaseSheetFragment;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class DepositConfirmClickListener implements View.OnClickListener {
    /**
     * 0 confirms and submits, any other value only closes; the field is final and set only by the
     * two constructors.
     */
    public final int kind;
    public final MaterialButton button;
    public final DepositSheet sheet;

    /**
     * Button first, sheet second: builds the close-only listener (kind 1).
     */
    public DepositConfirmClickListener(MaterialButton materialButton, DepositSheet sheet) {
        this.kind = 1;
        this.button = materialButton;
        this.sheet = sheet;
    }

    /**
     * Sheet first, button second: builds the confirm listener (kind 0).
     */
    public DepositConfirmClickListener(DepositSheet depositSheet, MaterialButton materialButton) {
        this.kind = 0;
        this.sheet = depositSheet;
        this.button = materialButton;
    }

    @Override
    public final void onClick(View view) {
        int action = kind;
        View buttonView = this.button;
        DepositSheet depositSheet = this.sheet;
        switch (action) {
            case 0:
                // Confirms the chosen nominal and starts the deposit request.
                Intrinsics.checkNotNullParameter(depositSheet, "this$0");
                // With no depositState nothing is submitted and the button keeps its listener, but
                // the sheet is still dismissed at the end.
                NominalSelectorHolder nominalSelectorHolder = depositSheet.depositState;
                if (nominalSelectorHolder != null) {
                    DepositFeatureFragment depositFeatureFragment = nominalSelectorHolder.fragment;
                    DialogFragment nominalSheet = depositFeatureFragment.depositSheet;
                    if (nominalSheet != null) {
                        nominalSheet.dismiss();
                    }
                    String nominal = nominalSelectorHolder.selector.getNominal();
                    // With no nominal chosen, no loading sheet appears and no request starts, yet
                    // the button listener is still cleared below.
                    if (nominal != null) {
                        Fragment progressFragment = depositFeatureFragment.simpleSheet;
                        // The request only starts when the loading sheet exists and is not already
                        // added, so a second confirm while it is showing does not submit again.
                        if (progressFragment != null && !progressFragment.isAdded()) {
                            BaseSheetFragment baseSheetFragment = depositFeatureFragment.simpleSheet;
                            if (baseSheetFragment != null) {
                                baseSheetFragment.showLoading();
                            }
                            DialogFragment progressDialog = depositFeatureFragment.simpleSheet;
                            if (progressDialog != null) {
                                Dialog dialog = progressDialog.getDialog();
                                if (dialog != null) {
                                    // This only affects a dialog the fragment already has. It
                                    // stops back presses and outside taps from dismissing the
                                    // loading sheet while the request runs.
                                    dialog.setCancelable(false);
                                }
                            }
                            DialogFragment loadingDialog = depositFeatureFragment.simpleSheet;
                            if (loadingDialog != null) {
                                loadingDialog.show(depositFeatureFragment.requireActivity().getSupportFragmentManager(), "sheet_loading");
                            }
                            // The coroutine runs in the deposit fragment's lifecycle scope, so it
                            // is cancelled when that fragment is destroyed.
                            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(depositFeatureFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) (scope, continuation) -> DepositFeatureContinuationKt.submitDeposit(depositFeatureFragment, nominal, (Continuation) continuation));
                        }
                    }
                    // Cleared after the launch, so further taps on this button do nothing.
                    buttonView.setOnClickListener(null);
                }
                depositSheet.dialog.dismiss();
                return;
            default:
                // Only closes the sheet.
                Intrinsics.checkNotNullParameter(depositSheet, "this$0");
                buttonView.setOnClickListener(null);
                depositSheet.dialog.dismiss();
                return;
        }
    }
}
