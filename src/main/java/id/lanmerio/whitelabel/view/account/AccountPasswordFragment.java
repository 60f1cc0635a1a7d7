/*
 * Change-password screen. onViewCreated finds the three password inputs and the two validation
 * labels, stores the labels in fields, and gives the save button a listener that receives the
 * inputs and this fragment. showValidationErrors is static and takes the fragment explicitly. It
 * parses a server error response and hides both labels. When the errors object is empty it shows a
 * failure sheet; otherwise it dismisses the loading sheet and puts each known field's message
 * under its input. The labels must be assigned in onViewCreated before showValidationErrors runs,
 * or it throws.
 */
package id.lanmerio.whitelabel.view.account;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import app.history.ViewModelFactoryLambda;

import kotlin.jvm.internal.Intrinsics;

import app.sheet.PurchaseButtonClickListener;
import app.sheet.SimpleSheet;

import app.ui.BaseSheetFragment;
import app.ui.ViewModelExtrasSupplier;
import app.ui.ViewModelFragment;

import account.requests.NavigationViewModel;

import com.google.android.material.textfield.TextInputEditText;

import androidx.appcompat.app.AlertDialog;

import id.lanmerio.sp21259.R;
import id.lanmerio.whitelabel.component.CpToolbar;

import java.util.Iterator;

import kotlin.jvm.internal.Reflection;

import org.json.JSONObject;

import kotlin.text.StringsKt;

import androidx.fragment.app.FragmentViewModelLazyKt;

public final class AccountPasswordFragment extends ViewModelFragment {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Created in onCreate; showValidationErrors either shows the failure response on it or
     * dismisses it.
     */
    public SimpleSheet loadingDialog;
    public AlertDialog alertDialog;
    /**
     * Assigned in onViewCreated; until then it is null, and showValidationErrors throws
     * UninitializedPropertyAccessException when it reaches it.
     */
    public TextView oldPasswordValidation;
    /**
     * Same lifecycle as oldPasswordValidation; the server's password key is shown here.
     */
    public TextView newPasswordValidation;

