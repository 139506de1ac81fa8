/*
 * Inflates the quick settings bottom sheet layout and binds its two text views and two
 * LinearLayout rows. The LinearLayout root is kept in a final field. Its entry point is inflate,
 * which creates the view tree itself and then runs the same first-missing-id check before building
 * the binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prilatix.R;
import com.prilatix.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class QuickSettingsSheetBinding implements ViewBinding {
  /**
   * Assigned once in the constructor, so getRoot returns it directly and no later assignment is
   * needed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView instanceName;

  @NonNull
  public final LinearLayout layoutSelectInstance;

  @NonNull
  public final LinearLayout layoutSelectTeam;

  @NonNull
  public final TextView teamName;

  private QuickSettingsSheetBinding(@NonNull LinearLayout rootView,
      @NonNull TextView instanceName, @NonNull LinearLayout layoutSelectInstance,
      @NonNull LinearLayout layoutSelectTeam, @NonNull TextView teamName) {
    this.rootView = rootView;
    this.instanceName = instanceName;
    this.layoutSelectInstance = layoutSelectInstance;
    this.layoutSelectTeam = layoutSelectTeam;
    this.teamName = teamName;
  }

  @NonNull
  public static QuickSettingsSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // attachToParent is false, so the inflated view is not added to parent. A non-null parent only
    // lets the inflater build matching layout params, and the caller must add the view itself.
    View root = inflater.inflate(R.layout.fragment_quick_settings_bottom_sheet, parent, false);
    // Each missing view breaks out with its id.
    int id;
    // Each failed check breaks out of this labeled block to the throw, with id still holding the
    // id that was not found.
    missingId: {
      id = R.id.instance_name;
      TextView instanceName = (TextView) ViewBindings.findChildViewById(root, id);
      if (instanceName == null) {
        break missingId;
      }

      id = R.id.layout_select_instance;
      LinearLayout layoutSelectInstance = (LinearLayout) ViewBindings.findChildViewById(root, id);
      if (layoutSelectInstance == null) {
        break missingId;
      }

      id = R.id.layout_select_team;
      LinearLayout layoutSelectTeam = (LinearLayout) ViewBindings.findChildViewById(root, id);
      if (layoutSelectTeam == null) {
        break missingId;
      }

      id = R.id.team_name;
      TextView teamName = (TextView) ViewBindings.findChildViewById(root, id);
      if (teamName == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, after all four children are found. A root of
      // another class throws ClassCastException, not the missing-view exception.
      return new QuickSettingsSheetBinding((LinearLayout) root, instanceName, layoutSelectInstance,
          layoutSelectTeam, teamName);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers need no cast.
   */
  @NonNull
  public final LinearLayout getRoot() {
    return rootView;
  }
}
