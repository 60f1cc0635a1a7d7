package app.web;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

/**
 * Keeps the links of the FAQ (kind 0) and terms (kind 1) pages inside their web view, so back
 * returns to the page they came from.
 */
public final class ContractWebViewClient extends WebViewClient {
    public final Fragment fragment;
    /**
     * kind is not read here, so both pages behave the same.
     */
    public final int kind;

    public ContractWebViewClient(Fragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // Loading the link here and returning true keeps it in this web view instead of handing it
        // to another app.
        view.loadUrl(request.getUrl().toString());
        return true;
    }
}
