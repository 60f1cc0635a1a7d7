package app.deposit;

import app.home.adapter.DetailRowAdapter;

import android.content.ClipboardManager;
import android.util.Base64;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import kotlin.text.Charsets;

import com.bumptech.glide.Glide;

import util.DialogHelper;

import kotlin.jvm.functions.Function1;

import id.lanmerio.sp21259.R;
import id.lanmerio.whitelabel.component.CpToolbar;
import id.lanmerio.whitelabel.model.ResponseFactoryDeposit;
import id.lanmerio.whitelabel.view.deposit.DepositDetailFragment;

import kotlin.jvm.internal.Intrinsics;

import java.nio.charset.Charset;
import java.util.Locale;

import kotlin.jvm.internal.Lambda;

import org.json.JSONObject;

import kotlin.Unit;

import util.AppUtils;
import androidx.core.content.ContextCompat;

/**
 * Fills the deposit detail screen from one ResponseFactoryDeposit and rebinds both copy buttons to
 * that response.
 */
public final class DepositDetailUpdater extends Lambda implements Function1 {
    public final View rootView;
    public final DepositDetailFragment fragment;
    public final WebView webView;
    public final ImageButton copyNumberButton;
    public final ImageButton copyNominalButton;
    public final ClipboardManager clipboard;

    public DepositDetailUpdater(View view, DepositDetailFragment depositDetailFragment, WebView webView, ImageButton copyNumberButton, ImageButton copyNominalButton, ClipboardManager clipboardManager) {
        super(1);
        this.rootView = view;
        this.fragment = depositDetailFragment;
        this.webView = webView;
        this.copyNumberButton = copyNumberButton;
        this.copyNominalButton = copyNominalButton;
        this.clipboard = clipboardManager;
    }

