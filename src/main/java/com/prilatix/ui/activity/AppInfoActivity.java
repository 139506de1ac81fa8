/*
 * Shows a web page in a WebView, using the URL from the "key_url" extra, with a progress bar in
 * place of the view while each page loads. Without a URL it shows a NoWebPage message. When there
 * is no network at creation, it shows an offline message and registers a connectivity receiver.
 * That receiver loads the page once the network returns and then unregisters itself, and onDestroy
 * unregisters it if it is still registered. Links open inside the same WebView.
 */
package com.prilatix.ui.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import app.remote.ComputerMonitorClient;

import com.prilatix.R;

public class AppInfoActivity extends BaseActivity {
    private BroadcastReceiver connectivityReceiver = null;
    String url = null;
    private ProgressBar progressBar = null;
    private WebView webView = null;

    /**
     * Does nothing before the WebView exists. A null URL shows the inline NoWebPage message
     * instead of loading anything.
     */
    private void loadPage() {
        if (webView != null) {
            if (url != null) {
                webView.loadUrl(url);
            } else {
                String webPage = "<b>" + getApplicationContext().getString(R.string.NoWebPage) + "</b>";
                webView.loadData(webPage, "text/html", null);
            }
        }
    }
    /**
     * Empty implementations of the abstract BaseActivity methods, which this screen does not use.
     */
    @Override
    public final void applyTitle(String title) {
    }

    @Override
    @SuppressLint("ResourceAsColor")
    protected final void onCreate(Bundle savedInstanceState) {
        // The extras are read and the title feature is requested before super.onCreate. Android
        // needs requestWindowFeature to run before any content view is set.
        if (getIntent().getExtras() != null)
            url = getIntent().getExtras().getString("key_url");
        requestWindowFeature( Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.application_info);
        webView = (WebView) findViewById(R.id.webView);
        progressBar = (ProgressBar) findViewById(R.id.loading);
        webView.getSettings().setBuiltInZoomControls(true);
        // LOAD_NO_CACHE makes the page load fresh from the network every time.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.setWebViewClient(new LoadingWebViewClient());
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        String loading = "<b>" + getApplicationContext().getString(R.string.loading) + "</b>";
        // The inline loading text appears until loadPage or the offline message replaces it.
        webView.loadData(loading, "text/html", null);
        if (!ComputerMonitorClient.isNetworkAvailable(this)) {
            String webPage = "<b>" + getApplicationContext().getString(R.string.NoNetConn) + "</b>";
            webView.loadData(webPage, "text/html", null);
            connectivityReceiver = new BroadcastReceiver() {
                @Override
                public final void onReceive(final Context context, final Intent intent) {
                    // The receiver fires on every connectivity change and acts only once a network
                    // is available. It unregisters itself and nulls the field, so onDestroy does
                    // not unregister it a second time, which would throw.
                    if (ComputerMonitorClient.isNetworkAvailable(context)) {
                        unregisterReceiver(connectivityReceiver);
                        connectivityReceiver = null;
                        loadPage();
                    }
                }
            };
            registerReceiver(connectivityReceiver, new IntentFilter(
                    ConnectivityManager.CONNECTIVITY_ACTION));
            // Returns so that loadPage runs only from the receiver once the network is back.
            return;
        }
        loadPage();
    }

    @Override
    public final void startController(Class controllerClass, Bundle args, boolean addToBackStack, int startAnimation) {
    }

    @Override
    protected final void onDestroy() {
        super.onDestroy();
        if (connectivityReceiver != null)
            unregisterReceiver(connectivityReceiver);
    }

    private final class LoadingWebViewClient extends WebViewClient {
        LoadingWebViewClient() {
        }
        @Override
        public final void onPageFinished(WebView view, String url) {
            if (progressBar != null)
                progressBar.setVisibility(View.GONE);
            if (webView != null)
                webView.setVisibility(View.VISIBLE);
            super.onPageFinished(view, url);
        }
        @Override
        public final void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (progressBar != null)
                progressBar.setVisibility(View.VISIBLE);
            if (webView != null)
               webView.setVisibility(View.GONE);
            super.onPageStarted(view, url, favicon);
        }
        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL here and returning true keeps clicked links inside this WebView
            // instead of handing them to another app.
            view.loadUrl(url);
            return true;
        }
    }
}
