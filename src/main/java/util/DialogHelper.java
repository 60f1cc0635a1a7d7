/*
 * Builds Material alert dialogs from sheet layouts, and maps server messages, exceptions and
 * deposit history items to display data. buildAlertSheet is the shared builder behind
 * showErrorDialog, while showReferralDialog fills a separate referral layout with two links and
 * two checkboxes. Button clicks in both go to a ConfirmClickListener that carries a numeric code
 * and the caller's Function1. The code tells the answers apart. Like AppUtils, instances also act
 * as a Provider, yielding a ClockSource of type 1, and as a Gson ObjectConstructor keyed on the
 * type field.
 */
package util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import kotlin.collections.CollectionsKt;
import androidx.core.content.ContextCompat;
import com.google.android.material.button.MaterialButton;


import androidx.appcompat.app.AlertDialog;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import kotlin.jvm.functions.Function1;

import app.ui.helper.CheckToggleListener;
import app.ui.helper.Defaults;
import app.ui.helper.LinkClickListener;

import id.lanmerio.sp21259.R;
import id.lanmerio.whitelabel.LinksActivity;
import id.lanmerio.whitelabel.model.Detail;
import id.lanmerio.whitelabel.model.ResponseFactoryDeposit;
import id.lanmerio.whitelabel.model.ResponseFactoryStatus;
import id.lanmerio.whitelabel.modelnetwork.DataHistoryDeposit;

import javax.inject.Provider;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.internal.ObjectConstructor;

import app.sheet.ConfirmClickListener;

import kotlin.text.StringsKt;

public class DialogHelper implements Provider, ObjectConstructor
{
  public static DialogHelper instance;

  /**
   * Builds a bottom-sheet style dialog from cp_sheet_dialog. Both buttons get callback, told apart by
   * the listener's first argument (2 for negative, 3 for positive).
   */
  public static AlertDialog buildAlertSheet(
    Context context,
    String title,
    String message,
    Drawable icon,
    String positiveButtonText,
    String negativeButtonText,
    Function1 callback
  ) {
    Intrinsics.checkNotNullParameter(context, "context");
    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context);
    // With a transparent background, only the inflated sheet layout's own drawing shows around the
    // content.
    builder.setBackground(new ColorDrawable(Color.TRANSPARENT));
    MaterialButton positiveButton;
    MaterialButton negativeButton;
    TextView messageTextView;
    TextView titleText;
    ImageView iconView;
    // Inflating with a null root leaves the root view's layout params unapplied; the dialog
    // attaches the view later through setView.
    View sheetView = LayoutInflater.from(context).inflate(R.layout.cp_sheet_dialog,null);

    // Each view lookup is null-checked, so a layout that lacks one of these ids just skips that
    // part instead of failing.
    if (sheetView != null)
    {
      titleText = sheetView.findViewById(R.id.dialog_title);

      if (titleText != null)
        titleText.setText(title);
      iconView = sheetView.findViewById(R.id.dialog_icon);

      if (iconView != null)
        iconView.setImageDrawable(icon);
      messageTextView = sheetView.findViewById(R.id.dialog_message);

      // The message is parsed as HTML, so tags in it render as formatting and a literal "<" must
      // arrive escaped.
      if (messageTextView != null)
        messageTextView.setText(AppUtils.toSpanned(
          Defaults.defaultValue,
          message));
      negativeButton = sheetView.findViewById(R.id.negative_button);

      if (negativeButton != null)
      {
        negativeButton.setText(negativeButtonText);
        negativeButton.setOnClickListener(
            new ConfirmClickListener(2, callback));
      }
      positiveButton = sheetView.findViewById(R.id.positive_button);

      if (positiveButton != null)
      {
        positiveButton.setText(positiveButtonText);
        positiveButton.setOnClickListener(
            new ConfirmClickListener(3, callback));
      }
    }
    builder.setView(sheetView);

