/*
 * Screen for the pin_trx setting of the account. onViewCreated stores and hides the two validation
 * labels and hides the PIN field's layout. It gives the switch a checked-change listener holding
 * that layout and this fragment, and wires the submit button with the switch, both inputs and this
 * fragment. It checks the switch when the held account JSON has pin_trx set to ENABLED.
 * showValidationErrors turns a server error response into messages under the pin and password
 * fields, or into a failure sheet when there are none. The labels must be assigned in
 * onViewCreated before showValidationErrors is called.
 */
package id.lanmerio.whitelabel.view.account;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.DialogFragment;
import app.history.ViewModelFactoryLambda;
import kotlin.Lazy;

import kotlin.jvm.internal.Intrinsics;

import app.sheet.PurchaseButtonClickListener;
import app.sheet.SimpleSheet;

import app.ui.BaseSheetFragment;
import app.ui.ViewModelExtrasSupplier;
import app.ui.ViewModelFragment;

import app.ui.helper.CheckToggleListener;

import account.requests.NavigationViewModel;

import app.ui.TargetClickListener;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.appcompat.app.AlertDialog;

import id.lanmerio.sp21259.R;
import id.lanmerio.whitelabel.component.CpToolbar;
import id.lanmerio.whitelabel.modelnetwork.Account;

import java.util.Iterator;

import kotlin.jvm.internal.Reflection;

import org.json.JSONObject;

import com.google.gson.Gson;

import kotlin.text.StringsKt;

import androidx.fragment.app.FragmentViewModelLazyKt;

