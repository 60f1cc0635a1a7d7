/*
 * Shows a page bundled in the app's assets inside a WebView. onCreateView inflates
 * fragment_webview. onViewCreated then finds the WebView, sets its chrome client and settings,
 * registers a back-press callback, loads the page and wires the print button. The settings are
 * applied before loadUrl, so the first load already runs with JavaScript and DOM storage on.
 */
package id.lanmerio.whitelabel.view;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

import app.ui.ClickDispatcher;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import id.lanmerio.sp21259.R;

import app.navigation.BackPressCallback;

public final class WebViewFragment extends Fragment {
    public static final int DEFAULT_VALUE = 0;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_webview, container, false);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseBundle arguments = getArguments();
        if (arguments != null) {
            arguments.getString("param1");
            arguments.getString("param2");
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Intrinsics.checkNotNullParameter(view, "view");
        WebView webView = (WebView) view.findViewById(R.id.webview);
        // Without a WebChromeClient, the WebView ignores JavaScript dialogs such as alert.
        webView.setWebChromeClient(new WebChromeClient());
        WebSettings webSettings = webView.getSettings();
        // Makes the WebView honour the page's viewport meta tag instead of laying the page out at
        // the WebView's own width.
        webSettings.setUseWideViewPort(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        // The callback is tied to this fragment's view, so it goes with the view.
        BackPressCallback backPressedCallback = new BackPressCallback(webView, this, 0);
        // The view lifecycle owner removes the callback when the view is destroyed, so a recreated
        // view never leaves an old callback pointing at a dead WebView.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), backPressedCallback);
        webView.loadUrl("file:///android_asset/page/index.html");
        ((FloatingActionButton) view.findViewById(R.id.print)).setOnClickListener(new ClickDispatcher(this, 9, webView));
    }
}
