/*
 * Holds typed references to the web login screen's views and can only be obtained through bind.
 * bind finds the WebView and the inner FrameLayout by ID and wraps them together with the root.
 */
package com.prilatix.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.webkit.WebView;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilatix.R;

/** The views of layout fragment_webview_login, as the build's view binding would make them. */
public final class FragmentWebviewLoginBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final WebView webView;
    public final FrameLayout layout;

    private FragmentWebviewLoginBinding(FrameLayout rootView, WebView webView, FrameLayout layout) {
        this.rootView = rootView;
        this.webView = webView;
        this.layout = layout;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentWebviewLoginBinding bind(View rootView) {
        WebView webView = ViewBindings.findChildViewById(rootView, R.id.webView);
        FrameLayout layout = ViewBindings.findChildViewById(rootView, R.id.layout);
        // Both views are required: if either is missing, a NullPointerException naming the layout
        // is thrown before the root is cast.
        if (webView == null || layout == null) {
            throw new NullPointerException("Missing required view in layout fragment_webview_login");
        }
        // A root of any other type than FrameLayout throws ClassCastException here.
        return new FragmentWebviewLoginBinding((FrameLayout) rootView, webView, layout);
    }
}
