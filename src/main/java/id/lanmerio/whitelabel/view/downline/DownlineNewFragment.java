/*
 * Form for adding a downline by name and phone. onCreate builds a SimpleSheet, and onViewCreated
 * gives the submit button a PurchaseButtonClickListener holding the fragment, the root view and
 * both inputs. The static showValidationErrors turns a JSON error response into messages under
 * each field, or into a failure sheet when no field errors are listed.
 */
package id.lanmerio.whitelabel.view.downline;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import kotlin.jvm.internal.Intrinsics;
import app.sheet.PurchaseButtonClickListener;
import app.sheet.SimpleSheet;
import kotlin.text.StringsKt;
import app.ui.BaseSheetFragment;
import app.ui.ViewModelFragment;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import id.lanmerio.sp21259.R;
import id.lanmerio.whitelabel.component.CpInputEditText;
import id.lanmerio.whitelabel.component.CpToolbar;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public final class DownlineNewFragment extends ViewModelFragment {
   public static final int STABILITY = 0;
   public AlertDialog dialog;
   public SimpleSheet simpleSheet;

   /**
    * Throws JSONException when the response is not JSON or has no "errors" entry. Both inputs are
    * cleared first, so messages from an earlier attempt disappear before the new ones are shown.
    */
   public static final void showValidationErrors(DownlineNewFragment fragment, View view, String response) throws JSONException {
      JSONObject body = new JSONObject(response);
      // getString returns the errors value as JSON text, which is then parsed again into an
      // object.
      JSONObject errors = new JSONObject(body.getString("errors"));
      CpInputEditText nameInput = (CpInputEditText)view.findViewById(R.id.target_name);
      CpInputEditText numberInput = (CpInputEditText)view.findViewById(R.id.target_number);
      nameInput.clearValidation();
      numberInput.clearValidation();
      int errorCount = errors.length();
      SimpleSheet sheet = fragment.simpleSheet;
      // An empty errors object shows the sheet titled "Gagal" with the raw response and type
      // "error". Otherwise the sheet is dismissed and the messages go under the fields.
      if (errorCount < 1) {
         if (sheet != null) {
            BaseSheetFragment.showResponse(sheet, "Gagal", response, "error");
         }
      } else {
         if (sheet != null) {
            sheet.dismiss();
         }

         Iterator<String> keys = errors.keys();

         while(keys.hasNext()) {
            // Only "name" and "phone" are handled. Any other key is skipped without a message.
            String key = keys.next();
            // Each error arrives as a JSON array such as ["message"]; strip the brackets and quotes.
            if (Intrinsics.areEqual(key, "name")) {
               String message = errors.getString(key);
               // Example: a value ["Required"] comes back from getString as the text ["Required"],
               // and the two replacements leave Required.
               nameInput.showValidationError(StringsKt.replace(StringsKt.replace(message, "[\"", "", false), "\"]", "", false));
               continue;
            }

            if (Intrinsics.areEqual(key, "phone")) {
               String message = errors.getString(key);
               numberInput.showValidationError(StringsKt.replace(StringsKt.replace(message, "[\"", "", false), "\"]", "", false));
            }
         }
      }

   }

   @Override
   public final void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      ((CpToolbar)view.findViewById(R.id.toolbar)).setActivity(this.requireActivity());
      TextInputEditText nameInput = (TextInputEditText)view.findViewById(R.id.name_input);
      // Both inputs and the root view go to the listener, which runs on each tap of the submit
      // button.
      TextInputEditText numberInput = (TextInputEditText)view.findViewById(R.id.number_input);
      ((MaterialButton)view.findViewById(R.id.submit_referral))
            .setOnClickListener(new PurchaseButtonClickListener(this, view, nameInput, numberInput, 7));
   }

   @Override
   public final void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      BaseBundle arguments = this.getArguments();
      if (arguments != null) {
         arguments.getString("param1");
         arguments.getString("param2");
      }

      // Built in onCreate, so the sheet already exists when the form is wired in onViewCreated.
      this.simpleSheet = new SimpleSheet(this.requireContext());
   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      return inflater.inflate(R.layout.fragment_downline_new, container, false);
   }
}
