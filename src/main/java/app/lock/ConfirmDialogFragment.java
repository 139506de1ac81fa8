/*
 * Builds a list-style alert dialog from the argument bundle that
 * ControllerFragment.showConfirmDialog fills: an optional icon, a plain or inflated custom title,
 * each action wrapped in line breaks, and a trailing cancel item. Tapping an action finds the
 * ControllerFragment that asked for the dialog and calls its selectItem with the tapped position
 * and the inverse of askPin. A caller inside the view pager is found through PcMonitorActivity's
 * tab fragments by its controller class name; any other caller is found by its fragment id. The
 * cancel item closes the dialog without any call.
 */
package app.lock;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.callbacks.NavigationSections;
import app.detail.ReportsFragment;
import app.detail.SystemsController;
import app.notifications.NotificationsFragment;
import app.roles.RolesAndTagsFragment;
import app.util3.ResourceUtils;

import com.prilatix.R;
import com.prilatix.ui.activity.PcMonitorActivity;

import dialogs.ParentAwareDialogFragment;

public class ConfirmDialogFragment extends DialogFragment {
  @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
    final String title = getArguments().getString("TITLE");
    final int icon = getArguments().getInt("ICON");
    final String[] actions = getArguments().getStringArray("ACTIONS");
    final int callingFragmentId = getArguments().getInt("CALLING_FRAGMENT_ID");
    final String callingFragmentControllerClass = getArguments().getString("CALLING_FRAGMENT_CONTROLLER_CLASS");
    // A missing askPin counts as true, so by default selectItem receives false and the choice goes
    // through executeCommand's optional PIN check.
    final boolean askPin = getArguments().getBoolean("askPin", true);
    final boolean longTitle = getArguments().getBoolean("LONG_TITLE", false);

    final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

    // A custom title layout replaces the standard header, so the icon is only applied with a plain
    // title; an icon of 0 means no icon.
    if (icon > 0 && !longTitle) {
      builder.setIcon(icon);
    }

    if (longTitle) {
      LayoutInflater layoutInflater = (LayoutInflater) builder.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      if (layoutInflater == null) {
        // If the builder's context yields no inflater, the activity's inflater is used instead.
        layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      }
      final View customTitle = layoutInflater.inflate(R.layout.alert_dialog_custom_title, null);
      ((TextView) customTitle.findViewById(R.id.alert_title)).setText(title);
      builder.setCustomTitle(customTitle);
    } else {
      builder.setTitle(title);
    }

    // The last item is the cancel entry.
    final String[] items = new String[actions.length + 1];
    for (int i = 0; i < actions.length; i++) {
      // Each action keeps its index, so a tapped position maps straight to the caller's action
      // list.
      items[i] = "\n" + actions[i] + "\n";
    }
    items[items.length - 1] = "\n" + ResourceUtils.getString(getActivity(), R.string.cancel) + "\n";
    builder.setCancelable(true).setItems(items, new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        // Example: with two actions the list has three entries, so which == 2 is cancel and
        // returns, while 0 and 1 go to the caller.
        if (which == items.length - 1) {
          return;
        }
        Fragment targetFragment = ConfirmDialogFragment.this;
        // Pager tabs share the view pager id, which cannot tell them apart, so the stored
        // controller class name picks the tab.
        if (callingFragmentId == R.id.viewpager) {
          PcMonitorActivity parent = (PcMonitorActivity) ConfirmDialogFragment.this.getActivity();
          if (parent == null) {
            targetFragment = null;
          } else {
            String className = callingFragmentControllerClass;
            if (SystemsController.class.getCanonicalName().equals(className)) {
              targetFragment = parent.getTabFragment(NavigationSections.MonitorTab.SYSTEMS);
            } else if (RolesAndTagsFragment.class.getCanonicalName().equals(className)) {
              targetFragment = parent.getTabFragment(NavigationSections.MonitorTab.ROLES);
            } else if (NotificationsFragment.class.getCanonicalName().equals(className)) {
              targetFragment = parent.getTabFragment(NavigationSections.MonitorTab.NOTIFICATIONS);
            } else if (ReportsFragment.class.getCanonicalName().equals(className)) {
              targetFragment = parent.getTabFragment(NavigationSections.MonitorTab.REPORTS);
            } else {
              targetFragment = null;
            }
          }
        } else {
          // Outside the pager the caller is looked up by its own fragment id in the dialog's
          // fragment manager.
          targetFragment = (ControllerFragment) ConfirmDialogFragment.this.getFragmentManager().findFragmentById(callingFragmentId);
        }
        ((ControllerFragment) targetFragment).selectItem(which, !askPin);
      }
    });
    return builder.create();
  }

  // Showing after the state was saved is logged instead of crashing.
  @Override public void show(FragmentManager manager, String tag) {
    try {
      // The tag argument is not used; the dialog is always added under "ConfirDialog".
      super.show(manager, "ConfirDialog");
    } catch (IllegalStateException e) {
      Log.e(ParentAwareDialogFragment.class.getSimpleName(), "Trying to commit after saving state", e);
    }
  }
}
