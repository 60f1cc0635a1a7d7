/*
 * One click handler for five actions, chosen by kind. It keeps three untyped arguments, and
 * onClick casts them to the types that kind expects. Kind 0 opens the camera for a verification
 * type, 1 copies a downline code to the clipboard, 2 submits a report, 3 confirms a bank transfer,
 * and any other kind confirms a Sesama transfer. The three submit cases share one pattern: they
 * show the fragment's loading sheet unless it is missing or already added, then launch the request
 * in that fragment's lifecycle scope, so repeated taps while loading start no second request.
 */
package app.sheet;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import account.requests.VerifyRequestHolder;
import kotlin.jvm.internal.Intrinsics;
import app.downline.ui.DownlineReferralFragment;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.jvm.internal.Ref.ObjectRef;
import app.task.SubmitReport;
import app.transfer.TransferBankConfirmJob;
import app.transfer.TransferSesamaConfirmKt;
import app.ui.BaseSheetFragment;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;

import id.lanmerio.sp21259.R;
import id.lanmerio.whitelabel.component.CpNominalSelector;
import id.lanmerio.whitelabel.view.account.CameraActivity;
import id.lanmerio.whitelabel.view.account.VerifyRequestFragment;
import id.lanmerio.whitelabel.view.helper.ReportFragment;
import id.lanmerio.whitelabel.view.transfer.TransferBankFragment;
import id.lanmerio.whitelabel.view.transfer.TransferSesamaFragment;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class MultiActionClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick; every value other than 0 to 3 goes to the Sesama transfer
     * branch.
     */
    public final int kind;

    /**
     * The meaning of each argument depends on kind; e.g. for kind 0, arg1 is the button, arg2 the
     * ContentSheet and arg3 the type string. Passing another type throws ClassCastException on
     * click.
     */
    public final Object arg1;

    public final Object arg2;

    public final Object arg3;

    public MultiActionClickListener(Object arg1, Object arg2, Object arg3, int kind) {
        this.kind = kind;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }

    @Override
    public final void onClick(View view) {
        int action = this.kind;
        Object third = this.arg3;
        Object second = this.arg2;
        Object first = this.arg1;
        switch (action) {
            case 0:
                // Opens the camera for the requested verification type.
                MaterialButton button = (MaterialButton) first;
                ContentSheet contentSheet = (ContentSheet) second;
                String type = (String) third;
                Intrinsics.checkNotNullParameter(contentSheet, "this$0");
                Intrinsics.checkNotNullParameter(type, "$type");
                // The listener is removed first, so a second tap on the same button cannot open
                // the camera again.
                button.setOnClickListener(null);
                VerifyRequestHolder holder = contentSheet.content;
                if (holder != null) {
                    VerifyRequestFragment verifyFragment = holder.fragment;
                    Intent intent = new Intent(verifyFragment.requireActivity(), CameraActivity.class);
                    Bundle bundle = new Bundle();
                    // The type reaches CameraActivity as the "type" extra, and the activity is
                    // launched through the verify fragment's permissionLauncher rather than a
                    // plain start.
                    bundle.putString("type", type);
                    intent.putExtras(bundle);
                    verifyFragment.permissionLauncher.launch(intent);
                    contentSheet.dismiss();
                    return;
                } else {
                    // A sheet whose content holder was never set throws here, after the button
                    // listener has already been cleared.
                    Intrinsics.throwUninitializedPropertyAccessException("onItemClickListener");
                    throw null;
                }
            case 1:
                // Copies the downline code to the clipboard.
                ObjectRef downlineCode = (ObjectRef) first;
                ClipboardManager clipboardManager = (ClipboardManager) second;
                DownlineReferralFragment downlineReferralFragment = (DownlineReferralFragment) third;
                Intrinsics.checkNotNullParameter(downlineCode, "$kodeDownline");
                Intrinsics.checkNotNullParameter(clipboardManager, "$clipboard");
                Intrinsics.checkNotNullParameter(downlineReferralFragment, "this$0");
                // The code sits in an ObjectRef, so the click copies whatever value the ref holds
                // at click time, not the value it held when the listener was made.
                clipboardManager.setPrimaryClip(ClipData.newPlainText("Copied Text", (CharSequence) downlineCode.element));
                Toast.makeText(downlineReferralFragment.requireContext(), "Berhasil disalin", Toast.LENGTH_SHORT).show();
                return;
            case 2:
                ReportFragment reportFragment = (ReportFragment) first;
                TextInputEditText textInputEditText = (TextInputEditText) second;
                View reportView = (View) third;
                Intrinsics.checkNotNullParameter(reportFragment, "this$0");
                Intrinsics.checkNotNullParameter(reportView, "$view");
                Fragment loadingFragment = reportFragment.loadingSheet;
                // A missing or already-added loading sheet skips the submit entirely; unlike the
                // transfer branches, this one leaves the loading dialog cancelable.
                if (loadingFragment != null && !loadingFragment.isAdded()) {
                    BaseSheetFragment baseSheetFragment = reportFragment.loadingSheet;
                    if (baseSheetFragment != null) {
                        baseSheetFragment.showLoading();
                    }
                    DialogFragment loadingDialog = reportFragment.loadingSheet;
                    if (loadingDialog != null) {
                        loadingDialog.show(reportFragment.requireActivity().getSupportFragmentManager(), "sheet_loading");
                    }
                    // The job is built before the launch and runs in the report fragment's
                    // lifecycle scope, which cancels it when that fragment is destroyed.
                    SubmitReport submitReport = new SubmitReport(textInputEditText, reportFragment, reportView);
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(reportFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) (scope, continuation) -> submitReport.submit((Continuation) continuation));
                }
                return;
            case 3: {
                View formView = (View) first;
                TransferBankFragment bankFragment = (TransferBankFragment) second;
                TextInputEditText inputField = (TextInputEditText) third;
                Intrinsics.checkNotNullParameter(formView, "$view");
                Intrinsics.checkNotNullParameter(bankFragment, "this$0");
                // The nominal selector is looked up in the passed form view; a layout without
                // R.id.nominal throws a NullPointerException at getNominal.
                View nominalView = formView.findViewById(R.id.nominal);
                String nominal = ((CpNominalSelector) nominalView).getNominal();
                if (nominal == null) {
                    nominal = "0";
                }
                // The input text is turned into a String here, before the loading sheet shows, so
                // later edits to the field do not change what is sent.
                String inputText = String.valueOf(inputField.getText());
                Fragment helperFragment = bankFragment.loader;
                if (helperFragment != null && !helperFragment.isAdded()) {
                    BaseSheetFragment helperSheet = bankFragment.loader;
                    if (helperSheet != null) {
                        helperSheet.showLoading();
                    }
                    DialogFragment helperDialog = bankFragment.loader;
                    if (helperDialog != null) {
                        Dialog dialog = helperDialog.getDialog();
                        // Made non-cancelable so that back presses or outside taps cannot hide the
                        // loading sheet while the transfer runs.
                        if (dialog != null) {
                            dialog.setCancelable(false);
                        }
                    }
                    DialogFragment loadingDialog = bankFragment.loader;
                    if (loadingDialog != null) {
                        loadingDialog.show(bankFragment.requireActivity().getSupportFragmentManager(), "sheet_loading");
                    }
                    // The authorization is read once at click time and handed to the job together
                    // with the nominal and the input text, in that order.
                    String authorization = bankFragment.getAccountViewModel().authorization();
                    TransferBankConfirmJob confirmJob = new TransferBankConfirmJob(bankFragment, nominal, inputText, authorization);
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(bankFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) (scope, continuation) -> confirmJob.run((Continuation) continuation));
                }
                return;
            }
            default: {
                View formView = (View) first;
                TransferSesamaFragment sesamaFragment = (TransferSesamaFragment) second;
                TextInputEditText inputField = (TextInputEditText) third;
                Intrinsics.checkNotNullParameter(formView, "$view");
                Intrinsics.checkNotNullParameter(sesamaFragment, "this$0");
                View nominalView = formView.findViewById(R.id.nominal);
                String nominal = ((CpNominalSelector) nominalView).getNominal();
                // A missing nominal is sent as "0", as in the bank case.
                if (nominal == null) {
                    nominal = "0";
                }
                String inputText = String.valueOf(inputField.getText());
                Fragment helperFragment = sesamaFragment.loader;
                // Same guard as the bank branch: an absent or already-added loader means no
                // request is made.
                if (helperFragment != null && !helperFragment.isAdded()) {
                    BaseSheetFragment helperSheet = sesamaFragment.loader;
                    if (helperSheet != null) {
                        helperSheet.showLoading();
                    }
                    DialogFragment helperDialog = sesamaFragment.loader;
                    if (helperDialog != null) {
                        Dialog dialog = helperDialog.getDialog();
                        if (dialog != null) {
                            dialog.setCancelable(false);
                        }
                    }
                    DialogFragment loadingDialog = sesamaFragment.loader;
                    if (loadingDialog != null) {
                        loadingDialog.show(sesamaFragment.requireActivity().getSupportFragmentManager(), "sheet_loading");
                    }
                    // A final copy is needed because nominal was reassigned above, and a lambda
                    // can only capture effectively final locals. confirmTransfer takes the input
                    // text before the nominal, the reverse of the bank job's order.
                    String sesamaNominal = nominal;
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(sesamaFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) (scope, continuation) -> TransferSesamaConfirmKt.confirmTransfer(sesamaFragment, inputText, sesamaNominal, (Continuation) continuation));
                }
                return;
            }
        }
    }
}