    // create only builds the dialog; the caller still has to call show on it.
    return builder.create();
  }

  /**
   * Error dialog with the error icon; both buttons answer through callback.
   */
  public static AlertDialog showErrorDialog (
    Context context,
    String title,
    String message,
    Function1 callback
  ) {
    Intrinsics.checkNotNullParameter(context, "context");
    Drawable drawable = ContextCompat.getDrawable(context, R.drawable.ic_res_error);

    // "Ok" is the positive button (code 3) and "Tutup" the negative (code 2), and both report to
    // the same callback.
    return buildAlertSheet(context, title, message, drawable, "Ok", "Tutup", callback);
  }

  public static AlertDialog showReferralDialog(
    Context context,
    String message,
    Function1 callback
  ) {
    // One Intent object is handed to both link listeners, which differ only in their last
    // argument, 0 for the contract link and 1 for the privacy link.
    Intent linkIntent = new Intent(context, LinksActivity.class);
    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context);
    builder.setBackground(new ColorDrawable(Color.TRANSPARENT));
    MaterialButton positiveButton;
    MaterialButton negativeButton;
    TextView messageView;
    TextView titleView;
    final View sheetView = LayoutInflater.from(context).inflate(R.layout.cp_sheet_dialog_referral,null);

    if (sheetView != null) {
      titleView = sheetView.findViewById(R.id.dialog_title);

      if (titleView != null)
        titleView.setText("Konfirmasi");
      messageView = sheetView.findViewById(R.id.dialog_message);

      if (messageView != null)
        messageView.setText(AppUtils.toSpanned(
          Defaults.defaultValue,
          message
        ));
      View contractLink = (TextView) sheetView.findViewById(R.id.sign_up_contract);

      if (contractLink != null)
        contractLink
          .setOnClickListener(new LinkClickListener(linkIntent, context, 0));
      View privacyLink = (TextView) sheetView.findViewById(R.id.sign_up_contract_privacy);

      if (privacyLink != null)
        privacyLink
          .setOnClickListener(new LinkClickListener(linkIntent, context, 1));
      negativeButton = sheetView.findViewById(R.id.negative_button);

      if (negativeButton != null) {
        negativeButton.setText("Batal");
        // Codes 6 for "Batal" and 7 for "Ya" differ from the 2 and 3 that buildAlertSheet uses.
        negativeButton.setOnClickListener(
          new ConfirmClickListener(6, callback));
      }

      positiveButton = sheetView.findViewById(R.id.positive_button);

      if (positiveButton != null) {
        positiveButton.setText("Ya");
        positiveButton.setOnClickListener(
          new ConfirmClickListener(7, callback));
      }
      CheckBox checkBox = sheetView.findViewById(R.id.checkBox);
      CheckBox checkBox2 = sheetView.findViewById(R.id.checkBox2);

      ((MaterialButton) sheetView.findViewById(R.id.positive_button)).setEnabled(false);

      checkBox.setOnCheckedChangeListener(new CheckToggleListener(0, sheetView, checkBox2));
      checkBox2.setOnCheckedChangeListener(new CheckToggleListener(1, sheetView, checkBox));
    }
    builder.setView(sheetView);
    return builder.create();
  }

  /**
   * Order matters: "unauthenticated" wins over "server error", then "whitelabel". The first two
   * checks ignore case, but the whitelabel check is case-sensitive on the raw message. Any other
   * message is shown as is under "Error".
   */
  public static JSONObject messageToJson(
    String message
  ) throws JSONException {
    final String title;
    final String text;
    // A null message fails here, since toLowerCase is called on it directly. For example,
    // "Unauthenticated. Server Error" hits the first branch and gives the session-ended text,
    // because that check runs first.
    final String lowercase =
      message.toLowerCase(Locale.ROOT);
    Intrinsics.checkNotNullExpressionValue(lowercase, "this as java.lang.String).toLowerCase(Locale.ROOT)");

    if (StringsKt.contains(lowercase, "unauthenticated", false)) {
      title = "Unauthenticated.";
      text = "Sesi login telah berakhir! Silahkan login kembali.";
    } else {
      String lowercaseMessage = message
        .toLowerCase(Locale.ROOT);
      Intrinsics.checkNotNullExpressionValue(lowercaseMessage, "this as java.lang.String).toLowerCase(Locale.ROOT)");

      if (StringsKt.contains(lowercaseMessage, "server error", false))
      {
        title = "Server Maintenance";
        text = "Maaf server kami sedang mengalami maintenance. Silahkan coba beberapa saat lagi";
      } else if (StringsKt.contains(message, "whitelabel", false)) {
        title = "Server Sedang Sibuk";
        text = "Saat ini server sedang padat permintaan. Silahkan coba beberapa saat lagi";
      } else {
        // Unmatched text passes through unchanged as the message body.
        text = message;
        title = "Error";}
    }

    return new JSONObject()
      .put("title", title)
      .put("message", text);
  }
  public static JSONObject errorToJson(
    Exception e)
  {
    try {
      // An exception without a message ends up as title "Error" with message "Error".
      String message = e.getMessage();
      final String title;

      if (message == null)
        message = "Error";

      // Both connectivity phrases and "whitelabel" are matched case-sensitively against the raw
      // message. Unlike messageToJson, there is no check for "unauthenticated" here.
      if (StringsKt.contains(message, "No address associated with hostname", false)
        || StringsKt.contains(message, "Failed to connect to", false))
      {
        title = "Kamu Tidak Terhubung";
        message = "Saat ini kamu sedang offline! Periksa koneksi jaringan dan coba lagi";
      } else if (StringsKt.contains(message, "whitelabel", false)) {
        title = "Server Sedang Sibuk";
        message = "Saat ini server sedang padat permintaan. Silahkan coba beberapa saat lagi";
      } else {
        title = "Error";}

      return new JSONObject()
        .put("title", title)
        .put("message", message);
    } catch (Throwable thrown) {
      // Anything thrown in the block, such as a JSONException from put, leaves unwrapped through
      // rethrow, so the method needs no throws clause.
      throw rethrow(thrown);
    }
  }
  public static ResponseFactoryDeposit toDepositResponse(DataHistoryDeposit item) {
    ResponseFactoryStatus status;
    String statusCode = item.getStatus();
    // A null status fails this check before the switch; the label it reports is "statusString".
    Intrinsics.checkNotNullParameter(statusCode, "statusString");
    // WAITING, PENDING and HOLDON share the waiting icon but get their own labels. INQUIRY has no
    // case here, so unlike statusToJson it gets "Gagal".
    switch (statusCode)
    {
      case "WAITING":
        status = new ResponseFactoryStatus(R.drawable.ic_res_waiting, "Waiting", R.color.colorBlue);
        break;
      case "SUCCESS":
        status = new ResponseFactoryStatus(R.drawable.ic_res_check, "Berhasil", R.color.colorSuccess);
        break;
      case "PENDING":
        status = new ResponseFactoryStatus(R.drawable.ic_res_waiting, "Pending", R.color.colorPending);
        break;
      case "HOLDON":
        status = new ResponseFactoryStatus(R.drawable.ic_res_waiting, "Holdon", R.color.colorPending);
        break;
      default:
        status = new ResponseFactoryStatus(R.drawable.ic_res_error, "Gagal", R.color.colorFailed);
        break;
    }
    int image = status.getImg();
    String statusLabel = status.getStatus();
    Number uniqueTopup = item.getUnique_topup();
    String uniqueAmount;
    // A missing number becomes "0", so its row shows "Rp 0" instead of failing in parsing below.
    if (uniqueTopup == null || (uniqueAmount = uniqueTopup.toString()) == null) {
      uniqueAmount = "0";
    }
    Number nominalRequest = item.getNominal_request();
    String amount;
    if (nominalRequest == null || (amount = nominalRequest.toString()) == null) {
      amount = "0";
    }
    Number serviceFee = item.getBiaya_layanan();
    String biayaLayanan;
    if (serviceFee == null || (biayaLayanan = serviceFee.toString()) == null) {
      biayaLayanan = "0";
    }
    Number transferAmount = item.getNominal_transfer();
    String nominalTransfer;
    if (transferAmount == null || (nominalTransfer = transferAmount.toString()) == null) {
      nominalTransfer = "0";
    }

    String nominalAccepted = item.getNominal_accepted();
    if (nominalAccepted == null) {
      nominalAccepted = "0";
    }
    // Rows appear in this fixed order. Only "Total Bayar" and "Nominal Diterima" pass true as the
    // third argument, and every row passes true as the fourth.
    Detail[] rows = new Detail[8];
    // The id is shown with a "#" prefix, so id 42 becomes "#42".
    rows[0] = new Detail("ID Deposit", "#" + item.getId(), false, true);
    String createdAt = item.getCreated_at();
    rows[1] = new Detail("Waktu",  createdAt, false, true);
    // The item must carry a payment object, because its name is read without a null check.
    String paymentName = item.getPayment().getPayment_name();
    rows[2] = new Detail("Metode", paymentName, false, true);

    // parseLong fails with NumberFormatException on decimal text such as "1500.5", so amounts must
    // be whole numbers, except the transfer total, which is read as a double. nominalAccepted is a
    // raw string and needs to be plain digits too.
    rows[3] = new Detail(
      "Nominal Deposit",
      AppUtils.formatRupiah(Long.parseLong(amount), true),
      false,
      true);

    rows[4] = new Detail(
      "Kode Unik",
      AppUtils.formatRupiah(Long.parseLong(uniqueAmount), true),
      false,
      true);

    rows[5] = new Detail(
        "Biaya Admin",
        AppUtils.formatRupiah(Long.parseLong(biayaLayanan), true),
        false,
        true);

    rows[6] = new Detail(
      "Total Bayar",
      AppUtils.formatRupiah(Double.valueOf(nominalTransfer), true),
      true,
      true);

    rows[7] = new Detail(
      "Nominal Diterima",
      AppUtils.formatRupiah(Long.parseLong(nominalAccepted), true),
      true,
      true);

    ArrayList details = CollectionsKt.arrayListOf(rows);

    // The original item is passed along with the built rows, icon and label.
    return new ResponseFactoryDeposit(image, statusLabel, details, item);
  }
  /**
   * Chooses which container construct returns; the type codes mean different containers here than
   * in AppUtils, where 8 gives an ArrayDeque rather than a LinkedHashSet.
   */
  public int type;

  /**
   * The no-argument constructor uses type 1, which makes construct return a LinkedHashMap.
   */
  public DialogHelper()
  {
    this.type = 1;}

  /**
   * Any type other than 8, 9 or 10 makes construct return a LinkedHashMap.
   */
  public DialogHelper(int type)
  {
    this.type = type;
  }

  public DialogHelper(Object marker)
  {
    // The marker is ignored, and type 5 has no case in construct, so such instances construct a
    // LinkedHashMap.
    this(5);
  }

  // Provider
  @Override public final Object get()
  {
    // Type 1 makes the clock read System.currentTimeMillis wall time, unlike AppUtils.get, whose
    // type 0 clock counts from boot.
    return new ClockSource(1);
  }
  /**
   * Always returns 1.0 whatever the arguments, so applying the result leaves a value unscaled.
   */
  public float scale(float startX, float scaleFactor)
  {
    return 1.0f; // Identity
  }
  @Override
  public final Object construct()
  {
    switch (this.type)
    {
      // Type 1 breaks out to the same LinkedHashMap that every unlisted type gets.
      case 1:
        break;
      case 8:
        return new LinkedHashSet<>();
      case 9:
        return new ArrayList<>();
      case 10:
        return new ConcurrentHashMap<>();
    }

    return new LinkedHashMap<>();
  }

  // Throws a checked exception without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
  {
    // The cast to T is erased at run time, so the original throwable is thrown as is. The declared
    // RuntimeException return lets callers write "throw rethrow(x)" even though the method never
    // returns normally.
    throw (T) thrown;
  }
}
