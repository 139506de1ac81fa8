package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.prilatix.R;

/**
 * Holds the referral screen views that callers use. The constructor is private, so instances come
 * only from bind.
 */
public final class ReferralCodeBinding implements p7.a_2 {
  public final TextView belowThreeTextView;

  public final TextView codeLabelTextView;

  public final TextView codeValueTextView;

  public final AppCompatImageView copyImageView;

  public final TextView emailTextView;

  public final TextView errorTextView;

  public final AppBarBinding include;

  public final View liteView;

  public final Button myReferralsButton;

  public final TextView nameTextView;

  public final ProgressBar progressBar;

  public final Button shareButton;

  public final ConstraintLayout stepsContainer;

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

  /**
   * The lookups run in this fixed order, so when several views are absent, the first one in this
   * sequence is reported. A view of another type under any of these ids throws ClassCastException;
   * it is not reported as missing.
   */
  public static ReferralCodeBinding bind(View rootView) {
    // Every required view must be present; otherwise the first missing id is reported.
    int id;
    missingId: {
      // The id is assigned before each lookup, so after a break it still names the view that came
      // back null.
      id = R.id.belowOneTextView;
      // belowOneTextView, belowTwoTextView, codeContainer, logoImageView and the three step text
      // views must exist with these types, but they are not passed to the constructor.
      TextView belowOneTextView = (TextView) p7.b_2.a(id, rootView);
      if (belowOneTextView == null) {
        break missingId;
      }

      id = R.id.belowThreeTextView;
      TextView belowThreeTextView = (TextView) p7.b_2.a(id, rootView);
      if (belowThreeTextView == null) {
        break missingId;
      }

      id = R.id.belowTwoTextView;
      TextView belowTwoTextView = (TextView) p7.b_2.a(id, rootView);
      if (belowTwoTextView == null) {
        break missingId;
      }

      id = R.id.codeContainer;
      ConstraintLayout codeContainer = (ConstraintLayout) p7.b_2.a(id, rootView);
      if (codeContainer == null) {
        break missingId;
      }

      id = R.id.codeLabelTextView;
      TextView codeLabelTextView = (TextView) p7.b_2.a(id, rootView);
      if (codeLabelTextView == null) {
        break missingId;
      }

      id = R.id.codeValueTextView;
      TextView codeValueTextView = (TextView) p7.b_2.a(id, rootView);
      if (codeValueTextView == null) {
        break missingId;
      }

      id = R.id.copyImageView;
      AppCompatImageView copyImageView = (AppCompatImageView) p7.b_2.a(id, rootView);
      if (copyImageView == null) {
        break missingId;
      }

      id = R.id.emailTextView;
      TextView emailTextView = (TextView) p7.b_2.a(id, rootView);
      if (emailTextView == null) {
        break missingId;
      }

      id = R.id.errorTextView;
      TextView errorTextView = (TextView) p7.b_2.a(id, rootView);
      if (errorTextView == null) {
        break missingId;
      }

      id = R.id.include;
      View include = p7.b_2.a(id, rootView);
      if (include == null) {
        break missingId;
      }
      // The nested app bar binding is built only after the include view is known to be non-null.
      AppBarBinding binding_include = AppBarBinding.bind(include);

      id = R.id.liteView;
      // This view is kept as a plain View, so any view type is accepted under this id.
      View liteView = p7.b_2.a(id, rootView);
      if (liteView == null) {
        break missingId;
      }

      id = R.id.logoImageView;
      AppCompatImageView logoImageView = (AppCompatImageView) p7.b_2.a(id, rootView);
      if (logoImageView == null) {
        break missingId;
      }

      id = R.id.myReferralsButton;
      Button myReferralsButton = (Button) p7.b_2.a(id, rootView);
      if (myReferralsButton == null) {
        break missingId;
      }

      id = R.id.nameTextView;
      TextView nameTextView = (TextView) p7.b_2.a(id, rootView);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) p7.b_2.a(id, rootView);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.shareButton;
      Button shareButton = (Button) p7.b_2.a(id, rootView);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.stepOneTextView;
      TextView stepOneTextView = (TextView) p7.b_2.a(id, rootView);
      if (stepOneTextView == null) {
        break missingId;
      }

      id = R.id.stepThreeTextView;
      TextView stepThreeTextView = (TextView) p7.b_2.a(id, rootView);
      if (stepThreeTextView == null) {
        break missingId;
      }

      id = R.id.stepTwoTextView;
      TextView stepTwoTextView = (TextView) p7.b_2.a(id, rootView);
      if (stepTwoTextView == null) {
        break missingId;
      }

      id = R.id.stepsContainer;
      ConstraintLayout stepsContainer = (ConstraintLayout) p7.b_2.a(id, rootView);
      if (stepsContainer == null) {
        break missingId;
      }

      // The root view is expected to be a ConstraintLayout.
      ConstraintLayout root = (ConstraintLayout) rootView;
      // Only the looked-up views are stored. The root cast above still throws ClassCastException
      // for any other root type.
      return new ReferralCodeBinding(belowThreeTextView,
          codeLabelTextView, codeValueTextView, copyImageView, emailTextView, errorTextView,
          binding_include, liteView, myReferralsButton, nameTextView, progressBar, shareButton,
          stepsContainer);
    }
    // getResourceName turns the id into its resource name for the message. An id the resources do
    // not know throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
