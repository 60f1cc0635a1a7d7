/*
 * Handles the answer from a PIN confirmation prompt. It receives a Boolean and always dismisses
 * the fragment's alert dialog if one exists. On a yes, and only while the loading sheet exists and
 * is not yet shown, it shows that sheet, builds a JSON body from the password, PIN and
 * transaction-PIN flag, and launches pinChangeAction on the fragment's lifecycle scope. A no, a
 * missing sheet, or a sheet already on screen leaves nothing sent, and Unit is always returned.
 */
package account.requests;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonPrimitive;

import kotlin.jvm.functions.Function1;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;

import id.lanmerio.whitelabel.view.account.AccountPinFragment;

import kotlin.jvm.internal.Lambda;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.Unit;

import app.ui.BaseSheetFragment;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class PinConfirmation extends Lambda implements Function1 {
    public final AccountPinFragment fragment;
    public final String password;
    public final String pin;
    public final boolean pinTrx;

    public PinConfirmation(AccountPinFragment accountPinFragment, String password, String pin, boolean pinTrx) {
        super(1);
        this.fragment = accountPinFragment;
        this.password = password;
        this.pin = pin;
        this.pinTrx = pinTrx;
    }

    /**
     * The argument must be a Boolean; any other type fails on the cast.
     */
    @Override
    public final Object invoke(Object obj) {
        boolean confirmed = ((Boolean) obj).booleanValue();
        AlertDialog dialog = this.fragment.alertDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        if (confirmed) {
            androidx.fragment.app.DialogFragment sheet = this.fragment.loadingDialog;
            // Sends nothing if the loading sheet is null or already added, so a second yes while
            // the sheet is showing starts no second request.
            if (sheet != null && !sheet.isAdded()) {
                BaseSheetFragment baseSheetFragment = this.fragment.loadingDialog;
                if (baseSheetFragment != null) {
                    // The sheet is put into its loading state before it is shown.
                    baseSheetFragment.showLoading();
                }
                androidx.fragment.app.DialogFragment sheetDialog = this.fragment.loadingDialog;
                if (sheetDialog != null) {
                    // Shown through the activity's fragment manager under the tag sheet_loading.
                    sheetDialog.show(this.fragment.requireActivity().getSupportFragmentManager(), "sheet_loading");
                }
                // The authorization comes from the view model and is captured here, before the
                // coroutine starts.
                String authorization = this.fragment.getAccountViewModel().authorization();
                JsonObject paramRequest = new JsonObject();
                paramRequest.addProperty("password", this.password);
                paramRequest.addProperty("pin", this.pin);
                Boolean pinTrx = this.pinTrx;
                JsonElement formValue = pinTrx == null ? JsonNull.INSTANCE : new JsonPrimitive(pinTrx);
                // For password "p", PIN "123456" and the flag true, the body is
                // {"password":"p","pin":"123456","pin_trx":true}.
                paramRequest.add("pin_trx", formValue);
                AccountPinFragment pinFragment = this.fragment;
                // Launched on the fragment's lifecycle scope, so the work is cancelled when that
                // lifecycle is destroyed; the body and authorization are captured by the lambda.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(pinFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        (Function2) (scope, continuation) -> PinChangeActionKt.pinChangeAction(pinFragment, authorization, paramRequest, (Continuation) continuation));
            }
        }
        return Unit.INSTANCE;
    }
}
