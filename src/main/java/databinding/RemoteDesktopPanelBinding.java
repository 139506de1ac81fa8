/*
 * Wraps an already inflated panel layout, casts its root to a LinearLayout, and looks up each
 * child view by resource ID once in the constructor. Callers then reach the buttons through public
 * final fields. The find helper throws NullPointerException carrying the missing ID's resource
 * name, so a layout that lacks any of these views fails at bind time, not when a button is first
 * used.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilatix.R;

/**
 * Binding of the remote-desktop control panel (layout remote_desktop_panel, included by
 * remote_desktop): its root is the container of the buttons.
 */
public final class RemoteDesktopPanelBinding implements ViewBinding {
  public final LinearLayout container;
  public final Button keyboardButton;
  public final Button hideKeyboardButton;
  public final Button keyCombinationButton;
  public final Button wallpaperButton;
  public final View monitorSwitch;
  public final Button monitorButton;
  public final View pasteContainer;
  public final Button pasteButton;
  public final ImageButton keyboardClickButton;
  public final ImageButton expandButton;

  private RemoteDesktopPanelBinding(LinearLayout container) {
    this.container = container;
    keyboardButton = find(container, R.id.keyboardButton);
    hideKeyboardButton = find(container, R.id.hideKeyboardButton);
    keyCombinationButton = find(container, R.id.keyCombinationButton);
    wallpaperButton = find(container, R.id.wallpaperButton);
    monitorSwitch = find(container, R.id.monitorSwitch);
    monitorButton = find(container, R.id.monitorButton);
    pasteContainer = find(container, R.id.pasteContainer);
    pasteButton = find(container, R.id.pasteButton);
    keyboardClickButton = find(container, R.id.keyboardClickButton);
    expandButton = find(container, R.id.expandButton);
  }

  @Override
  public LinearLayout getRoot() {
    return container;
  }

  /**
   * The root is cast without a check, so a root that is not a LinearLayout throws
   * ClassCastException here.
   */
  public static RemoteDesktopPanelBinding bind(View root) {
    return new RemoteDesktopPanelBinding((LinearLayout) root);
  }

  @SuppressWarnings("unchecked")
  static <T extends View> T find(View root, int id) {
    View view = ViewBindings.findChildViewById(root, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(root.getResources()
          .getResourceName(id)));
    }
    return (T) view;
  }
}
