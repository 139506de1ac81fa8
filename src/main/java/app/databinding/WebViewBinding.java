package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.prilatix.R;

/**
 * Binding for the web view screen; it keeps only the toolbar and web view.
 */
public final class WebViewBinding implements p7.a_2 {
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
  public ConstraintLayout a() {
    return rootView;
  }

  public static WebViewBinding inflate(LayoutInflater inflater) {
    // The null parent means no layout params come from a container.
    View root = inflater.inflate(R.layout.activity_webview, null, false);
    // Container, progress bar and web view layout are checked for presence but not kept.
    int id = R.id.container;
    missingId: {
      FrameLayout container = (FrameLayout) p7.b_2.a(id, root);
      if (container == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) p7.b_2.a(id, root);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) p7.b_2.a(id, root);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.webViewLayout;
      FrameLayout webViewLayout = (FrameLayout) p7.b_2.a(id, root);
      if (webViewLayout == null) {
        break missingId;
      }

      // The id is updated before each lookup so the exception names the first view that is
      // missing.
      id = R.id.webview;
      WebView webView = (WebView) p7.b_2.a(id, root);
      if (webView == null) {
        break missingId;
      }

      return new WebViewBinding((ConstraintLayout) root, toolbar, webView);
    }

    throw new NullPointerException("Missing required view with ID: ".concat(root.getResources()
        .getResourceName(id)));
  }
}
