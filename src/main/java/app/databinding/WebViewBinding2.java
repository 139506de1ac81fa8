package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.prilatix.R;

import binding.ChildViews;
import binding.LayoutBinding;

/**
 * Binds the layout whose root FrameLayout holds a single required WebView.
 */
public final class WebViewBinding2 implements LayoutBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final WebView webView;

  private WebViewBinding2(@NonNull FrameLayout container, @NonNull WebView webView) {
    this.container = container;
    this.webView = webView;
  }

  @NonNull
  public static WebViewBinding2 bind(@NonNull View rootView) {
    // The root cast comes first, so a root that is not a FrameLayout throws ClassCastException
    // before the WebView lookup.
    FrameLayout container = (FrameLayout) rootView;

    // With only one lookup there is no labelled block. The throw sits inline.
    int id = R.id.webView;
    WebView webView = (WebView) ChildViews.find(id, rootView);
    if (webView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new WebViewBinding2(container, webView);
  }

}
