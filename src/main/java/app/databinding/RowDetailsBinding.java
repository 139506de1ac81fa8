/*
 * Binds an already-inflated details screen whose root must be a ConstraintLayout. It keeps typed
 * references to its toolbar, four RowItem rows, three divider views, and two message sections each
 * made of a container and two TextViews. bind checks every required ID in alphabetical order
 * inside a labeled block and throws NullPointerException naming the first one absent. Only then
 * does it cast the root, build the object and set root.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.prilatix.R;
import com.prilatix.mvvm.core.ui.widgets.RowItem;

public final class RowDetailsBinding implements androidx.viewbinding.ViewBinding {
  /**
   * Null until bind assigns it after construction; since bind is the only creator, every instance
   * it returns has a non-null root.
   */
  private View root;

  @Override
  public View getRoot() {
    return root;
  }

  /**
   * Divider fields are typed as plain View, so their lookups apply no cast and any view class with
   * the matching ID is accepted.
   */
  @NonNull
  public final View durationDivider;

  @NonNull
  public final RowItem durationRowItem;

  /**
   * Each message section pairs a FrameLayout container with a header TextView and a text TextView.
   * The internal and regular sections use parallel field names.
   */
  @NonNull
  public final FrameLayout internalMessageContainer;

  @NonNull
  public final TextView internalMessageHeader;

  @NonNull
  public final TextView internalMessageTextView;

  @NonNull
  public final FrameLayout messageContainer;

  @NonNull
  public final TextView messageHeader;

  @NonNull
  public final TextView messageTextView;

  @NonNull
  public final View roleDivider;

  @NonNull
  public final RowItem roleRowItem;

  @NonNull
  public final RowItem startRowItem;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View workTypeDivider;

  @NonNull
  public final RowItem workTypeRowItem;

  /**
   * All fourteen parameters are positional and several share a type: four RowItem, four TextView,
   * three View and two FrameLayout. Keep the call in bind in this exact order; a swap compiles but
   * binds the wrong view.
   */
  private RowDetailsBinding(@NonNull View durationDivider,
      @NonNull RowItem durationRowItem, @NonNull FrameLayout internalMessageContainer,
      @NonNull TextView internalMessageHeader, @NonNull TextView internalMessageTextView,
      @NonNull FrameLayout messageContainer, @NonNull TextView messageHeader,
      @NonNull TextView messageTextView, @NonNull View roleDivider, @NonNull RowItem roleRowItem,
      @NonNull RowItem startRowItem, @NonNull Toolbar toolbar, @NonNull View workTypeDivider,
      @NonNull RowItem workTypeRowItem) {
    this.durationDivider = durationDivider;
    this.durationRowItem = durationRowItem;
    this.internalMessageContainer = internalMessageContainer;
    this.internalMessageHeader = internalMessageHeader;
    this.internalMessageTextView = internalMessageTextView;
    this.messageContainer = messageContainer;
    this.messageHeader = messageHeader;
    this.messageTextView = messageTextView;
    this.roleDivider = roleDivider;
    this.roleRowItem = roleRowItem;
    this.startRowItem = startRowItem;
    this.toolbar = toolbar;
    this.workTypeDivider = workTypeDivider;
    this.workTypeRowItem = workTypeRowItem;
  }

  @NonNull
  public static RowDetailsBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so that after a break it still names the ID whose lookup
    // returned null.
    int id;
    missingId: {
      // Example of the stop rule: if durationDivider and durationRowItem exist but
      // internalMessageContainer does not, id is R.id.internalMessageContainer at the break. No
      // later view, including the toolbar, is checked.
      id = R.id.durationDivider;
      View durationDivider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (durationDivider == null) {
        break missingId;
      }

      id = R.id.durationRowItem;
      RowItem durationRowItem = (RowItem) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (durationRowItem == null) {
        break missingId;
      }

      id = R.id.internalMessageContainer;
      FrameLayout internalMessageContainer = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (internalMessageContainer == null) {
        break missingId;
      }

      id = R.id.internalMessageHeader;
      TextView internalMessageHeader = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (internalMessageHeader == null) {
        break missingId;
      }

      id = R.id.internalMessageTextView;
      TextView internalMessageTextView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (internalMessageTextView == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout internalMessageLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (internalMessageLayout == null) {
        break missingId;
      }

      id = R.id.messageContainer;
      FrameLayout messageContainer = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (messageContainer == null) {
        break missingId;
      }

      id = R.id.messageHeader;
      TextView messageHeader = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (messageHeader == null) {
        break missingId;
      }

      id = R.id.messageTextView;
      TextView messageTextView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }

      id = R.id.roleDivider;
      View roleDivider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (roleDivider == null) {
        break missingId;
      }

      id = R.id.roleRowItem;
      RowItem roleRowItem = (RowItem) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (roleRowItem == null) {
        break missingId;
      }

      id = R.id.startRowItem;
      RowItem startRowItem = (RowItem) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (startRowItem == null) {
        break missingId;
      }

      // R.id.toolbar is shared with the other toolbar bindings; the search is limited to views
      // below this rootView.
      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.workTypeDivider;
      View workTypeDivider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (workTypeDivider == null) {
        break missingId;
      }

      id = R.id.workTypeRowItem;
      RowItem workTypeRowItem = (RowItem) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (workTypeRowItem == null) {
        break missingId;
      }

      // The root view must be a ConstraintLayout
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
      // Reached only when all lookups succeed and the root cast above did not throw, so a wrong
      // root type is reported only after every child is present.
      RowDetailsBinding binding = new RowDetailsBinding(durationDivider, durationRowItem,
          internalMessageContainer, internalMessageHeader, internalMessageTextView, messageContainer, messageHeader, messageTextView, roleDivider, roleRowItem, startRowItem, toolbar, workTypeDivider, workTypeRowItem);
      binding.root = rootView;
      return binding;
    }
    // The message uses the full resource name, for example one ending in id/roleRowItem when that
    // row is absent. An ID unknown to the resources makes getResourceName throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
