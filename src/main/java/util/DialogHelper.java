package util;

import android.content.Context;
import android.content.Intent;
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

import com.bumptech.glide.request.RequestOptions;

import androidx.appcompat.app.AlertDialog;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import kotlin.jvm.functions.Function1;

import app.ui.helper.AppConfigKt;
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
   * Builds a bottom-sheet style dialog from cp_sheet_dialog. Both buttons get posCb, told apart by
   * the listener's first argument (2 for negative, 3 for positive).
   */
  public static AlertDialog buildAlertSheet(
    Context context,
    String title,
    String message,
    Drawable img,
    String posButtonText,
    String ngeButtonText,
    Function1 posCb
  ) {
    Intrinsics.checkNotNullParameter(context, "context");
    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context);
    // A transparent background lets the sheet layout's own shape show instead of the default
    // dialog frame.
    builder.setBackground(new ColorDrawable(0));
    MaterialButton positive_button;
    MaterialButton ngeButton;
    TextView messageTextView;
    TextView titleText;
    ImageView imgSet;
    // Each view lookup is null-checked, so a layout missing a view still builds a dialog with the
    // rest filled in.
    View sheetView = LayoutInflater.from(context).inflate(R.layout.cp_sheet_dialog,null);

    if (sheetView != null)
    {
      titleText = sheetView.findViewById(R.id.dialog_title);

      if (titleText != null)
        titleText.setText(title);
      imgSet = sheetView.findViewById(R.id.dialog_icon);

      if (imgSet != null)
        imgSet.setImageDrawable(img);
      messageTextView = sheetView.findViewById(R.id.dialog_message);

      if (messageTextView != null)
        messageTextView.setText(AppUtils.toSpanned(
          Defaults.defaultValue,
          message));
      ngeButton = sheetView.findViewById(R.id.negative_button);

      if (ngeButton != null)
      {
        ngeButton.setText(ngeButtonText);
        ngeButton.setOnClickListener(
            new ConfirmClickListener(2, posCb));
      }
      positive_button = sheetView.findViewById(R.id.positive_button);

      if (positive_button != null)
      {
        positive_button.setText(posButtonText);
        positive_button.setOnClickListener(
            new ConfirmClickListener(3, posCb));
      }
    }
    builder.setView(sheetView);

    return builder.create();
  }

  /**
   * Error dialog with the error icon; both buttons answer through posCb.
   */
  public static AlertDialog showErrorDialog (
    Context c,
    String title,
    String message,
    Function1 posCb
  ) {
    Intrinsics.checkNotNullParameter(c, "context");
    Drawable drawable = ContextCompat.getDrawable(c, R.drawable.ic_res_error);

    return buildAlertSheet(c, title, message, drawable, "Ok", "Tutup", posCb);
  }

  /**
   * Referral confirmation dialog. "Ya" starts disabled, and the two checkbox listeners, each
   * holding the other box, decide when it is enabled.
   */
  public static AlertDialog showReferralDialog(
    Context c,
    String message,
    Function1 posCb
  ) {
    // A single intent is shared by both link listeners; their last argument (0 or 1) chooses which
    // link opens.
    Intent activity = new Intent(c, LinksActivity.class);
    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(c);
    builder.setBackground(new ColorDrawable(0));
    MaterialButton posButton;
    MaterialButton ngeButton;
    TextView mView;
    TextView title;
    final View sheetView = LayoutInflater.from(c).inflate(R.layout.cp_sheet_dialog_referral,null);

    if (sheetView != null) {
      title = sheetView.findViewById(R.id.dialog_title);

      if (title != null)
        title.setText("Konfirmasi");
      mView = sheetView.findViewById(R.id.dialog_message);

      if (mView != null)
        mView.setText(AppUtils.toSpanned(
          Defaults.defaultValue,
          message
        ));
      View tv_contract = (TextView) sheetView.findViewById(R.id.sign_up_contract);

      if (tv_contract != null)
        tv_contract
          .setOnClickListener(new LinkClickListener(activity, c, 0));
      View tv_privacy = (TextView) sheetView.findViewById(R.id.sign_up_contract_privacy);

      if (tv_privacy != null)
        tv_privacy
          .setOnClickListener(new LinkClickListener(activity, c, 1));
      ngeButton = sheetView.findViewById(R.id.negative_button);

      if (ngeButton != null) {
        ngeButton.setText("Batal");
        ngeButton.setOnClickListener(
          new ConfirmClickListener(6, posCb));
      }

      posButton = sheetView.findViewById(R.id.positive_button);

      if (posButton != null) {
        posButton.setText("Ya");
        posButton.setOnClickListener(
          new ConfirmClickListener(7, posCb));
      }
      // Unlike the views above, these lookups and the positive button lookup are not null-checked,
      // so the referral layout must contain them.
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
   * message is shown as is under "Error". The variable names are swapped: string is the title,
   * title is the message.
   */
  public static JSONObject messageToJson(
    String message
  ) throws JSONException {
    final String string;
    final String title;
    final String string1 =
      message.toLowerCase(Locale.ROOT);
    Intrinsics.checkNotNullExpressionValue(string1, "this as java.lang.String).toLowerCase(Locale.ROOT)");

    if (StringsKt.contains(string1, "unauthenticated", false)) {
      string = "Unauthenticated.";
      title = "Sesi login telah berakhir! Silahkan login kembali.";
    } else {
      String string2 = message
        .toLowerCase(Locale.ROOT);
      Intrinsics.checkNotNullExpressionValue(string2, "this as java.lang.String).toLowerCase(Locale.ROOT)");

      if (StringsKt.contains(string2, "server error", false))
      {
        string = "Server Maintenance";
        title = "Maaf server kami sedang mengalami maintenance. Silahkan coba beberapa saat lagi";
      } else if (StringsKt.contains(message, "whitelabel", false)) {
        string = "Server Sedang Sibuk";
        title = "Saat ini server sedang padat permintaan. Silahkan coba beberapa saat lagi";
      } else {
        title = message;
        string = "Error";}
    }

    return new JSONObject()
      .put("title", string)
      .put("message", title);
  }
  /**
   * A null exception message becomes "Error". DNS or connect failures map to an offline notice,
   * and messages containing "whitelabel" map to a busy-server notice.
   */
  public static JSONObject errorToJson(
    Exception e)
  {
    try {
      String message = e.getMessage();
      final String title;

      if (message == null)
        message = "Error";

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
      // Passes a JSONException through unchecked, so callers don't need a throws clause.
      throw rethrow(thrown);
    }
  }
  /**
   * Builds the deposit detail view. Unknown statuses show as "Gagal" with the error icon, and null
   * amounts become "0" before formatting.
   */
  public static ResponseFactoryDeposit toDepositResponse(DataHistoryDeposit item) {
    ResponseFactoryStatus status;
    String s = item.getStatus();
    Intrinsics.checkNotNullParameter(s, "statusString");
    switch (s)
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
    String status1 = status.getStatus();
    Number uniqueTopup = item.getUnique_topup();
    String uniqueAmount;
    // toString on a Number is not expected to return null, so only the null Number path really
    // reaches "0".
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
    Detail[] detailArr = new Detail[8];
    detailArr[0] = new Detail("ID Deposit", "#" + item.getId(), false, true);
    String string = item.getCreated_at();
    detailArr[1] = new Detail("Waktu",  string, false, true);
    String paymentName = item.getPayment().getPayment_name();
    detailArr[2] = new Detail("Metode", paymentName, false, true);
    // reads the shared account configuration; the value itself is unused
    RequestOptions accountConfig = AppConfigKt.requestOptions;

    // parseLong fails with NumberFormatException on decimal text such as "1500.5", so amounts must
    // be whole numbers, except the transfer total, which is read as a double. nominalAccepted is a
    // raw string and needs to be plain digits too.
    detailArr[3] = new Detail(
      "Nominal Deposit",
      AppUtils.formatRupiah(Long.parseLong(amount), true),
      false,
      true);

    detailArr[4] = new Detail(
      "Kode Unik",
      AppUtils.formatRupiah(Long.parseLong(uniqueAmount), true),
      false,
      true);

    detailArr[5] = new Detail(
        "Biaya Admin",
        AppUtils.formatRupiah(Long.parseLong(biayaLayanan), true),
        false,
        true);

    // The last two rows use the shorter Detail constructor with the third flag true, unlike the
    // rows above.
    detailArr[6] = new Detail(
      "Total Bayar",
      AppUtils.formatRupiah(Double.valueOf(nominalTransfer), true),
      true,
      true);

    detailArr[7] = new Detail(
      "Nominal Diterima",
      AppUtils.formatRupiah(Long.parseLong(nominalAccepted), true),
      true,
      true);

    ArrayList details = CollectionsKt.arrayListOf(detailArr);

    return new ResponseFactoryDeposit(image, status1, details, item);
  }
  public int type;

  /**
   * The no-argument constructor uses type 1, which makes createCollection return a LinkedHashMap.
   */
  public DialogHelper()
  {
    this.type = 1;}

  public DialogHelper(int type)
  {
    this.type = type;
  }

  /**
   * The argument is ignored; this always builds type 5.
   */
  public DialogHelper(Object marker)
  {
    this(5);
  }

  // Provider
  @Override public final Object get()
  {
    return new ClockSource(1);
  }
  public float scale(float startX, float scaleFactor)
  {
    return 1.0f; // Identity
  }
  @Override
  public final Object construct()
  {
    // Types 8 to 10 pick a specific collection; 1 and every other value, including the factory's
    // 0, get a LinkedHashMap.
    switch (this.type)
    {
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
    throw (T) thrown;
  }
}