    public AccountPasswordFragment() {
        FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(NavigationViewModel.class), new ViewModelFactoryLambda(7, this), new ViewModelExtrasSupplier(this, 3), new ViewModelFactoryLambda(8, this));
    }

    // Shows the server's field errors under the matching inputs, or a failure sheet when there are none.
    public static final void showValidationErrors(AccountPasswordFragment fragment, String response) {
        try {
            // The response must be a JSON object with an errors member. getString returns that
            // member as text, whether it is a nested object or a string holding one, and the text
            // is parsed again. Invalid JSON or a missing key throws JSONException, which is
            // rethrown unchecked below.
            JSONObject jsonObject = new JSONObject(response);
            JSONObject errors = new JSONObject(jsonObject.getString("errors"));
            TextView oldValidation = fragment.oldPasswordValidation;
            if (oldValidation == null) {
                Intrinsics.throwUninitializedPropertyAccessException("txvPasswordLamaValidation");
                throw null;
            }
            // Both labels are hidden first, so a message from an earlier submit does not stay
            // visible when the new response no longer names that field.
            oldValidation.setVisibility(View.GONE);
            TextView newValidation = fragment.newPasswordValidation;
            if (newValidation == null) {
                Intrinsics.throwUninitializedPropertyAccessException("txvPasswordBaruValidation");
                throw null;
            }
            newValidation.setVisibility(View.GONE);
            // An empty errors object gives no field to point at, so the whole response is shown on
            // the sheet with the title Gagal and type error.
            if (errors.length() < 1) {
                SimpleSheet simpleSheet = fragment.loadingDialog;
                if (simpleSheet != null) {
                    BaseSheetFragment.showResponse(simpleSheet, "Gagal", response, "error");
                }
            } else {
                // SimpleSheet is a DialogFragment, so the sheet can be dismissed to leave the
                // field messages in view.
                DialogFragment dialogFragment = fragment.loadingDialog;
                if (dialogFragment != null) {
                    dialogFragment.dismiss();
                }
                // Only password and old_password are shown; every other key hits the continue.
                // Example: errors {"password":["too short"],"email":["taken"]} puts too short
                // under the new-password input, makes that label visible, and ignores email.
                Iterator<String> keys = errors.keys();
                Intrinsics.checkNotNullExpressionValue(keys, "keys(...)");
                while (keys.hasNext()) {
                    String key = keys.next();
                    TextView target;
                    if (Intrinsics.areEqual(key, "password")) {
                        TextView label = fragment.newPasswordValidation;
                        if (label == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("txvPasswordBaruValidation");
                            throw null;
                        }
                        // getString renders a JSON array as its text, e.g. ["too short"], which
                        // the replacements below turn into too short.
                        String message = errors.getString(key);
                        Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                        // Strip the JSON array brackets around the message
                        label.setText(StringsKt.replace(StringsKt.replace(message, "[\"", "", false), "\"]", "", false));
                        target = fragment.newPasswordValidation;
                        if (target == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("txvPasswordBaruValidation");
                            throw null;
                        }
                    } else {
                        if (!Intrinsics.areEqual(key, "old_password")) {
                            continue;
                        }
                        TextView label = fragment.oldPasswordValidation;
                        if (label == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("txvPasswordLamaValidation");
                            throw null;
                        }
                        String message = errors.getString(key);
                        Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                        label.setText(StringsKt.replace(StringsKt.replace(message, "[\"", "", false), "\"]", "", false));
                        target = fragment.oldPasswordValidation;
                        if (target == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("txvPasswordLamaValidation");
                            throw null;
                        }
                    }
                    // Reached only for the two handled keys, since any other key continues before
                    // this line.
                    target.setVisibility(View.VISIBLE);
                }
            }
        } catch (Throwable thrown) {
            // JSONException is checked; sneakyThrow lets the original exception leave this method
            // without a throws clause or a wrapper.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseBundle arguments = getArguments();
        if (arguments != null) {
            arguments.getString("param1");
            arguments.getString("param2");
        }
        // Created in onCreate, so it exists before the save button or showValidationErrors can use
        // it.
        this.loadingDialog = new SimpleSheet(requireContext());
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        CpToolbar cpToolbar;
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View root = inflater.inflate(R.layout.fragment_account_password, container, false);
        if (root != null && (cpToolbar = (CpToolbar) root.findViewById(R.id.toolbar)) != null) {
            cpToolbar.setActivity(requireActivity());
        }
        return root;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Intrinsics.checkNotNullParameter(view, "view");
        TextInputEditText oldPasswordInput = (TextInputEditText) view.findViewById(R.id.textPasswordLama);
        TextInputEditText newPasswordInput = (TextInputEditText) view.findViewById(R.id.textPasswordBaru);
        final TextInputEditText repeatPasswordInput = (TextInputEditText) view.findViewById(R.id.textUlangiPasswordBaru);
        View oldValidationView = view.findViewById(R.id.txvPasswordLamaValidation);
        // Throws right away if the layout lacks the label, instead of failing later when an error
        // response arrives.
        Intrinsics.checkNotNullExpressionValue(oldValidationView, "findViewById(...)");
        this.oldPasswordValidation = (TextView) oldValidationView;
        View newValidationView = view.findViewById(R.id.txvPasswordBaruValidation);
        Intrinsics.checkNotNullExpressionValue(newValidationView, "findViewById(...)");
        this.newPasswordValidation = (TextView) newValidationView;
        ((Button) view.findViewById(R.id.btnSendSave)).setOnClickListener(new PurchaseButtonClickListener(oldPasswordInput, newPasswordInput, repeatPasswordInput, this, 3));
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased at run time, so the cast never fails and the original Throwable is thrown as
        // is. The RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
