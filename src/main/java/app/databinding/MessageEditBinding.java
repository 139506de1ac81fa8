/*
 * Binds a message editing screen with a ConstraintLayout root. It exposes four RowItem rows, two
 * EditText editors, two plain divider views, an inner LinearLayout and the toolbar. bind resolves
 * twelve ids in order and throws with the resource name of the first one missing; otherwise it
 * casts the root, builds the binding and records the root view. The two FrameLayout containers
 * looked up in bind are required but not stored.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.prilatix.R;
import com.prilatix.mvvm.core.ui.widgets.RowItem;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MessageEditBinding implements ViewBinding {
  /**
   * Assigned by bind after construction. Because the constructor is private and bind is the only
   * creator, getRoot never returns null to callers.
   */
  private View root;

  @Override
  public View getRoot() {
    return root;
  }

  @NonNull
  public final RowItem durationRowItem;

  @NonNull
  public final EditText internalMessageEditText;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final EditText messageEditText;

  /**
   * Typed as plain View, so any view class at this id is accepted and bind applies no cast that
   * could fail.
   */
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

  private MessageEditBinding(@NonNull RowItem durationRowItem,
      @NonNull EditText internalMessageEditText, @NonNull LinearLayout layout,
      @NonNull EditText messageEditText, @NonNull View roleDivider, @NonNull RowItem roleRowItem,
      @NonNull RowItem startRowItem, @NonNull Toolbar toolbar, @NonNull View workTypeDivider,
      @NonNull RowItem workTypeRowItem) {
    this.durationRowItem = durationRowItem;
    this.internalMessageEditText = internalMessageEditText;
    this.layout = layout;
    this.messageEditText = messageEditText;
    this.roleDivider = roleDivider;
    this.roleRowItem = roleRowItem;
    this.startRowItem = startRowItem;
    this.toolbar = toolbar;
    this.workTypeDivider = workTypeDivider;
    this.workTypeRowItem = workTypeRowItem;
  }

  @NonNull
  public static MessageEditBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id.
    int id;
    // Each failed check breaks out of this labeled block to the throw, with id still naming the
    // view that was not found.
    missingId: {
      id = R.id.durationRowItem;
      RowItem durationRowItem = (RowItem) ViewBindings.findChildViewById(rootView, id);
      if (durationRowItem == null) {
        break missingId;
      }

      // internalMessageContainer and messageContainer below are null-checked but not stored. Their
      // absence aborts bind, yet callers cannot reach them.
      id = R.id.internalMessageContainer;
      FrameLayout internalMessageContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (internalMessageContainer == null) {
        break missingId;
      }

      id = R.id.internalMessageEditText;
      EditText internalMessageEditText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (internalMessageEditText == null) {
        break missingId;
      }

      // Unlike in LoginFormBinding, the view with the id layout is kept as a field here and passed
      // to the constructor.
      id = R.id.layout;
      LinearLayout layout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.messageContainer;
      FrameLayout messageContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (messageContainer == null) {
        break missingId;
      }

      id = R.id.messageEditText;
      EditText messageEditText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (messageEditText == null) {
        break missingId;
      }

      id = R.id.roleDivider;
      // No cast here, so this lookup can fail only by returning null. The same holds for
      // workTypeDivider.
      View roleDivider = ViewBindings.findChildViewById(rootView, id);
      if (roleDivider == null) {
        break missingId;
      }

      id = R.id.roleRowItem;
      RowItem roleRowItem = (RowItem) ViewBindings.findChildViewById(rootView, id);
      if (roleRowItem == null) {
        break missingId;
      }

      id = R.id.startRowItem;
      RowItem startRowItem = (RowItem) ViewBindings.findChildViewById(rootView, id);
      if (startRowItem == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.workTypeDivider;
      View workTypeDivider = ViewBindings.findChildViewById(rootView, id);
      if (workTypeDivider == null) {
        break missingId;
      }

      id = R.id.workTypeRowItem;
      RowItem workTypeRowItem = (RowItem) ViewBindings.findChildViewById(rootView, id);
      if (workTypeRowItem == null) {
        break missingId;
      }

      // The root view must be a ConstraintLayout.
      ConstraintLayout root = (ConstraintLayout) rootView;
      // Four arguments are RowItem and two are EditText, so the order must follow the constructor
      // exactly. A swap would compile and bind the rows or editors to the wrong fields.
      MessageEditBinding binding = new MessageEditBinding(durationRowItem,
          internalMessageEditText, layout, messageEditText, roleDivider, roleRowItem, startRowItem,
          toolbar, workTypeDivider, workTypeRowItem);
      binding.root = rootView;
      return binding;
    }
    // id holds the first missing id in lookup order. If durationRowItem and toolbar were both
    // absent, only durationRowItem would be named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
