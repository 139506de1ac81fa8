/*
 * Inflates the web view activity layout and exposes its toolbar and WebView. Unlike the item
 * bindings, inflate takes no parent, which suits a layout used as a whole screen. It requires five
 * child IDs, keeps two of them, and throws NullPointerException naming the first ID it cannot
 * find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.prilatix.R;

public final class WebViewBinding implements androidx.viewbinding.ViewBinding {
  private final ConstraintLayout rootView;

  public final Toolbar toolbar;

  public final WebView webView;

  private WebViewBinding(ConstraintLayout rootView, Toolbar toolbar,
      WebView webView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static WebViewBinding inflate(LayoutInflater inflater) {
    // With a null parent, the inflater creates no layout params from the parent, so layout
    // attributes set on the root element are not applied.
    View root = inflater.inflate(R.layout.activity_webview, null, false);
    int id = R.id.container;
    missingId: {
      // The container, the progress bar and the web view frame are required here but are not
      // stored. Callers can reach only the toolbar and the WebView through the binding.
      FrameLayout container = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.webViewLayout;
      FrameLayout webViewLayout = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (webViewLayout == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webView = (WebView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (webView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all five lookups succeed.
      return new WebViewBinding((ConstraintLayout) root, toolbar, webView);
    }

    throw new NullPointerException("Missing required view with ID: ".concat(root.getResources()
        .getResourceName(id)));
  }
}
