package app.navigation;

import android.webkit.WebView;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;

/**
 * Back on a web page (0 the bundled page, 1 FAQ, 2 privacy, 3 terms): the page goes back while it
 * has history, after that the screen closes.
 */
public final class BackPressCallback extends OnBackPressedCallback {
    public final WebView webView;
    public final Fragment fragment;
    public final int kind;

    public BackPressCallback(WebView webView, Fragment fragment, int kind) {
        // The callback is enabled from creation, so it takes back presses as soon as it is
        // registered.
        super(true);
        this.webView = webView;
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void handleOnBackPressed() {
        if (this.webView.canGoBack()) {
            this.webView.goBack();
        } else {
            // With no page history left, the whole activity finishes, not just this fragment.
            this.fragment.requireActivity().finish();
        }
    }
}
