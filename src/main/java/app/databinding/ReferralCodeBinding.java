/*
 * Binds an inflated layout to typed references for its code, name, email, error, progress, copy
 * and button views, plus a nested app bar binding. bind checks twenty child ids in a fixed order,
 * keeps thirteen of them in fields and only requires the other seven to exist. It stops at the
 * first absent id and throws with that id's resource name, and it attaches the root only after
 * every check passes.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.prilatix.R;

public final class ReferralCodeBinding implements androidx.viewbinding.ViewBinding {
  /**
   * Not taken by the constructor; bind assigns it just before returning, so getRoot on any
   * instance from bind gives the view that was bound.
   */
  private View root;

  @Override
  public View getRoot() {
    return root;
  }

  public final TextView belowThreeTextView;

  public final TextView codeLabelTextView;

  public final TextView codeValueTextView;

  public final AppCompatImageView copyImageView;

  public final TextView emailTextView;

  public final TextView errorTextView;

  /**
   * Holds the AppBarBinding built from the child with id include, not that child itself.
   */
  public final AppBarBinding include;

  public final View liteView;

  public final Button myReferralsButton;

  public final TextView nameTextView;

  public final ProgressBar progressBar;

  public final Button shareButton;

  public final ConstraintLayout stepsContainer;

  /**
   * Parameters follow the order in which bind looks the views up, skipping the ids it only checks
   * for presence. Several share the TextView or Button type, so swapped arguments in bind would
   * still compile and silently mislabel views.
   */
  private ReferralCodeBinding(TextView belowThreeTextView,
      TextView codeLabelTextView, TextView codeValueTextView,
      AppCompatImageView copyImageView, TextView emailTextView,
      TextView errorTextView, AppBarBinding include, View liteView,
      Button myReferralsButton, TextView nameTextView,
      ProgressBar progressBar, Button shareButton,
      ConstraintLayout stepsContainer) {
    this.belowThreeTextView = belowThreeTextView;
    this.codeLabelTextView = codeLabelTextView;
    this.codeValueTextView = codeValueTextView;
    this.copyImageView = copyImageView;
    this.emailTextView = emailTextView;
    this.errorTextView = errorTextView;
    this.include = include;
    this.liteView = liteView;
    this.myReferralsButton = myReferralsButton;
    this.nameTextView = nameTextView;
    this.progressBar = progressBar;
    this.shareButton = shareButton;
    this.stepsContainer = stepsContainer;
  }

  public static ReferralCodeBinding bind(View rootView) {
    // Every required view must be present; otherwise the first missing id is reported.
    int id;
    // Lookups stop at the first null. If belowThreeTextView is absent, the error names it and
    // nothing after it is searched, even when later ids are missing too.
    missingId: {
      // belowOneTextView, belowTwoTextView, codeContainer, logoImageView and the three step text
      // views are required here but not stored, so dropping any of them from the layout makes bind
      // throw.
      id = R.id.belowOneTextView;
      TextView belowOneTextView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (belowOneTextView == null) {
        break missingId;
      }

      id = R.id.belowThreeTextView;
      TextView belowThreeTextView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (belowThreeTextView == null) {
        break missingId;
      }

      id = R.id.belowTwoTextView;
      TextView belowTwoTextView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (belowTwoTextView == null) {
        break missingId;
      }

      id = R.id.codeContainer;
      ConstraintLayout codeContainer = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (codeContainer == null) {
        break missingId;
      }

      id = R.id.codeLabelTextView;
      TextView codeLabelTextView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (codeLabelTextView == null) {
        break missingId;
      }

      id = R.id.codeValueTextView;
      TextView codeValueTextView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (codeValueTextView == null) {
        break missingId;
      }

      id = R.id.copyImageView;
      // A view found under this id but of another class fails the cast with ClassCastException,
      // not with the missing-id error; the same holds for every cast lookup here.
      AppCompatImageView copyImageView = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (copyImageView == null) {
        break missingId;
      }

      id = R.id.emailTextView;
      TextView emailTextView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (emailTextView == null) {
        break missingId;
      }

      id = R.id.errorTextView;
      TextView errorTextView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (errorTextView == null) {
        break missingId;
      }

      id = R.id.include;
      View include = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // AppBarBinding.bind runs as soon as include is found, before the remaining lookups, so it
      // is called even when a later id turns out to be absent.
      AppBarBinding binding_include = AppBarBinding.bind(include);

      id = R.id.liteView;
      // Taken without a cast, so liteView can only fail by being absent, never by its type.
      View liteView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (liteView == null) {
        break missingId;
      }

      id = R.id.logoImageView;
      AppCompatImageView logoImageView = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (logoImageView == null) {
        break missingId;
      }

      id = R.id.myReferralsButton;
      Button myReferralsButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (myReferralsButton == null) {
        break missingId;
      }

      id = R.id.nameTextView;
      TextView nameTextView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.shareButton;
      Button shareButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.stepOneTextView;
      TextView stepOneTextView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (stepOneTextView == null) {
        break missingId;
      }

      id = R.id.stepThreeTextView;
      TextView stepThreeTextView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (stepThreeTextView == null) {
        break missingId;
      }

      id = R.id.stepTwoTextView;
      TextView stepTwoTextView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (stepTwoTextView == null) {
        break missingId;
      }

      id = R.id.stepsContainer;
      ConstraintLayout stepsContainer = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (stepsContainer == null) {
        break missingId;
      }

      // The root view is expected to be a ConstraintLayout.
      ConstraintLayout root = (ConstraintLayout) rootView;
      // Runs only after all twenty lookups and the ConstraintLayout cast succeed; a root of
      // another type throws ClassCastException instead.
      ReferralCodeBinding binding = new ReferralCodeBinding(belowThreeTextView,
          codeLabelTextView, codeValueTextView, copyImageView, emailTextView, errorTextView,
          binding_include, liteView, myReferralsButton, nameTextView, progressBar, shareButton,
          stepsContainer);
      binding.root = rootView;
      return binding;
    }
    // id still holds the failed lookup. getResourceName yields its package:id/entry name, so the
    // message ends in id/stepTwoTextView when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