    @Override
    public final Object invoke(Object value) {
        try {
            String string;
            ResponseFactoryDeposit responseFactoryDeposit = (ResponseFactoryDeposit) value;
            // A null response leaves the screen untouched but still returns the unit result.
            if (responseFactoryDeposit != null) {
                View view = this.rootView;
                ImageView imageView = (ImageView) view.findViewById(R.id.img_status);
                DepositDetailFragment depositDetailFragment = this.fragment;
                if (imageView != null) {
                    imageView.setImageDrawable(ContextCompat.getDrawable(depositDetailFragment.requireContext(), responseFactoryDeposit.getImg()));
                }
                // The shared helper is read here but its value is not used.
                DialogHelper helper = DialogHelper.instance;
                // statusToJson must return an object with a "status" key, otherwise getString
                // throws and the exception escapes via sneakyThrow.
                JSONObject statusJson = AppUtils.statusToJson(responseFactoryDeposit.getDeposit().getStatus());
                TextView textView = (TextView) view.findViewById(R.id.txv_status);
                if (textView != null) {
                    textView.setText(statusJson.getString("status"));
                }
                // Payment details, QR card and instructions show only for status "WAITING"; any
                // other status hides them and the toolbar menu button.
                if (Intrinsics.areEqual(responseFactoryDeposit.getDeposit().getStatus(), "WAITING")) {
                    LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.detail);
                    if (linearLayout != null) {
                        linearLayout.setVisibility(0);
                    }
                    String qr_image = responseFactoryDeposit.getDeposit().getPayment().getQr_image();
                    // Null or empty QR image leaves the QR card in whatever visibility it already
                    // had.
                    if (qr_image != null && qr_image.length() != 0) {
                        CardView cardView = (CardView) view.findViewById(R.id.group);
                        if (cardView != null) {
                            cardView.setVisibility(0);
                        }
                        String type = responseFactoryDeposit.getDeposit().getType();
                        if (type != null) {
                            Locale locale = Locale.ROOT;
                            // Locale.ROOT keeps the "internal" match independent of the device
                            // language.
                            string = type.toLowerCase(locale);
                            Intrinsics.checkNotNullExpressionValue(string, "this as java.lang.String).toLowerCase(Locale.ROOT)");
                        } else {
                            string = null;
                        }
                        // Internal QR images are a relative path joined to apiUrl, e.g.
                        // "img/payment/qr.png" prefixed by that value; other types use the stored
                        // value unchanged.
                        String str = Intrinsics.areEqual(string, "internal") ? depositDetailFragment.getAccountViewModel().apiUrl + "img/payment/" + responseFactoryDeposit.getDeposit().getPayment().getQr_image() : responseFactoryDeposit.getDeposit().getPayment().getQr_image();
                        ImageView imageView2 = (ImageView) view.findViewById(R.id.img_payment);
                        // Unlike the other views, img_payment is not null-checked, so the layout
                        // must contain it whenever a QR image is present.
                        Glide.with(imageView2.getContext()).load(str).into(imageView2);
                    }
                    TextView textView2 = (TextView) view.findViewById(R.id.txt_rekening);
                    if (textView2 != null) {
                        textView2.setText(responseFactoryDeposit.getDeposit().getPayment_number());
                    }
                    TextView textView3 = (TextView) view.findViewById(R.id.txt_name_rek);
                    if (textView3 != null) {
                        textView3.setText(responseFactoryDeposit.getDeposit().getPayment().getPayment_owner());
                    }
                    TextView textView4 = (TextView) view.findViewById(R.id.txt_nominal_bayar);
                    if (textView4 != null) {
                        Number nominal_transfer = responseFactoryDeposit.getDeposit().getNominal_transfer();
                        String nominalText;
                        // A missing nominal is shown as "0" instead of being skipped.
                        if (nominal_transfer == null || (nominalText = nominal_transfer.toString()) == null) {
                            nominalText = "0";
                        }
                        // Parsed as a double, so a fractional value such as "1500.5" shows its whole
                        // rupiah.
                        textView4.setText(AppUtils.formatRupiah(Double.valueOf(nominalText), true));
                    }
                    TextView textView5 = (TextView) view.findViewById(R.id.txt_tgl_expired);
                    if (textView5 != null) {
                        textView5.setText(responseFactoryDeposit.getDeposit().getExpired_time());
                    }
                    String how_to_use = responseFactoryDeposit.getDeposit().getPayment().getHow_to_use();
                    // The instructions are wrapped in a full HTML page so the WebView gets UTF-8,
                    // a fixed viewport and the Inter font.
                    if (how_to_use != null && how_to_use.length() != 0) {
                        Charset charset = Charsets.UTF_8;
                        byte[] bytes = AppUtils.concat("<html lang=\"en\">\n<head>\n<meta charset=\"UTF-8\"/>\n<meta name=\"viewport\" content=\"width=device-width, user-scalable=no, initial-scale=1.0, maximum-scale=1.0, minimum-scale=1.0\"/>\n<meta http-equiv=\"X-UA-Compatible\" content=\"ie=edge\" /></head>\n<link rel=\"preconnect\" href=\"https://fonts.googleapis.com\"><link rel=\"preconnect\" href=\"https://fonts.gstatic.com\" crossorigin><link href=\"https://fonts.googleapis.com/css2?family=Inter&display=swap\" rel=\"stylesheet\">\n<style>html, body {margin: 0px;padding: 0px;font-family: 'Inter', sans-serif;font-size: 14px;line-height: 20px;}</style>\n<body>",
                                responseFactoryDeposit.getDeposit().getPayment().getHow_to_use(), "</body>\n</html>").getBytes(charset);
                        Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
                        // Flag 1 is Base64.NO_PADDING; loadData with "base64" avoids the WebView
                        // misreading characters such as '#' or '%' in raw HTML.
                        String encodeToString = Base64.encodeToString(bytes, 1);
                        Intrinsics.checkNotNullExpressionValue(encodeToString, "encodeToString(...)");
                        this.webView.loadData(encodeToString, "text/html", "base64");
                    }
                } else {
                    LinearLayout linearLayout2 = (LinearLayout) view.findViewById(R.id.detail);
                    if (linearLayout2 != null) {
                        linearLayout2.setVisibility(8);
                    }
                    CardView cardView2 = (CardView) view.findViewById(R.id.group);
                    if (cardView2 != null) {
                        cardView2.setVisibility(8);
                    }
                    CpToolbar cpToolbar = (CpToolbar) view.findViewById(R.id.toolbar);
                    if (cpToolbar != null) {
                        ImageButton imageButton = (ImageButton) cpToolbar.findViewById(R.id.toolbarMore);
                        if (imageButton != null) {
                            imageButton.setVisibility(8);
                        }
                    }
                }
                // The row adapter may not exist yet; in that case the detail rows are not
                // refreshed.
                DetailRowAdapter detailRowAdapter = depositDetailFragment.detailRowAdapter;
                if (detailRowAdapter != null) {
                    detailRowAdapter.updateItems((java.util.ArrayList) responseFactoryDeposit.getData());
                }
                ClipboardManager clipboardManager = this.clipboard;
                // Listeners are recreated on every update so copying always uses the latest
                // response.
                this.copyNumberButton.setOnClickListener(new app.deposit.CopyClickListener(responseFactoryDeposit, clipboardManager, depositDetailFragment, 0));
                this.copyNominalButton.setOnClickListener(new app.deposit.CopyClickListener(responseFactoryDeposit, clipboardManager, depositDetailFragment, 1));
            }
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            // Checked exceptions are rethrown unchanged because invoke cannot declare them.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as JSONException) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
