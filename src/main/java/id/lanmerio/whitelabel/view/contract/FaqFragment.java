/*
 * Shows a bundled FAQ page from the app's assets in a WebView and passes it the server's FAQ
 * endpoint as the query parameter base. onCreateView links the toolbar to the activity.
 * onViewCreated configures the WebView, connects the toolbar's more button and the activity's
 * back-press dispatcher to it, builds the asset URL and loads it. The WebViewClient is set before
 * loadUrl so it also handles the first navigation.
 */
package id.lanmerio.whitelabel.view.contract;


import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;

import kotlin.jvm.internal.Intrinsics;

import app.ui.ViewModelFragment;

import id.lanmerio.sp21259.R;
import id.lanmerio.whitelabel.component.CpToolbar;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import app.navigation.BackPressCallback;

import app.web.ContractWebViewClient;
import app.web.ToolbarMoreListener;

public final class FaqFragment extends ViewModelFragment {
    public static final int DEFAULT_ARG = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            String param1 = arguments.getString("param1");
            String param2 = arguments.getString("param2");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View rootView = inflater.inflate(R.layout.fragment_contract_faq, container, false);


        if (rootView != null) {
            CpToolbar toolbar = rootView.findViewById(R.id.toolbar);
            if(toolbar != null){
                toolbar.setActivity(requireActivity());
            }
        }
        return rootView;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Intrinsics.checkNotNullParameter(view, "view");
        // Not null-checked, so the layout must contain a webview id.
        WebView webview = view.findViewById(R.id.webview);
        webview.setWebChromeClient(new WebChromeClient());

        // The toolbar is looked up again here because onCreateView kept no reference to it.
        CpToolbar toolbar = view.findViewById(R.id.toolbar);
        ImageButton moreButton = toolbar.findViewById(R.id.toolbarMore);
        moreButton.setOnClickListener(new ToolbarMoreListener(webview, DEFAULT_ARG));

        // The settings are applied before loadUrl so that the first page load already uses them.
        WebSettings settings = webview.getSettings();
        settings.setUseWideViewPort(true);
        settings.setAllowContentAccess(true);
        settings.setAllowFileAccess(true);
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);

        // DEFAULT_ARG + 1 evaluates to 1. The callback is bound to the activity's lifecycle, not
        // this fragment's, so it stays registered until the activity is destroyed.
        requireActivity().getOnBackPressedDispatcher().addCallback(requireActivity(), new BackPressCallback(webview, this, DEFAULT_ARG + 1));
        String page = "file:///android_asset/page/faq.html?base=";
        String pageUrl;

        try {
            // The whole endpoint is percent-encoded into one base value, with each slash becoming
            // %2F and the colon %3A. apiUrl must end with a slash for api/faq to join as a path.
            var apiUrl =  URLEncoder.encode(getAccountViewModel().apiUrl + "api/faq", "UTF-8");
            pageUrl = Intrinsics.stringPlus(page, apiUrl);
        }catch (UnsupportedEncodingException e){
            throw new RuntimeException(e);
        }

        // This client class is shared with TosFragment, which passes 1 where this passes 0.
        webview.setWebViewClient(new ContractWebViewClient(this, DEFAULT_ARG));
        webview.loadUrl(pageUrl);
    }

}
