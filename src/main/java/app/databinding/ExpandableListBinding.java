/*
 * Turns an already inflated layout into typed view references. bind looks up each required child
 * by id in a fixed order. It returns a binding with the loading text, three ExpandableView
 * sections and the app bar binding, or throws naming the first absent id.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.prilatix.R;
import com.prilatix.mvvm.core.ui.widgets.expandable.ExpandableView;

public final class ExpandableListBinding implements androidx.viewbinding.ViewBinding {
  /**
   * Set by bind just after construction, so every instance bind returns reports the bound view
   * from getRoot.
   */
  private View root;

  @Override
  public View getRoot() {
    return root;
  }

  public final TextView loading;

  public final ExpandableView overallExpandableView;

  public final ExpandableView purchasedExpandableView;

  public final ExpandableView trialExpandableView;

  public final AppBarBinding viewToolbar;

  private ExpandableListBinding(TextView loading,
      ExpandableView overallExpandableView,
      ExpandableView purchasedExpandableView, ExpandableView trialExpandableView,
      AppBarBinding viewToolbar) {
    this.loading = loading;
    this.overallExpandableView = overallExpandableView;
    this.purchasedExpandableView = purchasedExpandableView;
    this.trialExpandableView = trialExpandableView;
    this.viewToolbar = viewToolbar;
  }

  public static ExpandableListBinding bind(View rootView) {
    // Every required view must be present; otherwise the first missing id is reported.
    int id;
    // A break leaves id at the lookup that failed. For example, with overallExpandableView absent,
    // the purchased and trial views are never searched and the message names
    // overallExpandableView.
    missingId: {
      id = R.id.loading;
      TextView loading = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.overallExpandableView;
      ExpandableView overallExpandableView = (ExpandableView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (overallExpandableView == null) {
        break missingId;
      }

      id = R.id.purchasedExpandableView;
      ExpandableView purchasedExpandableView = (ExpandableView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (purchasedExpandableView == null) {
        break missingId;
      }

      // The scroll view must be present for bind to succeed, though no field keeps it.
      id = R.id.scrollView;
      NestedScrollView scrollView = (NestedScrollView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.trialExpandableView;
      ExpandableView trialExpandableView = (ExpandableView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (trialExpandableView == null) {
        break missingId;
      }

      id = R.id.viewToolbar;
      View viewToolbar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (viewToolbar == null) {
        break missingId;
      }
      // The viewToolbar field holds the result of AppBarBinding.bind on this child, not the raw
      // view.
      AppBarBinding binding_viewToolbar = AppBarBinding.bind(viewToolbar);

      // The root view is expected to be a ConstraintLayout.
      ConstraintLayout root = (ConstraintLayout) rootView;
      // A root that is not a ConstraintLayout fails the cast above with ClassCastException rather
      // than producing the missing-id message.
      ExpandableListBinding binding = new ExpandableListBinding(loading, overallExpandableView,
          purchasedExpandableView, trialExpandableView, binding_viewToolbar);
      binding.root = rootView;
      return binding;
    }
    // getResourceName renders the failed id in package:id/entry form, so the message ends in
    // id/trialExpandableView if only the trial view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