public final class AccountPinFragment extends ViewModelFragment {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Created in onCreate; showValidationErrors either shows the failure response on it or
     * dismisses it.
     */
    public SimpleSheet loadingDialog;
    /**
     * Assigned in onViewCreated and shows the server's pin message; it is null before then, which
     * makes showValidationErrors throw.
     */
    public TextView pinValidation;
    /**
     * Assigned in onViewCreated and shows the server's password message, under the textPassword
     * input.
     */
    public TextView passwordValidation;
    public AlertDialog alertDialog;
    /**
     * Created at construction and resolved lazily on first read.
     */
    public final Lazy navigationViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(NavigationViewModel.class), new ViewModelFactoryLambda(9, this), new ViewModelExtrasSupplier(this, 4), new ViewModelFactoryLambda(10, this));

    // Shows the server's field errors under the matching inputs, or a failure sheet when there are none.
    public static final void showValidationErrors(AccountPinFragment fragment, String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            // Parsed the same way as on the password screen: errors must exist and be a JSON
            // object or a string holding one, or JSONException is rethrown unchecked.
            JSONObject errors = new JSONObject(jsonObject.getString("errors"));
            TextView pinText = fragment.pinValidation;
            if (pinText == null) {
                Intrinsics.throwUninitializedPropertyAccessException("txvPinValidation");
                throw null;
            }
            // Both labels are hidden first, so stale messages from an earlier submit disappear.
            pinText.setVisibility(View.GONE);
            TextView passwordText = fragment.passwordValidation;
            if (passwordText == null) {
                Intrinsics.throwUninitializedPropertyAccessException("txvPasswordValidation");
                throw null;
            }
            passwordText.setVisibility(View.GONE);
            // With no field errors, the whole response goes on the sheet, titled Gagal with type
            // error.
            if (errors.length() < 1) {
                SimpleSheet simpleSheet = fragment.loadingDialog;
                if (simpleSheet != null) {
                    BaseSheetFragment.showResponse(simpleSheet, "Gagal", response, "error");
                }
            } else {
                DialogFragment dialogFragment = fragment.loadingDialog;
                if (dialogFragment != null) {
                    dialogFragment.dismiss();
                }
                // Only pin and password are shown; any other key is skipped. Example:
                // {"pin":["wrong length"],"password":["incorrect"]} fills and shows both labels,
                // in the order the keys come back.
                Iterator<String> keys = errors.keys();
                Intrinsics.checkNotNullExpressionValue(keys, "keys(...)");
                while (keys.hasNext()) {
                    String key = keys.next();
                    TextView target;
                    if (Intrinsics.areEqual(key, "pin")) {
                        TextView label = fragment.pinValidation;
                        if (label == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("txvPinValidation");
                            throw null;
                        }
                        // A JSON array comes back as text such as ["wrong length"]; the
                        // replacements below leave wrong length.
                        String message = errors.getString(key);
                        Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                        // Strip the JSON array brackets around the message
                        label.setText(StringsKt.replace(StringsKt.replace(message, "[\"", "", false), "\"]", "", false));
                        target = fragment.pinValidation;
                        if (target == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("txvPinValidation");
                            throw null;
                        }
                    } else {
                        if (!Intrinsics.areEqual(key, "password")) {
                            continue;
                        }
                        TextView label = fragment.passwordValidation;
                        if (label == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("txvPasswordValidation");
                            throw null;
                        }
                        String message = errors.getString(key);
                        Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                        label.setText(StringsKt.replace(StringsKt.replace(message, "[\"", "", false), "\"]", "", false));
                        target = fragment.passwordValidation;
                        if (target == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("txvPasswordValidation");
                            throw null;
                        }
                    }
                    // Reached only for pin or password.
                    target.setVisibility(View.VISIBLE);
                }
            }
        } catch (Throwable thrown) {
            // Rethrows the original exception unchecked, without wrapping it.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        CpToolbar cpToolbar;
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View root = inflater.inflate(R.layout.fragment_account_pin, container, false);
        // Only the toolbar's back button gets a listener; the toolbar is not given the activity.
        if (root != null && (cpToolbar = (CpToolbar) root.findViewById(R.id.toolbar)) != null) {
            ((ImageButton) cpToolbar.findViewById(R.id.toolbarBack)).setOnClickListener(new TargetClickListener(13, this));
        }
        return root;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseBundle arguments = getArguments();
        if (arguments != null) {
            arguments.getString("param1");
            arguments.getString("param2");
        }
        // Created in onCreate, so it exists before submit or showValidationErrors can use it.
        this.loadingDialog = new SimpleSheet(requireContext());
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Intrinsics.checkNotNullParameter(view, "view");
        final TextInputLayout labelPin = (TextInputLayout) view.findViewById(R.id.labelPin);
        final SwitchCompat pinSwitch = (SwitchCompat) view.findViewById(R.id.pinSwitch);
        final TextInputEditText textPin = (TextInputEditText) view.findViewById(R.id.textPin);
        final TextInputEditText textPassword = (TextInputEditText) view.findViewById(R.id.textPassword);
        View pinValidationView = view.findViewById(R.id.txvPinValidation);
        Intrinsics.checkNotNullExpressionValue(pinValidationView, "findViewById(...)");
        // checkNotNullExpressionValue throws at once if the layout lacks the label, instead of
        // when an error response arrives.
        this.pinValidation = (TextView) pinValidationView;
        View passwordValidationView = view.findViewById(R.id.txvPasswordValidation);
        Intrinsics.checkNotNullExpressionValue(passwordValidationView, "findViewById(...)");
        this.passwordValidation = (TextView) passwordValidationView;
        TextView pinText = this.pinValidation;
        if (pinText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("txvPinValidation");
            throw null;
        }
        // Both labels start hidden and appear only when showValidationErrors has a message for
        // them.
        pinText.setVisibility(View.GONE);
        TextView passwordText = this.passwordValidation;
        if (passwordText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("txvPasswordValidation");
            throw null;
        }
        passwordText.setVisibility(View.GONE);
        // The PIN field's layout starts hidden; the switch listener below receives this layout and
        // this fragment.
        labelPin.setVisibility(View.GONE);
        View pinView = pinValidation;
        if (this.pinValidation != null) {
            pinView.setVisibility(View.GONE);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("txvPinValidation");
            throw null;
        }
        pinSwitch.setOnCheckedChangeListener(new CheckToggleListener(4, labelPin, this));
        ((Button) view.findViewById(R.id.submit)).setOnClickListener(new PurchaseButtonClickListener(pinSwitch, textPin, textPassword, this, 4));
        // Without account JSON, the switch keeps its layout default.
        if (getAccountViewModel().accountJson != null) {
            String accountJson = getAccountViewModel().accountJson;
            // The match is exact and case-sensitive: pin_trx ENABLED checks the switch, while
            // enabled, any other value or null leaves it unchanged.
            if (Intrinsics.areEqual(new Gson().fromJson(accountJson, Account.class).getPin_trx(), "ENABLED")) {
                // The listener is already attached, so checking the switch here also runs it, as
                // if the user had turned the switch on.
                pinSwitch.setChecked(true);
            }
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Type erasure makes the cast a no-op, so the original Throwable is thrown unchanged.
        throw (T) thrown;
    }
}
