/*
 * Static helpers turn transaction status codes into a JSON object holding a display label and a
 * color resource id, clean up and format rupiah amounts, turn HTML into Spanned text and resolve
 * colors by API level. linkifySpans builds on toSpanned, swapping each URLSpan for a LinkSpan.
 * Instances also serve two roles. As a javax.inject Provider they yield a ClockSource of type 0.
 * As a Gson ObjectConstructor they pick a container from the type field.
 */
package util;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.URLSpan;

import kotlin.jvm.internal.Intrinsics;

import app.ui.helper.LinkSpan;

import id.lanmerio.sp21259.R;

import javax.inject.Provider;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Locale;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentSkipListMap;

import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.internal.ObjectConstructor;
import com.google.gson.internal.LinkedTreeMap;

import kotlin.text.StringsKt;

public class AppUtils implements Provider, ObjectConstructor
{
  /**
   * Matches the older codes INQ and PAID; the switch is case-sensitive, so "paid" or any unlisted
   * code gets the failure label and color. A null status is rejected by the parameter check before
   * the switch.
   */
  public static JSONObject legacyStatusToJson(String status) throws JSONException
  {
    Intrinsics.checkNotNullParameter(status, "status");
    String label;
    int txColor;

    switch (status) {
      case "INQ":
        label = "Menunggu";
        txColor = R.color.colorBlue;
        break;
      case "PAID":
        label = "Berhasil";
        txColor = R.color.colorSuccess;
        break;
      case "PENDING":
        label = "Diproses";
        txColor = R.color.colorBlue;
        break;
      case "HOLDON":
        label = "Ditahan";
        txColor = R.color.colorPending;
        break;
      default:
        label = "Gagal";
        txColor = R.color.colorFailed;
        break;
    }

    // "back" holds a color resource id, not a resolved color, so a caller needs something like
    // getColorCompat before painting with it.
    return new JSONObject()
      .put("status", label)
      .put("back", txColor);
  }
  /**
   * Same JSON shape as legacyStatusToJson but for the newer codes, where WAITING and INQUIRY share
   * one label and color.
   */
  public static JSONObject statusToJson(String status) throws JSONException
  {
    Intrinsics.checkNotNullParameter(status, "status");
    String label;
    int txColor;

    switch (status) {
      case "WAITING":
      case "INQUIRY":
        label = "Menunggu";
        txColor = R.color.colorBlue;
        break;
      case "SUCCESS":
        label = "Berhasil";
        txColor = R.color.colorSuccess;
        break;
      case "PENDING":
        label = "Diproses";
        txColor = R.color.colorBlue;
        break;
      case "HOLDON":
        label = "Ditahan";
        txColor = R.color.colorPending;
        break;
      default:
        label = "Gagal";
        txColor = R.color.colorFailed;
        break;
    }

    return new JSONObject()
      .put("status", label)
      .put("back", txColor);
  }
  /**
   * Removes spaces, commas, dots and "rp" from a lower-cased rupiah string
   * @param rupiah String
   * @return String
   */
  public static String normalizeRupiah(String rupiah) {
    Intrinsics.checkNotNullParameter(rupiah, "rupiah");
    Locale locale = Locale.getDefault();
    Intrinsics.checkNotNullExpressionValue(locale, "getDefault(...)");
    // Lowercasing first lets "Rp", "RP" and "rp" all match the final "rp" removal; for example "Rp
    // 15.000" becomes "rp 15.000", then "rp15.000", then "rp15000", then "15000".
    String lowercase = rupiah.toLowerCase(locale);
    Intrinsics.checkNotNullExpressionValue(lowercase, "this as java.lang.String).toLowerCase(locale)");

    return StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(lowercase, " ", "", false), ",", "", false), ".", "", false), "rp", "", false);
  }

  /**
   * Get string from html format
   * @param htmlString htmlString
   * @return Spanned
   */
  public static Spanned toSpanned(AppUtils utils, String htmlString)
  {
    final Spanned result;

    // FROM_HTML_MODE_LEGACY on API 24 and up keeps the same block spacing as the single-argument
    // call used below that level.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
      result = Html.fromHtml(htmlString, Html.FROM_HTML_MODE_LEGACY);
    else
      result = Html.fromHtml(htmlString);

    Intrinsics.checkNotNull(result);

    return result;
  }

  /**
   * Format value to Indonesia Rupiah format
   * @param rupiah Number
   * @param withRp Boolean
   * @return String
   */
  public static String formatRupiah(Number rupiah, boolean withRp) {
    Intrinsics.checkNotNullParameter(rupiah, "rupiah");
    // longValue drops any fraction, and "%,d" groups with the default locale's separator; under a
    // comma-grouping locale 1500000.7 becomes 1500000, then "1,500,000", then "1.500.000", then
    // "Rp 1.500.000" when withRp is set.
    String format = String.format("%,d", Arrays.copyOf(new Object[]{Long.valueOf(rupiah.longValue())}, 1));
    Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
    String dotted = StringsKt.replace(format, ",", ".", false);
    return withRp ? "Rp " + dotted : dotted;
  }

  /** The three parts joined as text, a null part written as "null". */
  public static String concat(String first, Object second, String third) {
    return first + second + third;
  }

  public static int getColorCompat (Context context, int color)
  {
    Intrinsics.checkNotNullParameter(context, "context");

    int colorInt;

    // On API 23 and up Context.getColor applies the context's theme; older devices fall back to
    // Resources.getColor.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
      colorInt = context.getColor(color);
    else
      colorInt = context.getResources().getColor(color);

    return colorInt;
  }

  /**
   * Chooses which container construct returns.
   */
  public int type;

  public AppUtils(int value, @SuppressWarnings("unused") int not_used)
  {
    // Any value outside 13 to 29 becomes 12, so 30 gives 12 and 20 stays 20; since every result
    // lies from 12 to 29, construct on such an instance always takes its default branch.
    this(value >= 13 && value <= 29
      ? value
      : 12);
  }

  public AppUtils(int type)
  {
    this.type = type;
  }

  @Override
  public final Object get()
  {
    // Type 0 makes the clock read SystemClock.elapsedRealtime, which counts from boot and is
    // unaffected by wall-clock changes.
    return new ClockSource(0);
  }

  /**
   * Mendefinisikan URLSpans agar dapat diklik.
   *
   * @param context Context
   * @param html Text untuk didaftarkan spans
   * @return SpannableStringBuilder
   */
  public final SpannableStringBuilder linkifySpans(
    Context context,
    String html
  ) {
    // content has UrlSpans, resolve them
    SpannableStringBuilder text = new SpannableStringBuilder(toSpanned(this, html));

    // Collects every URLSpan over the full text range, so each link in the parsed HTML gets
    // handled.
    final URLSpan[] spans = text.getSpans(0, text.length(), URLSpan.class);
    Intrinsics.checkNotNull(spans);

    for (final URLSpan span : spans) {
      String url = span.getURL();
      // Start and end must be read before removeSpan, because once the span is removed its
      // positions can no longer be looked up.
      int start = text.getSpanStart(span);
      int end = text.getSpanEnd(span);
      // The LinkSpan covers exactly the old range, and SPAN_EXCLUSIVE_EXCLUSIVE keeps text typed
      // at either edge out of it.
      text.setSpan(/* what: */ new LinkSpan(span ,url, context), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      text.removeSpan(span);
    }

    return text;
  }

  @Override
  public final Object construct()
  {
    // Only types 7 to 10 produce collections; every other type, including the factory's 0, returns
    // a LinkedTreeMap.
    switch (type)
    {
      case 7:
        return new TreeSet<>();
      case 8:
        return new ArrayDeque<>();
      case 9:
        return new ConcurrentSkipListMap<>();
      case 10:
        return new TreeMap<>();
      default:
        return new LinkedTreeMap<>(true);
    }
  }
}
