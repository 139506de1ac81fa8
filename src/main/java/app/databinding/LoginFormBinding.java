/*
 * Binds a login form screen whose root is a ConstraintLayout and exposes sixteen of its views as
 * final fields. bind checks twenty-two ids in a fixed order and throws at the first child not
 * found, naming it by resource name. Six looked-up views (layout, messageTextView,
 * passwordContainer, passwordHeader, urlContainer, urlHeader) must exist but are not stored, so
 * their only effect is that bind fails without them. The root is cast, and the binding built, only
 * after every lookup succeeds.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.prilatix.R;
import com.prilatix.mvvm.core.ui.widgets.RowItem;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LoginFormBinding implements ViewBinding {
  /**
   * Set by bind after the private constructor runs. No other code creates an instance, so getRoot
   * never returns null to a caller.
   */
  private View root;

  @Override
  public View getRoot() {
    return root;
  }

  /**
   * RowItem is cast directly from the lookup. A view of another class at this id makes bind throw
   * ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public final RowItem categoryRowItem;

  /**
   * Both image buttons are typed as AppCompatImageView, so the layout must declare these ids on
   * that class or a subclass for the casts in bind to pass.
   */
  @NonNull
  public final AppCompatImageView maskButton;

  @NonNull
  public final RelativeLayout otpContainer;

  @NonNull
  public final EditText otpEditText;

  @NonNull
  public final TextView otpHeader;

  @NonNull
  public final AppCompatImageView otpScanButton;

  @NonNull
  public final EditText passwordEditText;

  @NonNull
  public final FrameLayout passwordNameContainer;

  @NonNull
  public final EditText passwordNameEditText;

  @NonNull
  public final TextView passwordNameHeader;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final EditText urlEditText;

  @NonNull
  public final FrameLayout usernameContainer;

  @NonNull
  public final EditText usernameEditText;

  @NonNull
  public final TextView usernameHeader;

  /**
   * Takes only the sixteen exposed views, in the same order bind passes them. The views that bind
   * merely requires have no parameter here.
   */
  private LoginFormBinding(@NonNull RowItem categoryRowItem,
      @NonNull AppCompatImageView maskButton,
      @NonNull RelativeLayout otpContainer, @NonNull EditText otpEditText,
      @NonNull TextView otpHeader, @NonNull AppCompatImageView otpScanButton,
      @NonNull EditText passwordEditText, @NonNull FrameLayout passwordNameContainer,
      @NonNull EditText passwordNameEditText, @NonNull TextView passwordNameHeader,
      @NonNull NestedScrollView scrollView, @NonNull Toolbar toolbar, @NonNull EditText urlEditText,
      @NonNull FrameLayout usernameContainer, @NonNull EditText usernameEditText,
      @NonNull TextView usernameHeader) {
    this.categoryRowItem = categoryRowItem;
    this.maskButton = maskButton;
    this.otpContainer = otpContainer;
    this.otpEditText = otpEditText;
    this.otpHeader = otpHeader;
    this.otpScanButton = otpScanButton;
    this.passwordEditText = passwordEditText;
    this.passwordNameContainer = passwordNameContainer;
    this.passwordNameEditText = passwordNameEditText;
    this.passwordNameHeader = passwordNameHeader;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.urlEditText = urlEditText;
    this.usernameContainer = usernameContainer;
    this.usernameEditText = usernameEditText;
    this.usernameHeader = usernameHeader;
  }

  @NonNull
  public static LoginFormBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id.
    int id;
    // Each failed check breaks out of this labeled block to the throw below, with id still holding
    // the id that was not found.
    missingId: {
      id = R.id.categoryRowItem;
      RowItem categoryRowItem = (RowItem) ViewBindings.findChildViewById(rootView, id);
      if (categoryRowItem == null) {
        break missingId;
      }

      // layout is looked up and null-checked but not passed to the constructor, so its absence
      // still aborts bind even though callers cannot reach it.
      id = R.id.layout;
      LinearLayout layout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.mask_button;
      AppCompatImageView maskButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (maskButton == null) {
        break missingId;
      }

      // Required in the same way as layout and also not stored. Removing this id from the layout
      // would make every bind call throw.
      id = R.id.messageTextView;
      TextView messageTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }

      id = R.id.otpContainer;
      RelativeLayout otpContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (otpContainer == null) {
        break missingId;
      }

      id = R.id.otpEditText;
      EditText otpEditText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (otpEditText == null) {
        break missingId;
      }

      id = R.id.otpHeader;
      TextView otpHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (otpHeader == null) {
        break missingId;
      }

      id = R.id.otp_scan_button;
      AppCompatImageView otpScanButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (otpScanButton == null) {
        break missingId;
      }

      // passwordContainer and the passwordHeader below are required but not exposed. Of the plain
      // password views, only passwordEditText reaches a field.
      id = R.id.passwordContainer;
      FrameLayout passwordContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (passwordContainer == null) {
        break missingId;
      }

      id = R.id.passwordEditText;
      EditText passwordEditText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (passwordEditText == null) {
        break missingId;
      }

      id = R.id.passwordHeader;
      TextView passwordHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (passwordHeader == null) {
        break missingId;
      }

      id = R.id.passwordNameContainer;
      FrameLayout passwordNameContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (passwordNameContainer == null) {
        break missingId;
      }

      id = R.id.passwordNameEditText;
      EditText passwordNameEditText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (passwordNameEditText == null) {
        break missingId;
      }

      id = R.id.passwordNameHeader;
      TextView passwordNameHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (passwordNameHeader == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Of the three url views, only urlEditText is stored. urlContainer and urlHeader are checked
      // for presence only.
      id = R.id.urlContainer;
      FrameLayout urlContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (urlContainer == null) {
        break missingId;
      }

      id = R.id.urlEditText;
      EditText urlEditText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (urlEditText == null) {
        break missingId;
      }

      id = R.id.urlHeader;
      TextView urlHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (urlHeader == null) {
        break missingId;
      }

      id = R.id.usernameContainer;
      FrameLayout usernameContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (usernameContainer == null) {
        break missingId;
      }

      id = R.id.usernameEditText;
      EditText usernameEditText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (usernameEditText == null) {
        break missingId;
      }

      id = R.id.usernameHeader;
      TextView usernameHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (usernameHeader == null) {
        break missingId;
      }

      // The root view must be a ConstraintLayout.
      ConstraintLayout root = (ConstraintLayout) rootView;
      // Argument order must match the constructor's parameter order exactly. Several arguments
      // share a type (EditText, TextView, FrameLayout), so a swap would still compile and put
      // views into the wrong fields.
      LoginFormBinding binding = new LoginFormBinding(categoryRowItem, maskButton,
          otpContainer, otpEditText, otpHeader, otpScanButton, passwordEditText,
          passwordNameContainer, passwordNameEditText, passwordNameHeader, scrollView, toolbar,
          urlEditText, usernameContainer, usernameEditText, usernameHeader);
      binding.root = rootView;
      return binding;
    }
    // id holds the first failing id in lookup order. For example, if otpHeader and toolbar were
    // both absent, the message would name otpHeader, since its check comes first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
