/*
 * Sign-up screen. onCreate reads the stored Application settings, and onViewCreated then renders
 * the terms and privacy links and attaches SignUpTextWatcher to each input with indices 0 to 4.
 * The referral input is shown only when the downline addon flag is set. The submit button goes
 * through ClickDispatcher with the root view, and each checkbox gets a CheckToggleListener holding
 * the other one. The static showErrors turns a server error body into messages on the matching
 * inputs, or into a response sheet when no field errors exist. onCreate must run before
 * onViewCreated, because it sets the appInfo that onViewCreated reads.
 */
package id.lanmerio.whitelabel.view.sign;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.Gson;
import app.sheet.SimpleSheet;
import app.signin.SignUpTextWatcher;
import kotlin.text.StringsKt;
import app.ui.ClickDispatcher;
import app.ui.BaseSheetFragment;
import app.ui.ViewModelFragment;
import app.ui.helper.CheckToggleListener;
import app.ui.helper.Defaults;
import util.AppUtils;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import id.lanmerio.sp21259.R;
import id.lanmerio.whitelabel.component.CpInputEditText;
import id.lanmerio.whitelabel.modelnetwork.Application;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public final class SignUpFragment extends ViewModelFragment {
    public static final int DEFAULT_ARG;

    public SimpleSheet loadingHelper;
    public Application appInfo;

    static {
        DEFAULT_ARG = 0;
    }

    /**
     * Expects a body whose "errors" entry is a JSON object keyed by field name. A missing "errors"
     * key or unparsable text throws JSONException before any input is touched. The fragment is
     * passed in so its loadingHelper sheet can be dismissed or reused to show the failure.
     */
    public static final void showErrors(SignUpFragment fragment, View view, String errResponse) throws JSONException {
        //parsing error messages
        JSONObject response = new JSONObject(errResponse);
        JSONObject errors = new JSONObject(response.getString("errors"));

        //accessing input components
        CpInputEditText nameInput = (CpInputEditText) view.findViewById(R.id.input_name);
        CpInputEditText phoneInput = (CpInputEditText) view.findViewById(R.id.input_phone_number);
        CpInputEditText passwordInput = (CpInputEditText) view.findViewById(R.id.input_password);
        CpInputEditText passwordRepeatInput = (CpInputEditText) view.findViewById(R.id.input_password_repeat);
        CpInputEditText referralInput = (CpInputEditText) view.findViewById(R.id.input_referral);

        //clear error messages if any
        nameInput.clearValidation();
        phoneInput.clearValidation();
        passwordInput.clearValidation();
        passwordRepeatInput.clearValidation();
        referralInput.clearValidation();

        // All five inputs were cleared above, so messages from an earlier submit vanish even for
        // fields the new response no longer names. An empty errors object, such as {"errors":{}},
        // takes the first branch and shows the whole body in the sheet under the title "Gagal".
        int errorCount = errors.length();
        SimpleSheet sheet = fragment.loadingHelper;
        if (errorCount < 1) {
            //no field errors: show the whole response instead
            if (sheet != null) {
                BaseSheetFragment.showResponse(sheet, "Gagal", errResponse, "error");
            }
        } else {
            //1.hide loading sheet
            if (sheet != null) {
                // The sheet is dismissed only when field errors exist, since those are shown
                // inline on the inputs instead.
                sheet.dismiss();
            }
            //2.show error messages per field
            Iterator<String> fieldNames = errors.keys();
            Intrinsics.checkNotNullExpressionValue(fieldNames, "keys(...)");

            while (fieldNames.hasNext()) {
                String field = fieldNames.next(); //key = field name
                // getString on an array value returns its JSON text. For
                // {"errors":{"phone":["Phone is taken."]}} this yields ["Phone is taken."], and
                // the two replace calls below strip the leading [" and trailing "] to leave Phone
                // is taken.
                String messages = errors.getString(field);
                Intrinsics.checkNotNullExpressionValue(messages, "getString(...)");

                //strip the array brackets and quotes from the message
                String message = StringsKt.replace(StringsKt.replace(messages, "[\"", "", false), "\"]", "", false);

                // Keys matching none of the five cases fall to default and are dropped without a
                // message.
                switch (field) {
                    case "password_confirmation":
                        passwordRepeatInput.showValidationError(message);
                        break;
                    case "name":
                        nameInput.showValidationError(message);
                        break;
                    case "phone":
                        phoneInput.showValidationError(message);
                        break;
                    case "referred_by":
                        referralInput.showValidationError(message);
                        break;
                    case "password":
                        passwordInput.showValidationError(message);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    //start region: override
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Intrinsics.checkNotNullParameter(view, "view");
        TextView tosText = (TextView) view.findViewById(R.id.sign_up_contract);
        TextView privacyText = (TextView) view.findViewById(R.id.sign_up_contract_privacy);

        // Both agreement strings pass through linkifySpans on the shared Defaults.defaultValue
        // formatter. The LinkMovementMethod set after each one is what lets taps reach the
        // resulting link spans.
        String tosHtml = getString(R.string.link_sign_up_agreements_encoded_tos);
        Intrinsics.checkNotNullExpressionValue(tosHtml, "getString(...)");
        AppUtils formatter = Defaults.defaultValue;
        tosText.setText(formatter.linkifySpans(requireContext(), tosHtml));
        tosText.setMovementMethod(LinkMovementMethod.getInstance());

        String privacyHtml = getString(R.string.link_sign_up_agreements_encoded_privacy);
        Intrinsics.checkNotNullExpressionValue(privacyHtml, "getString(...)");
        privacyText.setText(formatter.linkifySpans(requireContext(), privacyHtml));
        privacyText.setMovementMethod(LinkMovementMethod.getInstance());

        //1. setup text watcher
        TextView name = (TextView) view.findViewById(R.id.name);
        // Indices 0 to 3 tell the watcher instances apart for name, phone, password and repeated
        // password; the referral field, when shown, uses 4.
        Intrinsics.checkNotNullExpressionValue(name, "findViewById(...)");
        name.addTextChangedListener(new SignUpTextWatcher(this, 0));

        TextView phone = (TextView) view.findViewById(R.id.phoneNumber);
        Intrinsics.checkNotNullExpressionValue(phone, "findViewById(...)");
        phone.addTextChangedListener(new SignUpTextWatcher(this, 1));

        TextView password = (TextView) view.findViewById(R.id.password);
        Intrinsics.checkNotNullExpressionValue(password, "findViewById(...)");
        password.addTextChangedListener(new SignUpTextWatcher(this, 2));

        TextView passwordRepeat = (TextView) view.findViewById(R.id.passwordRepeat);
        Intrinsics.checkNotNullExpressionValue(passwordRepeat, "findViewById(...)");
        passwordRepeat.addTextChangedListener(new SignUpTextWatcher(this, 3));

        Application info = this.appInfo;
        // appInfo is set in onCreate. If this runs before onCreate, it throws instead of treating the addon as
        // off.
        if (info == null) {
            Intrinsics.throwUninitializedPropertyAccessException("appInfo");
            throw null;
        }
        // When the flag is off, the referral input is set to GONE so it takes no layout space, and
        // no watcher is attached to it.
        if (info.getDataAddon().getMIX_ADDON_DOWNLINE()) {
            TextView referral = (TextView) view.findViewById(R.id.referral);
            Intrinsics.checkNotNullExpressionValue(referral, "findViewById(...)");
            referral.addTextChangedListener(new SignUpTextWatcher(this, 4));
        } else {
            ((CpInputEditText) view.findViewById(R.id.input_referral)).setVisibility(View.GONE);
        }

        //2. setup submit
        MaterialButton submitBtn = (MaterialButton) view.findViewById(R.id.submit_sign_up);
        // The root view is handed to ClickDispatcher along with the fragment. showErrors takes the
        // same pair and finds its five inputs through that view.
        submitBtn.setOnClickListener(new ClickDispatcher(this, 18, view));

        //3. setup checkbox
        CheckBox checkbox1 = (CheckBox) view.findViewById(R.id.checkBox);
        CheckBox checkbox2 = (CheckBox) view.findViewById(R.id.checkBox2);
        // Each checkbox's listener is given the root view and the opposite checkbox, so both boxes
        // are reachable from either change.
        checkbox1.setOnCheckedChangeListener(new CheckToggleListener(2, view, checkbox2));
        checkbox2.setOnCheckedChangeListener(new CheckToggleListener(3, view, checkbox1));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }

        //take addon info to check if referral code field is shown
        SharedPreferences preferences = requireActivity().getSharedPreferences("application", Context.MODE_PRIVATE);
        // The "assets" entry must already be saved. With the empty default, Gson's fromJson
        // returns null and the not-null check that follows throws; malformed JSON makes Gson throw
        // instead.
        String appInfoString = preferences.getString("assets", "");
        Object parsedInfo = new Gson().fromJson(appInfoString, Application.class);
        Intrinsics.checkNotNullExpressionValue(parsedInfo, "fromJson(...)");
        appInfo = (Application) parsedInfo;

        //4. setup loading sheet
        this.loadingHelper = new SimpleSheet(requireContext());
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The inflated layout must contain every id cast in onViewCreated and showErrors.
        return inflater.inflate(R.layout.fragment_sign_up, container, false);
    }
    //end region
}
