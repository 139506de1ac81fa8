/*
 * Inflates a layout with an apply button, two radio buttons and two RadioGroups under a
 * ConstraintLayout root, and keeps typed references to them. The root is final and passed to the
 * constructor, so getRoot is fixed from creation rather than assigned afterwards.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.prilatix.R;
import com.prilatix.R;

public final class SystemsSortBottomSheetBinding implements androidx.viewbinding.ViewBinding {
  private final ConstraintLayout rootView;

  public final MaterialButton buttonApply;

  public final MaterialRadioButton radioAscending;

  public final MaterialRadioButton radioDescending;

  public final RadioGroup radioGroupSortBy;

  public final RadioGroup radioGroupSortOrder;

  /**
   * Arguments arrive in the order inflate supplies them. The two MaterialRadioButton and two
   * RadioGroup parameters share types, so a swap would compile and silently mix them up.
   */
  private SystemsSortBottomSheetBinding(ConstraintLayout rootView,
      MaterialButton buttonApply, MaterialRadioButton radioAscending,
      MaterialRadioButton radioDescending, RadioGroup radioGroupSortBy,
      RadioGroup radioGroupSortOrder) {
    this.rootView = rootView;
    this.buttonApply = buttonApply;
    this.radioAscending = radioAscending;
    this.radioDescending = radioDescending;
    this.radioGroupSortBy = radioGroupSortBy;
    this.radioGroupSortOrder = radioGroupSortOrder;
  }

  public final ConstraintLayout getRoot() {
    return rootView;
  }

  public static SystemsSortBottomSheetBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // The layout is inflated unattached, with parent used only for layout parameters; the caller
    // must add getRoot to a hierarchy.
    View root = inflater.inflate(R.layout.fragment_systems_sort_bottom_sheet, parent, false);
    // Every required view must be present; otherwise the first missing id is reported.
    int id;
    missingId: {
      id = R.id.buttonApply;
      MaterialButton buttonApply = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (buttonApply == null) {
        break missingId;
      }

      // Both label TextViews must exist for inflate to succeed, but neither is kept in a field.
      id = R.id.labelSortBy;
      TextView labelSortBy = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (labelSortBy == null) {
        break missingId;
      }

      id = R.id.labelSortOrder;
      TextView labelSortOrder = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (labelSortOrder == null) {
        break missingId;
      }

      // The radio buttons are found anywhere under the root, not through radioGroupSortOrder, so
      // nothing here checks which group holds them.
      id = R.id.radioAscending;
      MaterialRadioButton radioAscending = (MaterialRadioButton) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (radioAscending == null) {
        break missingId;
      }

      id = R.id.radioDescending;
      MaterialRadioButton radioDescending = (MaterialRadioButton) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (radioDescending == null) {
        break missingId;
      }

      id = R.id.radioGroupSortBy;
      RadioGroup radioGroupSortBy = (RadioGroup) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (radioGroupSortBy == null) {
        break missingId;
      }

      id = R.id.radioGroupSortOrder;
      RadioGroup radioGroupSortOrder = (RadioGroup) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (radioGroupSortOrder == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated top view is not a ConstraintLayout,
      // even after all seven lookups have passed.
      return new SystemsSortBottomSheetBinding((ConstraintLayout) root, buttonApply,
          radioAscending, radioDescending, radioGroupSortBy, radioGroupSortOrder);
    }
    // id still holds the failed lookup. With radioGroupSortBy absent, the message ends in
    // id/radioGroupSortBy and radioGroupSortOrder is never searched.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
