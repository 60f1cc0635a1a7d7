package app.web;

import android.view.View;
import android.webkit.WebView;

/**
 * The toolbar's "more" button on the FAQ (kind 0), privacy (1) and terms (2) pages: loads the page
 * again.
 */
public final class ToolbarMoreListener implements View.OnClickListener {
    public final WebView webView;
    public final int kind;

    public ToolbarMoreListener(WebView webView, int kind) {
        this.webView = webView;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // kind is not read. Reload loads the current URL, which may be a followed link rather than
        // the first page.
        this.webView.reload();
    }
}
