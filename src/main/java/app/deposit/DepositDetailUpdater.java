/*
 * Renders one deposit response into the detail screen: each widget is found under rootView, and
 * the status icon and text are set before the code branches on the deposit status. A WAITING
 * deposit gets the payment section filled: QR image, account number and owner, amount, expiry, and
 * how-to-use HTML in the WebView. Any other status hides that section, the QR card and the
 * toolbar's more button. Both paths then pass the response's row data to the fragment's
 * detailRowAdapter and rebind the two copy buttons to CopyClickListener instances for this
 * response.
 */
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

public final class DepositDetailUpdater extends Lambda implements Function1 {
    public final View rootView;
    public final DepositDetailFragment fragment;
    public final WebView webView;
    public final ImageButton copyNumberButton;
    public final ImageButton copyNominalButton;
    public final ClipboardManager clipboard;

    public DepositDetailUpdater(View view, DepositDetailFragment fragment, WebView webView, ImageButton copyNumberButton, ImageButton copyNominalButton, ClipboardManager clipboardManager) {
        // Arity 1: invoke takes the single response argument.
        super(1);
        this.rootView = view;
        this.fragment = fragment;
        this.webView = webView;
        this.copyNumberButton = copyNumberButton;
        this.copyNominalButton = copyNominalButton;
        this.clipboard = clipboardManager;
    }

