/*
 * Ties the views of an already inflated screen to typed final fields. bind looks up each required
 * child by resource id in a fixed order, stops at the first one it cannot find and throws a
 * NullPointerException naming that id. When every child is found it builds the binding and records
 * the root view, which is exposed both as rootLayout and through getRoot.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.prilatix.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

/**
 * The constructor is private, so instances come only from bind, and every field refers to a view
 * that was found under the root.
 */
public final class ApprovalMapBinding implements ViewBinding {
  /**
   * Set by bind right after construction rather than passed to the constructor; it is the same
   * object that rootLayout holds.
   */
  private View root;

  @Override
  public View getRoot() {
    return root;
  }

  @NonNull
  public final TextView approveTextView;

  @NonNull
  public final TextView closeTextView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView declineTextView;

  @NonNull
  public final ImageView logoImageView;

  @NonNull
  public final FrameLayout mapContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final WebView webView;

  private ApprovalMapBinding(@NonNull TextView approveTextView, @NonNull TextView closeTextView,
      @NonNull ConstraintLayout rootLayout, @NonNull TextView declineTextView,
      @NonNull ImageView logoImageView, @NonNull FrameLayout mapContainer,
      @NonNull ProgressBar progressBar, @NonNull WebView webView) {
    this.approveTextView = approveTextView;
    this.closeTextView = closeTextView;
    this.rootLayout = rootLayout;
    this.declineTextView = declineTextView;
    this.logoImageView = logoImageView;
    this.mapContainer = mapContainer;
    this.progressBar = progressBar;
    this.webView = webView;
  }

  @NonNull
  public static ApprovalMapBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.approveTextView;
      TextView approveTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (approveTextView == null) {
        break missingId;
      }

      id = R.id.closeTextView;
      TextView closeTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (closeTextView == null) {
        break missingId;
      }

      // The root is cast before the remaining lookups, so a root of another class fails with
      // ClassCastException even when all children exist.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.declineTextView;
      TextView declineTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (declineTextView == null) {
        break missingId;
      }

      id = R.id.logoImaView;
      ImageView logoImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (logoImageView == null) {
        break missingId;
      }

      id = R.id.mapContainer;
      FrameLayout mapContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      ApprovalMapBinding binding = new ApprovalMapBinding(approveTextView, closeTextView, rootLayout, declineTextView,
          logoImageView, mapContainer, progressBar, webView);
      binding.root = rootView;
      return binding;
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
