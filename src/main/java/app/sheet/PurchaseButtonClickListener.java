/*
 * One click handler shared by several screens. The action code picks a branch, and that branch
 * casts the four Object fields to the types it needs, so the field names fit only some branches.
 * Actions 0, 1 and 5 show a loading sheet and launch their request in the owning fragment's
 * lifecycle scope. Action 2 reselects the stored Bluetooth printer, and 3, 4 and the default
 * branch open confirmation dialogs. Action 6 fills in and shows the deposit confirmation sheet.
 * Callers must put each object in the slot its branch reads, or the cast throws
 * ClassCastException.
 */
package app.sheet;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import app.bluetooth.print.PrinterDialog;
import app.bluetooth.print.PrintDialogListener;

import id.lanmerio.sp21259.R;
import id.lanmerio.whitelabel.component.CpDepositSelector;
import id.lanmerio.whitelabel.component.CpNominalSelector;
import id.lanmerio.whitelabel.model.Detail;
import id.lanmerio.whitelabel.modelnetwork.Bank;
import id.lanmerio.whitelabel.modelnetwork.Product;
import id.lanmerio.whitelabel.view.account.AccountPasswordFragment;
import id.lanmerio.whitelabel.view.account.AccountPinFragment;
import id.lanmerio.whitelabel.view.account.AccountQuestionFragment;
import id.lanmerio.whitelabel.view.deposit.DepositFeatureFragment;
import id.lanmerio.whitelabel.view.downline.DownlineNewFragment;
import id.lanmerio.whitelabel.view.downline.DownlineWithdrawFragment;
import id.lanmerio.whitelabel.view.purchase.PurchasePrabayarFragment;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;


import account.requests.PinConfirmation;
import account.requests.SecurityQuestionActionKt;

import kotlin.jvm.internal.Intrinsics;
import app.downline.ui.DownlineWithdrawHolder;
import app.downline.ui.DownlineWithdrawSubmit;
import app.home.adapter.DetailRowAdapter;
import app.nav.ConfirmAnswerHandler;
import app.purchase.handlers.PrabayarItemClickListener;
import app.purchase.handlers.PrabayarOrderRequestKt;
import app.ui.BaseSheetFragment;

import util.AppUtils;
import util.DialogHelper;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import androidx.core.content.ContextCompat;
import kotlin.collections.CollectionsKt;

public final class PurchaseButtonClickListener implements View.OnClickListener {
    /**
     * 0 purchase, 1 withdrawal, 2 printer, 3 password, 4 PIN, 5 security questions, 6 deposit; any
     * other value runs the downline signup branch.
     */
    public final int action;
    /**
     * The four slots hold different types per action; for example, in action 2 button holds the
     * PrinterDialog and sheet holds a Context.
     */
    public final Object button;
    public final Object input;
    public final Object sheet;
    public final Object value;

    /**
     * Fixes action 1 and fills the slots that case 1 reads back: sheet, nominal in value, the edit
     * text in input, and the button.
     */
    public PurchaseButtonClickListener(WithdrawSheet downlineWithdrawSheet, String nominal, TextInputEditText textInputEditText, MaterialButton materialButton) {
        this.action = 1;
        this.sheet = downlineWithdrawSheet;
        this.value = nominal;
        this.input = textInputEditText;
        this.button = materialButton;
    }

