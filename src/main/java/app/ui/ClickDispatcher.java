/*
 * Turns a tap into one of many screen actions, chosen by code, with first and second as the
 * objects the action works on. Each instance is fixed at construction, and each case casts the two
 * fields to the types it expects, so a wrong pairing only fails, with a ClassCastException, when
 * the view is tapped. Several cases share one pattern: a loading sheet that is not yet added is
 * shown under the tag sheet_loading, then a coroutine is launched in the fragment's lifecycle
 * scope. Checking isAdded on that sheet first keeps a second tap from sending the same request
 * while the sheet is showing.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.print.PrintAttributes;
import android.print.PrintManager;
import android.text.Editable;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwnerKt;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import app.binding.DfSheetInquiryBinding;
import app.bluetooth.print.Device;
import app.bluetooth.print.PrinterDialog;
import account.requests.NavigationViewModel;
import account.requests.VerifyRequestActionKt;
import app.home.adapter.HomeContentAdapter;
import app.home.adapter.MultiTypeListAdapter;
import app.home.adapter.PaymentOptionAdapter;
import app.home.adapter.SectionAdapter;
import app.nav.ActionHandler;
import app.purchase.handlers.PascabayarCustomerFetchKt;
import app.purchase.handlers.PascabayarInquiryRequestKt;
import app.sheet.BankListSheet;
import app.sheet.StatusSheet;
import app.signin.SignUpActionKt;
import kotlin.coroutines.EmptyCoroutineContext;
import id.lanmerio.sp21259.R;
import id.lanmerio.whitelabel.component.CpTransferSelector;
import id.lanmerio.whitelabel.modelnetwork.Account;
import id.lanmerio.whitelabel.modelnetwork.Pascabayar;
import id.lanmerio.whitelabel.view.WebViewFragment;
import id.lanmerio.whitelabel.view.account.AccountDeleteFragment;
import id.lanmerio.whitelabel.view.account.AccountOutletFragment;
import id.lanmerio.whitelabel.view.account.VerifyRequestFragment;
import id.lanmerio.whitelabel.view.downline.DownlineActivity;
import id.lanmerio.whitelabel.view.mainmenu.DownlineFragment;
import id.lanmerio.whitelabel.view.purchase.PurchasePascabayarFragment;
import id.lanmerio.whitelabel.view.sign.SignUpFragment;
import id.lanmerio.whitelabel.view.transfer.TransferBankFragment;

import java.io.File;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import printer.PrinterViewHolder;

import util.DialogHelper;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Click listener shared by many screens; code picks the action and how first and second are cast:
 * 0 close a response sheet, 1-6 hand a row's item to its adapter's listener, 7 pay a postpaid bill,
 * 8 connect a printer, 9 print a page, 10 and 11 confirm an account change, 12 check and send the
 * verification form, 14 open the new-downline page, 16 check a postpaid customer, 17 fill the own
 * number, 18 sign up, 19 open the bank list.
 */
