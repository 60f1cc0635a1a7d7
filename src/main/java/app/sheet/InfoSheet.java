/*
 * Fills a bottom sheet with a title, an optional banner image and HTML content. showInfo rebuilds
 * the layout and binds the views to the fields. It hides the banner card, then shows the card and
 * starts a Glide load only for a usable image name, with BannerLoadListener also making the card
 * visible when the load succeeds. The content is wrapped in a fixed HTML page that styles the body
 * with the Inter font, and that page is loaded into the WebView as base64 data.
 */
package app.sheet;

import android.content.Context;
import android.util.Base64;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import kotlin.jvm.internal.Intrinsics;
import app.ui.helper.AppConfigKt;
import id.lanmerio.sp21259.R;
import app.ui.BaseSheetFragment;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import java.nio.charset.Charset;
import app.ui.TargetClickListener;

public final class InfoSheet extends BaseSheetFragment {
    public TextView titleView;
    public CardView cardView;
    public ImageView bannerView;
    public WebView contentView;

    /**
     * Each call sets the content view anew and rebinds every view field to the latest layout;
     * bannerImage may be null, while title and content must not be.
     */
    public final void showInfo(String title, String bannerImage, String content) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(content, "content");
        BottomSheetDialog sheetDialog = this.dialog;
        sheetDialog.setContentView(R.layout.df_sheet_info);
        sheetDialog.setCancelable(true);
        View titleText = sheetDialog.findViewById(R.id.txvTitle);
        // Title, card, banner and close button are required: if the layout lacks one, checkNotNull
        // throws before anything is shown. Only the WebView is optional, and every use of it is
        // null-checked.
        Intrinsics.checkNotNull(titleText);
        this.titleView = (TextView) titleText;
        View card = sheetDialog.findViewById(R.id.cardViewInfo);
        Intrinsics.checkNotNull(card);
        this.cardView = (CardView) card;
        View banner = sheetDialog.findViewById(R.id.imgInfo);
        Intrinsics.checkNotNull(banner);
        this.bannerView = (ImageView) banner;
        View closeButton = sheetDialog.findViewById(R.id.btnTutup);
        Intrinsics.checkNotNull(closeButton);
        ((Button) closeButton).setOnClickListener(new TargetClickListener(9, this));
        this.contentView = (WebView) sheetDialog.findViewById(R.id.webview);
        WebView webView = this.contentView;
        if (webView != null) {
            webView.setWebChromeClient(new WebChromeClient());
        }
        WebView webView2 = this.contentView;
        if (webView2 != null) {
            WebSettings settings = webView2.getSettings();
            if (settings != null) {
                // Wide viewport makes the WebView honour the viewport meta tag in the wrapper
                // below, which fixes the width to the device and turns off zooming.
                settings.setUseWideViewPort(true);
                settings.setAllowContentAccess(true);
                settings.setAllowFileAccess(true);
                settings.setJavaScriptEnabled(true);
                settings.setDomStorageEnabled(true);
                settings.setDatabaseEnabled(true);
            }
        }
        CardView cardView = this.cardView;
        if (cardView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("cardViewInfo");
            throw null;
        }
        // The card starts hidden, and the branch below decides its visibility again from
        // bannerImage.
        cardView.setVisibility(View.GONE);
        TextView textView = this.titleView;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("txvTitle");
            throw null;
        }
        textView.setText(title);
        // The literal text "null" counts as no banner, as do a blank or missing name; e.g. "  " or
        // "null" keep the card hidden, while "promo.png" shows it.
        if (bannerImage == null || StringsKt.isBlank(bannerImage) || Intrinsics.areEqual(bannerImage, "null")) {
            CardView cardView2 = this.cardView;
            if (cardView2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("cardViewInfo");
                throw null;
            }
            cardView2.setVisibility(View.GONE);
        } else {
            CardView cardView3 = this.cardView;
            if (cardView3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("cardViewInfo");
                throw null;
            }
            cardView3.setVisibility(View.VISIBLE);
            ImageView imageView = this.bannerView;
            if (imageView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("imgInfo");
                throw null;
            }
            RequestManager requestManager = Glide.with(imageView.getContext());
            ImageView imageView2 = this.bannerView;
            if (imageView2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("imgInfo");
                throw null;
            }
            Context context = imageView2.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            // The image URL is the configured API base followed directly by img/banner/ and the
            // name, with no separator added; e.g. promo.png gives <base>img/banner/promo.png.
            RequestBuilder request = requestManager.load(AppConfigKt.getApiUrl(context) + "img/banner/" + bannerImage).listener(new BannerLoadListener(this));
            ImageView imageView3 = this.bannerView;
            if (imageView3 != null) {
                request.into(imageView3);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("imgInfo");
                throw null;
            }
        }
        // Wraps the HTML content in a page and loads it base64-encoded.
        Charset charset = Charsets.UTF_8;
        // content is placed inside body unchanged, so it is rendered as HTML markup rather than as
        // plain text; the Inter font is fetched from Google Fonts when the page loads.
        String html = "<html lang=\"en\">\n<head>\n<meta charset=\"UTF-8\"/>\n<meta name=\"viewport\" content=\"width=device-width, user-scalable=no, initial-scale=1.0, maximum-scale=1.0, minimum-scale=1.0\"/>\n<meta http-equiv=\"X-UA-Compatible\" content=\"ie=edge\" /></head>\n<link rel=\"preconnect\" href=\"https://fonts.googleapis.com\"><link rel=\"preconnect\" href=\"https://fonts.gstatic.com\" crossorigin><link href=\"https://fonts.googleapis.com/css2?family=Inter&display=swap\" rel=\"stylesheet\"><style>html, body {margin: 0px;padding: 0px;font-family: 'Inter', sans-serif;font-size: 14px;line-height: 20px;}</style><body>\n" + content + "</body>\n</html>";
        byte[] bytes = html.getBytes(charset);
        Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
        // Base64 keeps characters such as # and % in the markup from being read as URL syntax by
        // loadData; NO_PADDING drops the trailing = signs.
        String encoded = Base64.encodeToString(bytes, Base64.NO_PADDING);
        Intrinsics.checkNotNullExpressionValue(encoded, "encodeToString(...)");
        WebView webView3 = this.contentView;
        if (webView3 != null) {
            // If the layout has no WebView, the title and banner still show but the content is not
            // displayed.
            webView3.loadData(encoded, "text/html", "base64");
        }
    }

    public InfoSheet(Context context) {
        super(context);
    }
}
