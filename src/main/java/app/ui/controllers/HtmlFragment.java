/*
 * Shows HTML content in a WebView for an HtmlController. bindData configures the WebView, shows a
 * loading placeholder and installs HtmlLinkClient so links open in the same view. It then
 * registers this fragment as the load listener. onLoaded either loads the result's URL or shows
 * the error message centred in bold.
 */
package app.ui.controllers;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.prilatix.R;
import com.prilatix.ui.load.HTMLLoaderData;
import com.prilatix.ui.load.LoaderData;

import app.lock.ControllerFragment;
import app.loaders.BaseController;
import app.loaders.HtmlController;
import app.loaders.LoadListener;
import app.text.StringUtils;
import app.util3.ResourceUtils;

public final class HtmlFragment extends BaseFragment implements LoadListener<HTMLLoaderData> {
    private WebView webView;
    /**
     * Created with the fragment and handed to the WebView in bindData.
     */
    private WebViewClient webViewClient = new HtmlLinkClient();

    @Override
    public final void onLoaded(LoaderData loaderData) {
        HTMLLoaderData htmlLoaderData = (HTMLLoaderData) loaderData;
        if (htmlLoaderData.isFailed()) {
            String data = htmlLoaderData.getError();
            // When StringUtils.isEmpty reports the error empty, the generic data-not-available
            // string is shown instead.
            if (StringUtils.isEmpty(data)) {
                data = ResourceUtils.getString(this.webView.getContext(), R.string.data_not_available);
            }
            // The message is HTML-escaped before it goes into the markup, so characters such as <
            // or & show as text.
            this.webView.loadData("<div style=\"text-align:center; margin-top:30px;\"><b>" + TextUtils.htmlEncode(data) + "</b></div>", "text/html", null);
            return;
        }
        // On success the WebView navigates to the URL from the loader instead of receiving page
        // content.
        this.webView.loadUrl(htmlLoaderData.getUrl());
    }

    @Override
    protected final View buildView(ControllerFragment controllerFragment, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.html_view, null);
    }

    @Override
    protected final void bindData(View view, ControllerFragment controllerFragment, BaseController controller) {
        HtmlController loader = (HtmlController) controller;
        this.webView = (WebView) view.findViewById(R.id.webView);
        this.webView.getSettings().setBuiltInZoomControls(true);
        this.webView.getSettings().setCacheMode(2);
        this.webView.getSettings().setLoadWithOverviewMode(true);
        this.webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        // This placeholder stays until onLoaded replaces it.
        this.webView.loadData("<b>" + ResourceUtils.getString(view.getContext(), R.string.loading) + "</b>", "text/html", null);
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        this.webView.setWebViewClient(this.webViewClient);
        // Registered only after webView is assigned and configured, since onLoaded dereferences
        // webView.
        loader.setLoadListener(this);
    }
}
