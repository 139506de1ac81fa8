/*
 * Binds a root FrameLayout and its required WebView child, throwing a NullPointerException that
 * names the web view id if the child is absent.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.prilatix.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class WebViewBinding2 implements ViewBinding {
  private View root;

  @Override
  public View getRoot() {
    return root;
  }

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
    // The root is cast before the child lookup, so a root that is not a FrameLayout fails with
    // ClassCastException first.
    FrameLayout container = (FrameLayout) rootView;

    int id = R.id.webView;
    WebView webView = (WebView) ViewBindings.findChildViewById(rootView, id);
    // With only one required child, a plain if takes the place of the labeled block used by the
    // larger bindings.
    if (webView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    WebViewBinding2 binding = new WebViewBinding2(container, webView);
    binding.root = rootView;
    return binding;
  }

}