public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Meaning depends on code, cast in each case: a button in case 0, an adapter in cases 1 to 3
     * and 6, a root view in cases 12 and 16, a fragment in case 18.
     */
    public final Object first;
    /**
     * Selects the branch in onClick; codes with no case of their own, such as 13, 15 or 19, fall
     * to default.
     */
    public final int code;
    /**
     * Usually the host fragment or the item handed to a listener; case 5 reverses the roles, with
     * second as the adapter and first as the item.
     */
    public final Object second;

    /**
     * Stores the three values unchanged; nothing is checked here, so a mismatch between code and
     * operand types only shows on click.
     */
    public ClickDispatcher(Object first, int code, Object second) {
        this.first = first;
        this.code = code;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        Object first = this.first;
        Object second = this.second;
        // Each branch returns right after its action; the only shared body is cases 1 and 2.
        switch (this.code) {
            case 0: {
                // The listener is removed first so a second tap cannot close the sheet twice.
                ((MaterialButton) first).setOnClickListener(null);
                ((BaseSheetFragment) second).dialog.dismiss();
                return;
            }
            // Cases 1 and 2 act the same: the clicked item goes to the adapter's onItemClick
            // function.
            case 1:
            case 2:
                ((MultiTypeListAdapter) first).onItemClick.invoke(second);
                return;
            // The payment option adapter's listener is cast to a one-argument function and
            // receives the chosen option.
            case 3:
                ((Function1) ((PaymentOptionAdapter) first).listener).invoke(second);
                return;
            // first is already the callback, so it gets second directly, with no adapter in
            // between.
            case 4:
                ((Function1) first).invoke(second);
                return;
            // Operands are reversed here: second is the adapter whose listener receives first.
            case 5:
                ((Function1) ((HomeContentAdapter) second).listener).invoke(first);
                return;
            // The section adapter's callback receives the tapped entry.
            case 6:
                ((Function1) ((SectionAdapter) first).callback).invoke(second);
                return;
            case 7: {
                StatusSheet statusSheet = (StatusSheet) second;
                // The PIN field of the bill sheet; hidden, and so empty, when the account pays without a PIN.
                TextInputEditText pinInput = (TextInputEditText) ((DfSheetInquiryBinding) first).getRoot().findViewById(R.id.pin);
                // The field's text goes through String.valueOf; the empty string is used only when
                // the view itself is not found.
                String pin = pinInput != null ? String.valueOf(pinInput.getText()) : "";
                // Without a state handler there is no fragment to send through, so the tap does
                // nothing.
                if (statusSheet.stateHandler != null) {
                    PurchasePascabayarFragment fragment = statusSheet.stateHandler.fragment;
                    // The loader shows the outcome, as it does for the bill check.
                    BaseSheetFragment loader = fragment.loader;
                    // A loader that is missing or already showing stops the tap, which keeps a
                    // second payment request from starting while one is shown as loading.
                    if (loader == null || loader.isAdded()) {
                        return;
                    }
                    loader.showLoading();
                    loader.show(fragment.requireActivity().getSupportFragmentManager(), "sheet_loading");
                    // Called only after the loader is on screen; the PIN read above is passed as
                    // it stands.
                    PascabayarInquiryRequestKt.pascabayarInquiryRequest(fragment, pin);
                }
                return;
            }
            case 8: {
                // The tapped printer becomes the selected device and the dialog connects to it.
                PrinterDialog printerDialog = (PrinterDialog) ((PrinterViewHolder) first).listener;
                printerDialog.setSelectedDevice(((Device) second).getDevice());
                // The flag is reset before connectSelected runs, so that call sees connecting as
                // false whatever an earlier attempt left.
                printerDialog.setConnecting(false);
                printerDialog.connectSelected();
                return;
            }
            case 9: {
                WebViewFragment fragment = (WebViewFragment) first;
                WebView webView = (WebView) second;
                // The system print service prints the WebView's current content through the
                // WebView's own document adapter.
                PrintManager printManager = (PrintManager) fragment.requireContext().getSystemService(Context.PRINT_SERVICE);
                // The app name serves both as the print job name and as the adapter's document
                // name.
                String jobName = fragment.getString(R.string.app_name);
                // An empty attributes builder sets no paper size or colour mode, leaving them to
                // the system print dialog.
                printManager.print(jobName, webView.createPrintDocumentAdapter(jobName), new PrintAttributes.Builder().build());
                return;
            }
            case 10: {
                AccountDeleteFragment fragment = (AccountDeleteFragment) second;
                // The delete dialog must have been built by the fragment beforehand; if it is null
                // the tap is ignored.
                if (fragment.deleteDialog != null) {
                    fragment.deleteDialog.show();
                }
                return;
            }
            case 11: {
                AccountOutletFragment fragment = (AccountOutletFragment) second;
                // The new outlet name is read at tap time and carried into the answer handler, so
                // later edits to the field do not change what gets confirmed.
                String name = String.valueOf(((TextInputEditText) first).getText());
                // The dialog replaces any earlier one in the fragment's alertDialog field;
                // ActionHandler code 4, holding the fragment and the name, is its answer callback.
                Context context = fragment.requireContext();
                (fragment.alertDialog = DialogHelper.buildAlertSheet(context, "Konfirmasi", "Anda yakin akan merubah nama outlet?",
                        ContextCompat.getDrawable(context, R.drawable.ic_res_info), "Ya", "Batal", new ActionHandler(fragment, 4, name))).show();
                return;
            }
            case 12: {
                // Both fields are required; each empty one shows its validation line.
                View root = (View) first;
                TextView nik = (TextView) root.findViewById(R.id.txvNik);
                TextView motherName = (TextView) root.findViewById(R.id.txvIbu);
                // Trimming makes a field of only spaces count as empty; for example "  " trims to
                // length 0 and shows its validation line.
                boolean nikEmpty = nik.getText().toString().trim().length() == 0;
                boolean motherNameEmpty = motherName.getText().toString().trim().length() == 0;
                // Both validation lines are set on every tap, so a line shown before hides again
                // once its field is filled.
                root.findViewById(R.id.txvNikValidation).setVisibility(nikEmpty ? View.VISIBLE : View.GONE);
                root.findViewById(R.id.txvNamaIbuValidation).setVisibility(motherNameEmpty ? View.VISIBLE : View.GONE);
                VerifyRequestFragment verifyFragment = (VerifyRequestFragment) second;
                BaseSheetFragment picker = verifyFragment.loadingDialog;
                // The validation lines are updated before this check so they show even when
                // nothing is sent; a missing or already showing loading sheet also stops the send.
                if (nikEmpty || motherNameEmpty || picker == null || picker.isAdded()) {
                    return;
                }
                // The form goes up as multipart: both fields and the three photos taken for it.
                NavigationViewModel photos = verifyFragment.getViewModel();
                // Values are trimmed again here, so what is sent matches what was validated.
                MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM)
                        .addFormDataPart("nik", nik.getText().toString().trim())
                        .addFormDataPart("nama_ibu", motherName.getText().toString().trim());
                // files and parts are parallel arrays: index i pairs a photo with its part name,
                // so the two orders must change together.
                File[] files = {photos.ktpPhoto, photos.selfiePhoto, photos.documentPhoto};
                String[] parts = {"ktp", "selfie", "dokumen"};
                for (int i = 0; i < files.length; i++) {
                    // A photo that is still null is left out, so the form can go up with fewer
                    // than three images.
                    if (files[i] != null) {
                        // Each photo is sent as image/jpeg under its own file name.
                        form.addFormDataPart(parts[i], files[i].getName(), RequestBody.create(files[i], MediaType.parse("image/jpeg")));
                    }
                }
                // Built before launching, so the coroutine captures a finished request body.
                RequestBody document = form.build();
                picker.showLoading();
                picker.show(verifyFragment.requireActivity().getSupportFragmentManager(), "sheet_loading");
                // Launched in the fragment's lifecycle scope, so the coroutine is cancelled if
                // that lifecycle is destroyed before it ends.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(verifyFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) (scope, continuation) ->
                        VerifyRequestActionKt.verifyRequestAction(verifyFragment, document, (Continuation) continuation));
                return;
            }
            case 14: {
                DownlineFragment fragment = (DownlineFragment) second;
                Intent intent = new Intent(fragment.getContext(), DownlineActivity.class);
                // The page extra carries the navigation action id of the new-downline screen for
                // DownlineActivity.
                intent.putExtra("page", R.id.action_blankFragment_to_downlineNewFragment);
                // The access token and the account JSON are passed along with the intent, so the
                // new activity receives this session's values.
                intent.putExtra("token", fragment.getAccountViewModel().accessToken);
                intent.putExtra("userInfoString", fragment.getAccountViewModel().accountJson);
                fragment.startActivity(intent);
                return;
            }
            case 16: {
                View root = (View) first;
                PurchasePascabayarFragment fragment = (PurchasePascabayarFragment) second;
                // The field itself is handed over, not its text, so the fetch reads the customer
                // number when it runs.
                TextInputEditText customerInput = (TextInputEditText) root.findViewById(R.id.destination_number);
                BaseSheetFragment loader = fragment.loader;
                // The loader doubles as the guard against a second request while one runs.
                if (loader == null || loader.isAdded()) {
                    return;
                }
                loader.showLoading();
                loader.show(fragment.requireActivity().getSupportFragmentManager(), "sheet_loading");
                // Authorization and the selected product are read before launching, so the
                // coroutine works with their values at tap time.
                String authorization = fragment.getAccountViewModel().authorization();
                // Null when no postpaid product is selected; it is passed on unchanged.
                Pascabayar pascabayar = (Pascabayar) fragment.getPurchaseViewModel().selectedPascabayar.getValue();
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) (scope, continuation) ->
                        PascabayarCustomerFetchKt.pascabayarCustomerFetch(fragment, authorization, customerInput, pascabayar, (Continuation) continuation));
                return;
            }
            case 17:
                ((TextInputEditText) first).setText(((Account) second).getPhone());
                return;
            case 18: {
                SignUpFragment fragment = (SignUpFragment) first;
                View root = (View) second;
                // Every field is read before launching, so the coroutine works on a snapshot taken
                // at tap time.
                String name = String.valueOf(((TextView) root.findViewById(R.id.name)).getText());
                String phone = String.valueOf(((TextView) root.findViewById(R.id.phoneNumber)).getText());
                String password = String.valueOf(((TextView) root.findViewById(R.id.password)).getText());
                String confirmPassword = String.valueOf(((TextView) root.findViewById(R.id.passwordRepeat)).getText());
                // Only the referral text is checked for null; when it is null, an empty string is
                // sent.
                Editable referralText = ((TextInputEditText) root.findViewById(R.id.referral)).getText();
                String referral = referralText != null ? referralText.toString() : "";
                BaseSheetFragment loader = fragment.loadingHelper;
                // Same guard as the other requests: no loader, or one already showing, means
                // nothing is sent.
                if (loader == null || loader.isAdded()) {
                    return;
                }
                loader.showLoading();
                loader.show(fragment.requireActivity().getSupportFragmentManager(), "sheet_loading");
                // The root view is passed along with the values read from it.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) (scope, continuation) ->
                        SignUpActionKt.signUpAction(fragment, root, name, referral, phone, password, confirmPassword, (Continuation) continuation));
                return;
            }
            // Reached for 19 and for any code without a case; the bank list opens only when it
            // exists and is not already showing, so repeated taps do not stack sheets.
            default: {
                CpTransferSelector selector = (CpTransferSelector) first;
                TransferBankFragment fragment = (TransferBankFragment) second;
                BankListSheet sheet = selector.getBankSheet();
                if (sheet != null && !sheet.isAdded()) {
                    sheet.showList(fragment, selector.getSecureTransferViewModel());
                }
                return;
            }
        }
    }
}