    @Override
    public final Object invoke(Object value) {
        // The whole body is wrapped so that a JSONException from getString, which Function1.invoke
        // cannot declare, propagates unchanged.
        try {
            String paymentType;
            ResponseFactoryDeposit response = (ResponseFactoryDeposit) value;
            // A null value updates nothing and still returns Unit.
            if (response != null) {
                View view = this.rootView;
                ImageView statusIcon = (ImageView) view.findViewById(R.id.img_status);
                DepositDetailFragment fragment = this.fragment;
                if (statusIcon != null) {
                    // getImg is passed as a drawable resource id, and the icon is only set when
                    // the layout has img_status.
                    statusIcon.setImageDrawable(ContextCompat.getDrawable(fragment.requireContext(), response.getImg()));
                }
                // getString throws JSONException when the converted object has no "status" key.
                JSONObject statusJson = AppUtils.statusToJson(response.getDeposit().getStatus());
                TextView statusText = (TextView) view.findViewById(R.id.txv_status);
                if (statusText != null) {
                    statusText.setText(statusJson.getString("status"));
                }
                // This is a null-safe, case-sensitive comparison: only the exact string WAITING
                // shows the payment details, and null or any other status takes the hiding branch.
                if (Intrinsics.areEqual(response.getDeposit().getStatus(), "WAITING")) {
                    LinearLayout detailLayout = (LinearLayout) view.findViewById(R.id.detail);
                    if (detailLayout != null) {
                        detailLayout.setVisibility(View.VISIBLE);
                    }
                    String qr_image = response.getDeposit().getPayment().getQr_image();
                    // With a null or empty qr_image, the QR card's visibility is left as it was
                    // and no image is loaded.
                    if (qr_image != null && qr_image.length() != 0) {
                        CardView qrCard = (CardView) view.findViewById(R.id.group);
                        if (qrCard != null) {
                            qrCard.setVisibility(View.VISIBLE);
                        }
                        String type = response.getDeposit().getType();
                        if (type != null) {
                            Locale locale = Locale.ROOT;
                            // Locale.ROOT keeps the lowercase form independent of the device
                            // language, so "INTERNAL" still matches "internal" under a Turkish
                            // locale.
                            paymentType = type.toLowerCase(locale);
                            Intrinsics.checkNotNullExpressionValue(paymentType, "this as java.lang.String).toLowerCase(Locale.ROOT)");
                        } else {
                            paymentType = null;
                        }
                        // Internal QR images are a relative path joined to apiUrl, e.g.
                        // "img/payment/qr.png" prefixed by that value; other types use the stored
                        // value unchanged.
                        String qrUrl = Intrinsics.areEqual(paymentType, "internal") ? fragment.getAccountViewModel().apiUrl + "img/payment/" + response.getDeposit().getPayment().getQr_image() : response.getDeposit().getPayment().getQr_image();
                        ImageView qrImage = (ImageView) view.findViewById(R.id.img_payment);
                        // Glide loads asynchronously, so the QR picture may appear after invoke
                        // returns.
                        Glide.with(qrImage.getContext()).load(qrUrl).into(qrImage);
                    }
                    TextView numberText = (TextView) view.findViewById(R.id.txt_rekening);
                    if (numberText != null) {
                        numberText.setText(response.getDeposit().getPayment_number());
                    }
                    TextView ownerText = (TextView) view.findViewById(R.id.txt_name_rek);
                    if (ownerText != null) {
                        ownerText.setText(response.getDeposit().getPayment().getPayment_owner());
                    }
                    TextView nominalView = (TextView) view.findViewById(R.id.txt_nominal_bayar);
                    if (nominalView != null) {
                        Number nominal_transfer = response.getDeposit().getNominal_transfer();
                        String nominalText;
                        // A null amount, or a null toString result, falls back to "0", which is
                        // shown as the rupiah form of 0.0.
                        if (nominal_transfer == null || (nominalText = nominal_transfer.toString()) == null) {
                            nominalText = "0";
                        }
                        // Parsed as a double, so a fractional value such as "1500.5" shows its whole
                        // rupiah.
                        nominalView.setText(AppUtils.formatRupiah(Double.valueOf(nominalText), true));
                    }
                    TextView expiryText = (TextView) view.findViewById(R.id.txt_tgl_expired);
                    if (expiryText != null) {
                        expiryText.setText(response.getDeposit().getExpired_time());
                    }
                    String how_to_use = response.getDeposit().getPayment().getHow_to_use();
                    // The instructions are only loaded when non-empty. They are placed between a
                    // fixed HTML head (viewport locked to device width at scale 1.0, the Inter
                    // font from the Google Fonts service, 14px text) and the closing tags.
                    if (how_to_use != null && how_to_use.length() != 0) {
                        Charset charset = Charsets.UTF_8;
                        // Encoding as UTF-8 before base64 keeps non-ASCII characters in the
                        // instructions intact.
                        byte[] bytes = AppUtils.concat("<html lang=\"en\">\n<head>\n<meta charset=\"UTF-8\"/>\n<meta name=\"viewport\" content=\"width=device-width, user-scalable=no, initial-scale=1.0, maximum-scale=1.0, minimum-scale=1.0\"/>\n<meta http-equiv=\"X-UA-Compatible\" content=\"ie=edge\" /></head>\n<link rel=\"preconnect\" href=\"https://fonts.googleapis.com\"><link rel=\"preconnect\" href=\"https://fonts.gstatic.com\" crossorigin><link href=\"https://fonts.googleapis.com/css2?family=Inter&display=swap\" rel=\"stylesheet\">\n<style>html, body {margin: 0px;padding: 0px;font-family: 'Inter', sans-serif;font-size: 14px;line-height: 20px;}</style>\n<body>",
                                response.getDeposit().getPayment().getHow_to_use(), "</body>\n</html>").getBytes(charset);
                        Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
                        // No padding is written; loadData with "base64" avoids the WebView
                        // misreading characters such as '#' or '%' in raw HTML.
                        String encoded = Base64.encodeToString(bytes, Base64.NO_PADDING);
                        Intrinsics.checkNotNullExpressionValue(encoded, "encodeToString(...)");
                        // Each WAITING response that has instructions reloads the WebView,
                        // replacing its previous page.
                        this.webView.loadData(encoded, "text/html", "base64");
                    }
                } else {
                    // Hiding these for non-waiting deposits means no account number or QR from an
                    // earlier WAITING response stays visible.
                    LinearLayout detailLayout = (LinearLayout) view.findViewById(R.id.detail);
                    if (detailLayout != null) {
                        detailLayout.setVisibility(View.GONE);
                    }
                    CardView qrCard = (CardView) view.findViewById(R.id.group);
                    if (qrCard != null) {
                        qrCard.setVisibility(View.GONE);
                    }
                    CpToolbar cpToolbar = (CpToolbar) view.findViewById(R.id.toolbar);
                    if (cpToolbar != null) {
                        // The more button is looked up inside the CpToolbar, not under rootView
                        // directly.
                        ImageButton moreButton = (ImageButton) cpToolbar.findViewById(R.id.toolbarMore);
                        if (moreButton != null) {
                            moreButton.setVisibility(View.GONE);
                        }
                    }
                }
                // The adapter field may still be null, in which case the rows are not updated.
                DetailRowAdapter detailRowAdapter = fragment.detailRowAdapter;
                if (detailRowAdapter != null) {
                    // getData must return an ArrayList or null for this cast to succeed.
                    detailRowAdapter.updateItems((java.util.ArrayList) response.getData());
                }
                ClipboardManager clipboardManager = this.clipboard;
                // The listeners are replaced on every non-null call, so the copy buttons copy from
                // the most recent response rather than the first one.
                this.copyNumberButton.setOnClickListener(new app.deposit.CopyClickListener(response, clipboardManager, fragment, 0));
                this.copyNominalButton.setOnClickListener(new app.deposit.CopyClickListener(response, clipboardManager, fragment, 1));
            }
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            // sneakyThrow never returns; the throw keyword only satisfies the compiler.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as JSONException) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original Throwable is thrown unchanged
        // whatever its type. The RuntimeException return type exists only so callers can write
        // throw.
        throw (T) thrown;
    }
}
