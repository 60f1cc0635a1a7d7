package app.web;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import id.lanmerio.whitelabel.view.contract.PrivacyFragment;

/**
 * Keeps the links of the privacy page inside its web view, so back returns to the page they came
 * from.
 */
public final class PrivacyWebViewClient extends WebViewClient {
    public final WebView webView;
    public final PrivacyFragment fragment;

    public PrivacyWebViewClient(WebView webView, PrivacyFragment fragment) {
        this.webView = webView;
        this.fragment = fragment;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // This loads into the stored web view, not the one passed in. They are the same only when
        // this client is set on that web view.
        this.webView.loadUrl(request.getUrl().toString());
        return true;
    }
}
