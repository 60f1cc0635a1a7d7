/*
 * Shows a privacy page from a remote host in a WebView, with the app_id string resource as the URL
 * path. Like the other contract fragments, it links the toolbar in onCreateView. onViewCreated
 * configures the WebView, connects the toolbar's more button and the activity's back press to it,
 * sets a PrivacyWebViewClient and loads the page. Unlike FaqFragment and TosFragment, it builds no
 * query from the account view model's apiUrl.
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

import app.navigation.BackPressCallback;

import app.web.PrivacyWebViewClient;
import app.web.ToolbarMoreListener;

public final class PrivacyFragment extends ViewModelFragment {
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
        View rootView = inflater.inflate(R.layout.fragment_contract_privacy, container, false);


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

        CpToolbar toolbar = view.findViewById(R.id.toolbar);
        ImageButton moreButton = toolbar.findViewById(R.id.toolbarMore);
        // The listener gets 1 here, where FaqFragment passes 0 and TosFragment passes 2, so each
        // screen gives it a different value.
        moreButton.setOnClickListener(new ToolbarMoreListener(webview, 1));

        // The settings are applied before loadUrl so that the first load uses them.
        WebSettings settings = webview.getSettings();
        settings.setUseWideViewPort(true);
        settings.setAllowContentAccess(true);
        settings.setAllowFileAccess(true);
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);

        // DEFAULT_ARG + 2 evaluates to 2. The callback is bound to the activity's lifecycle, so it
        // stays registered until the activity is destroyed.
        requireActivity().getOnBackPressedDispatcher().addCallback(requireActivity(), new BackPressCallback(webview, this, DEFAULT_ARG + 2));
        // Unlike ContractWebViewClient, this client receives the WebView as well as the fragment.
        webview.setWebViewClient(new PrivacyWebViewClient(webview, this));
        String appId = getString(R.string.app_id);
        // getString returns a non-null value for an existing resource. app_id is appended raw,
        // without URL encoding, so it must already be valid as a path segment.
        Intrinsics.checkNotNullExpressionValue(appId, "getString(...)");
        webview.loadUrl("https://privacy.provider.example/"+appId);
    }
}