    /**
     * The argument order is button, sheet, value, input. PurchaseSheet passes (buyButton, this,
     * number, product, 0), so case 0 finds the Product in the input slot.
     */
    public PurchaseButtonClickListener(Object button, Object sheet, Object value, Object input, int action) {
        this.action = action;
        this.button = button;
        this.sheet = sheet;
        this.value = value;
        this.input = input;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Declared up front because case 0 assigns them inside its null-check conditions.
        Editable sellingPriceText;
        Editable pinText;
        String pin;
        String sellingPrice;
        switch (this.action) {
            case 0:
                PurchaseSheet purchaseSheet = (PurchaseSheet) this.sheet;
                MaterialButton buyButton = (MaterialButton) this.button;
                String number = (String) this.value;
                Product product = (Product) this.input;
                Intrinsics.checkNotNullParameter(purchaseSheet, "this$0");
                Intrinsics.checkNotNullParameter(product, "$product");
                // Detaching first means a repeat tap on the buy button does nothing while this
                // order is handled.
                buyButton.setOnClickListener(null);
                Dialog sheetDialog = purchaseSheet.dialog;
                TextInputEditText pinInput = (TextInputEditText) sheetDialog.findViewById(R.id.pin);
                // A missing view, text or string falls back to "", so the order call always gets
                // non-null strings.
                if (pinInput == null || (pinText = pinInput.getText()) == null || (pin = pinText.toString()) == null) {
                    pin = "";
                }
                TextInputEditText sellingPriceInput = (TextInputEditText) sheetDialog.findViewById(R.id.selling_price);
                if (sellingPriceInput == null || (sellingPriceText = sellingPriceInput.getText()) == null || (sellingPrice = sellingPriceText.toString()) == null) {
                    sellingPrice = "";
                }
                // If this was never set, the call throws UninitializedPropertyAccessException
                // naming onItemClickListener; the throw null after it is never reached.
                PrabayarItemClickListener prabayarItemClickListener = purchaseSheet.itemClickListener;
                if (prabayarItemClickListener == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("onItemClickListener");
                    throw null;
                }
                // A null number skips the order but still reaches the dismiss below.
                if (number != null) {
                    PurchasePrabayarFragment purchasePrabayarFragment = prabayarItemClickListener.fragment;
                    Fragment loaderFragment = purchasePrabayarFragment.loader;
                    // An order is sent only when the loader exists and isAdded() is false, so nothing is
                    // sent while the loader is in that state.
                    if (loaderFragment != null && !loaderFragment.isAdded()) {
                        BaseSheetFragment baseSheetFragment = purchasePrabayarFragment.loader;
                        if (baseSheetFragment != null) {
                            // The loader is put into its loading state before it is shown with tag
                            // sheet_loading. The isAdded check above keeps the same fragment from
                            // being shown twice, which the fragment manager rejects.
                            baseSheetFragment.showLoading();
                        }
                        DialogFragment loaderDialog = purchasePrabayarFragment.loader;
                        if (loaderDialog != null) {
                            loaderDialog.show(purchasePrabayarFragment.requireActivity().getSupportFragmentManager(), "sheet_loading");
                        }
                        // Read before the launch, so the coroutine uses the authorization value
                        // from the moment of the click.
                        String authorization = purchasePrabayarFragment.getAccountViewModel().authorization();
                        LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(purchasePrabayarFragment);
                        PurchasePrabayarFragment orderFragment = prabayarItemClickListener.fragment;
                        // Copied into new locals because pin and sellingPrice are assigned inside
                        // conditions, so they are not effectively final and a lambda cannot
                        // capture them.
                        String orderPin = pin;
                        String orderPrice = sellingPrice;
                        // The lambda calls prabayarOrderRequest and returns Unit; it is cancelled
                        // along with the fragment's lifecycle scope.
                        BuildersKt.launch(lifecycleScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) (scope, continuation) -> {
                            PrabayarOrderRequestKt.prabayarOrderRequest(orderFragment, authorization, number, orderPin, orderPrice, product);
                            return Unit.INSTANCE;
                        });
                    }
                }
                // Runs whatever happened above, so the sheet closes even when no order was sent.
                purchaseSheet.dismiss();
                return;
            case 1:
                WithdrawSheet downlineWithdrawSheet = (WithdrawSheet) this.sheet;
                String withdrawNominal = (String) this.value;
                TextInputEditText withdrawInput = (TextInputEditText) this.input;
                MaterialButton withdrawButton = (MaterialButton) this.button;
                Intrinsics.checkNotNullParameter(downlineWithdrawSheet, "this$0");
                // The nominal must be non-null or this throws, whereas the input view may be null.
                Intrinsics.checkNotNullParameter(withdrawNominal, "$nominal");
                DownlineWithdrawHolder downlineWithdrawHolder = downlineWithdrawSheet.holder;
                // Without a holder nothing is submitted, but the listener is still removed and the
                // dialog still dismissed.
                if (downlineWithdrawHolder != null) {
                    // A missing input or a null Editable becomes the text "null", because
                    // String.valueOf is applied to a null Object.
                    String inputText = String.valueOf(withdrawInput != null ? withdrawInput.getText() : null);
                    DownlineWithdrawFragment downlineWithdrawFragment = downlineWithdrawHolder.fragment;
                    Fragment withdrawLoaderFragment = downlineWithdrawFragment.simpleSheet;
                    // As with purchases, the withdrawal is sent only when the loader is present
                    // and isAdded() is false.
                    if (withdrawLoaderFragment != null && !withdrawLoaderFragment.isAdded()) {
                        BaseSheetFragment withdrawLoader = downlineWithdrawFragment.simpleSheet;
                        if (withdrawLoader != null) {
                            withdrawLoader.showLoading();
                        }
                        DialogFragment withdrawLoaderDialog = downlineWithdrawFragment.simpleSheet;
                        if (withdrawLoaderDialog != null) {
                            withdrawLoaderDialog.show(downlineWithdrawFragment.requireActivity().getSupportFragmentManager(), "sheet_loading");
                        }
                        // Captures the fragment, nominal and entered text at click time; the
                        // coroutine's continuation is passed to invoke.
                        DownlineWithdrawSubmit withdrawSubmit = new DownlineWithdrawSubmit(downlineWithdrawFragment, withdrawNominal, inputText);
                        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(downlineWithdrawFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) (scope, continuation) -> withdrawSubmit.invoke((Continuation) continuation));
                    }
                }
                // Unlike case 0, the listener is removed only after the submit, and the sheet's
                // dialog is dismissed directly rather than through the fragment.
                withdrawButton.setOnClickListener(null);
                downlineWithdrawSheet.dialog.dismiss();
                return;
            case 2:
                PrinterDialog printerDialog = (PrinterDialog) this.button;
                Context context = (Context) this.sheet;
                TextView lastPrintName = (TextView) this.value;
                TextView lastPrintBound = (TextView) this.input;
                Intrinsics.checkNotNullParameter(printerDialog, "this$0");
                Intrinsics.checkNotNullParameter(context, "$context");
                Intrinsics.checkNotNullParameter(lastPrintName, "$txvLastPrintName");
                Intrinsics.checkNotNullParameter(lastPrintBound, "$txvLastPrintBound");
                // Reads the last printer address from the print preferences; with none stored, the
                // click does nothing.
                String printerAddress = context.getSharedPreferences("print", Context.MODE_PRIVATE).getString("printAddress", null);
                if (printerAddress != null) {
                    BluetoothAdapter bluetoothAdapter = printerDialog.getBluetoothAdapter();
                    // getRemoteDevice builds a device from the stored address and throws
                    // IllegalArgumentException for a malformed one; with no adapter, the selection
                    // becomes null.
                    printerDialog.setSelectedDevice(bluetoothAdapter != null ? bluetoothAdapter.getRemoteDevice(printerAddress) : null);
                    BluetoothDevice bluetoothDevice = printerDialog.getSelectedDevice();
                    if (bluetoothDevice != null) {
                        // The two labels show the name and address of the device just selected.
                        lastPrintName.setText(bluetoothDevice.getName());
                        lastPrintBound.setText(bluetoothDevice.getAddress());
                    }
                    BluetoothSocket bluetoothSocket = printerDialog.getSocket();
                    // When a connected socket already belongs to the selected device, the listener
                    // is only notified and no new connection is made; areEqual also treats two
                    // nulls as equal.
                    if (bluetoothSocket != null && bluetoothSocket.isConnected() && Intrinsics.areEqual(printerDialog.getPairedDevice(), printerDialog.getSelectedDevice())) {
                        BluetoothDevice connectedDevice = printerDialog.getSelectedDevice();
                        // A null selection returns without notifying or connecting.
                        if (connectedDevice != null) {
                            PrintDialogListener printerListener = printerDialog.getListener();
                            if (printerListener != null) {
                                printerListener.onDeviceConnected(connectedDevice);
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    // Covers no socket, a closed socket, or a socket paired with a different
                    // device.
                    printerDialog.connectSelected();
                    return;
                }
                return;
            case 3:
                TextInputEditText oldPasswordInput = (TextInputEditText) this.button;
                TextInputEditText newPasswordInput = (TextInputEditText) this.sheet;
                TextInputEditText confirmPasswordInput = (TextInputEditText) this.value;
                AccountPasswordFragment accountPasswordFragment = (AccountPasswordFragment) this.input;
                Intrinsics.checkNotNullParameter(accountPasswordFragment, "this$0");
                // A null text becomes the string "null" through String.valueOf; the same holds for
                // the other inputs read this way.
                String oldPassword = String.valueOf(oldPasswordInput.getText());
                String newPassword = String.valueOf(newPasswordInput.getText());
                String confirmPassword = String.valueOf(confirmPasswordInput.getText());
                Drawable passwordIcon = ContextCompat.getDrawable(accountPasswordFragment.requireContext(), R.drawable.ic_res_info);
                Context passwordContext = accountPasswordFragment.requireContext();
                // Receives the old, new and confirm passwords in that order with mode 1, and is
                // passed as the dialog's action.
                ConfirmAnswerHandler passwordAction = new ConfirmAnswerHandler(accountPasswordFragment, oldPassword, newPassword, confirmPassword, 1);
                (accountPasswordFragment.alertDialog = DialogHelper.buildAlertSheet(passwordContext, "Konfirmasi", "Anda yakin akan merubah kata sandi akun?", passwordIcon, "Ya", "Batal", passwordAction)).show();
                return;
            case 4:
                SwitchCompat switchCompat = (SwitchCompat) this.button;
                TextInputEditText firstPinInput = (TextInputEditText) this.sheet;
                TextInputEditText secondPinInput = (TextInputEditText) this.value;
                AccountPinFragment accountPinFragment = (AccountPinFragment) this.input;
                Intrinsics.checkNotNullParameter(accountPinFragment, "this$0");
                // The switch state is read at click time. PinConfirmation takes the second PIN
                // before the first.
                boolean isChecked = switchCompat.isChecked();
                String firstPin = String.valueOf(firstPinInput.getText());
                String secondPin = String.valueOf(secondPinInput.getText());
                Drawable pinIcon = ContextCompat.getDrawable(accountPinFragment.requireContext(), R.drawable.ic_res_info);
                Context pinContext = accountPinFragment.requireContext();
                PinConfirmation pinConfirmation = new PinConfirmation(accountPinFragment, secondPin, firstPin, isChecked);
                (accountPinFragment.alertDialog = DialogHelper.buildAlertSheet(pinContext, "Simpan", "Anda yakin akan merubah pin akun?", pinIcon, "Ya", "Batal", pinConfirmation)).show();
                return;
            case 5:
                AccountQuestionFragment accountQuestionFragment = (AccountQuestionFragment) this.button;
                AutoCompleteTextView autoCompleteTextView = (AutoCompleteTextView) this.sheet;
                TextInputEditText firstQuestionInput = (TextInputEditText) this.value;
                TextInputEditText secondQuestionInput = (TextInputEditText) this.input;
                Intrinsics.checkNotNullParameter(accountQuestionFragment, "this$0");
                // The fragment's dialog field holds the loading sheet, here typed as a Fragment
                // for the isAdded check.
                Fragment questionLoaderFragment = accountQuestionFragment.dialog;
                // Questions are saved only when the loader exists and isAdded() is false; otherwise the
                // click does nothing.
                if (questionLoaderFragment != null && !questionLoaderFragment.isAdded()) {
                    BaseSheetFragment questionLoader = accountQuestionFragment.dialog;
                    if (questionLoader != null) {
                        questionLoader.showLoading();
                    }
                    DialogFragment questionLoaderDialog = accountQuestionFragment.dialog;
                    if (questionLoaderDialog != null) {
                        questionLoaderDialog.show(accountQuestionFragment.requireActivity().getSupportFragmentManager(), "sheet_loading");
                    }
                    // The question picker and both answer inputs are passed, and the security
                    // question call receives the coroutine's continuation.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(accountQuestionFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) (scope, continuation) -> SecurityQuestionActionKt.securityQuestionAction(accountQuestionFragment, autoCompleteTextView, firstQuestionInput, secondQuestionInput, (Continuation) continuation));
                    return;
                }
                return;
            case 6:
                CpNominalSelector cpNominalSelector = (CpNominalSelector) this.button;
                DepositFeatureFragment depositFeatureFragment = (DepositFeatureFragment) this.sheet;
                FragmentManager fragmentManager = (FragmentManager) this.value;
                CpDepositSelector cpDepositSelector = (CpDepositSelector) this.input;
                Intrinsics.checkNotNullParameter(depositFeatureFragment, "this$0");
                Intrinsics.checkNotNullParameter(fragmentManager, "$fragmentManager");
                // May be null, in which case the confirmation is not shown.
                String nominal = cpNominalSelector.getNominal();
                Fragment nominalFragment = depositFeatureFragment.depositSheet;
                // Confirmation requires all three: the deposit sheet not yet added, a non-null
                // nominal, and a chosen bank.
                if (nominalFragment != null && !nominalFragment.isAdded() && nominal != null) {
                    Bank bank = depositFeatureFragment.bank;
                    if (bank != null) {
                        DepositSheet depositSheet = depositFeatureFragment.depositSheet;
                        if (depositSheet != null) {
                            Dialog depositDialog = depositSheet.dialog;
                            // The deposit sheet's dialog content is replaced with the confirm
                            // layout on every such click.
                            depositDialog.setContentView(R.layout.df_sheet_deposit_confirm);
                            Detail[] details = new Detail[2];
                            // Long.parseLong throws NumberFormatException unless the normalized
                            // nominal is a plain integer string.
                            details[0] = new Detail("Nominal", AppUtils.formatRupiah(Long.parseLong(AppUtils.normalizeRupiah(nominal)), true), false, true);
                            details[1] = new Detail("Metode Pembayaran", bank.getPayment_name(), false, true);
                            ArrayList detailList = CollectionsKt.arrayListOf(details);
                            RecyclerView recyclerView = (RecyclerView) depositDialog.findViewById(R.id.rv_detail);
                            if (recyclerView != null) {
                                recyclerView.setAdapter(new DetailRowAdapter(detailList));
                            }
                            MaterialButton confirmButton = (MaterialButton) depositDialog.findViewById(R.id.positive_button);
                            MaterialButton laterButton = (MaterialButton) depositDialog.findViewById(R.id.negative_button);
                            if (confirmButton != null) {
                                confirmButton.setText("Deposit");
                            }
                            if (laterButton != null) {
                                laterButton.setText("Nanti");
                            }
                            if (confirmButton != null) {
                                // Confirm and later use different DepositConfirmClickListener
                                // constructors, told apart by the order of sheet and button.
                                confirmButton.setOnClickListener(new DepositConfirmClickListener(depositSheet, confirmButton));
                            }
                            if (laterButton != null) {
                                laterButton.setOnClickListener(new DepositConfirmClickListener(laterButton, depositSheet));
                            }
                        }
                        DialogFragment nominalDialogFragment = depositFeatureFragment.depositSheet;
                        if (nominalDialogFragment != null) {
                            // Shown on the fragment manager passed in by the caller, under tag
                            // sheet_confirm_deposit.
                            nominalDialogFragment.show(fragmentManager, "sheet_confirm_deposit");
                            return;
                        }
                        return;
                    }
                }
                // Reached only when the confirmation was not shown. If no bank is chosen, the
                // deposit description turns the error colour; if a bank is chosen but the nominal
                // is null or the sheet is already added, nothing happens.
                if (depositFeatureFragment.bank == null && cpDepositSelector != null) {
                    TextView descriptionView = (TextView) cpDepositSelector.findViewById(R.id.txvDepositDescription);
                    if (descriptionView != null) {
                        Context descriptionContext = descriptionView.getContext();
                        Intrinsics.checkNotNullExpressionValue(descriptionContext, "getContext(...)");
                        descriptionView.setTextColor(AppUtils.getColorCompat(descriptionContext, R.color.md_theme_error));
                        return;
                    }
                    return;
                }
                return;
            default:
                // Any action code not listed above lands here.
                DownlineNewFragment downlineNewFragment = (DownlineNewFragment) this.button;
                View rootView = (View) this.sheet;
                TextInputEditText firstDownlineInput = (TextInputEditText) this.value;
                TextInputEditText secondDownlineInput = (TextInputEditText) this.input;
                Intrinsics.checkNotNullParameter(downlineNewFragment, "this$0");
                Intrinsics.checkNotNullParameter(rootView, "$view");
                Context downlineContext = downlineNewFragment.requireContext();
                // Mode 2 with the fragment, its root view and both inputs; the handler is passed
                // to the referral dialog.
                ConfirmAnswerHandler downlineAction = new ConfirmAnswerHandler(downlineNewFragment, rootView, firstDownlineInput, secondDownlineInput, 2);
                (downlineNewFragment.dialog = DialogHelper.showReferralDialog(downlineContext, "<span>Dengan melakukan pendaftaran berarti anda dan referral anda telah menyetujui</span>", downlineAction)).setCancelable(false);
                Dialog dialog = downlineNewFragment.dialog;
                if (dialog != null) {
                    dialog.show();
                    return;
                }
                return;
        }
    }
}
