/*
 * Binds a user account screen with a LinearLayout root to its divider, button, two RowItem rows
 * and toolbar. bind looks up five ids in order and throws naming the first one missing. Otherwise
 * it casts the root, builds the binding and records the root view for getRoot.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.prilatix.R;
import com.prilatix.mvvm.core.ui.widgets.RowItem;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UserAccountBinding implements ViewBinding {
  /**
   * Assigned by bind after the private constructor runs, so it is set on every instance a caller
   * receives.
   */
  private View root;

  @Override
  public View getRoot() {
    return root;
  }

  /**
   * Typed as plain View, so any view class at this id is accepted without a cast.
   */
  @NonNull
  public final View assigneeDivider;

  @NonNull
  public final Button disableButton;

  @NonNull
  public final RowItem passwordRowItem;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RowItem usernameRowItem;

  private UserAccountBinding(@NonNull View assigneeDivider,
      @NonNull Button disableButton, @NonNull RowItem passwordRowItem, @NonNull Toolbar toolbar,
      @NonNull RowItem usernameRowItem) {
    this.assigneeDivider = assigneeDivider;
    this.disableButton = disableButton;
    this.passwordRowItem = passwordRowItem;
    this.toolbar = toolbar;
    this.usernameRowItem = usernameRowItem;
  }

  @NonNull
  public static UserAccountBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id.
    int id;
    // Each failed check breaks out of this labeled block to the throw below, with id still holding
    // the id that was not found.
    missingId: {
      id = R.id.assigneeDivider;
      View assigneeDivider = ViewBindings.findChildViewById(rootView, id);
      if (assigneeDivider == null) {
        break missingId;
      }

      id = R.id.disableButton;
      Button disableButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (disableButton == null) {
        break missingId;
      }

      id = R.id.passwordRowItem;
      RowItem passwordRowItem = (RowItem) ViewBindings.findChildViewById(rootView, id);
      if (passwordRowItem == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.usernameRowItem;
      RowItem usernameRowItem = (RowItem) ViewBindings.findChildViewById(rootView, id);
      if (usernameRowItem == null) {
        break missingId;
      }

      // The root view must be a LinearLayout.
      LinearLayout root = (LinearLayout) rootView;
      // passwordRowItem and usernameRowItem share the RowItem type. Keep the argument order
      // aligned with the constructor, or the two rows would swap without a compile error.
      UserAccountBinding binding = new UserAccountBinding(assigneeDivider, disableButton,
          passwordRowItem, toolbar, usernameRowItem);
      binding.root = rootView;
      return binding;
    }
    // getResourceName turns the failing id into a package:type/entry name. If disableButton and
    // toolbar were both absent, only disableButton would be named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
