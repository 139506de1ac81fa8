/*
 * Inflates a layout with a LinearLayout root and one RecyclerView, exposing both. inflate throws
 * with the list's resource name if that view is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.prilatix.R;
import com.prilatix.R;

public final class SelectionBottomSheetBinding implements androidx.viewbinding.ViewBinding {
  private final LinearLayout rootView;

  public final RecyclerView recyclerView;

  private SelectionBottomSheetBinding(LinearLayout rootView,
      RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  public final LinearLayout getRoot() {
    return rootView;
  }

  public static SelectionBottomSheetBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // attachToRoot is false, so parent only supplies layout parameters and the caller must add the
    // returned root to a hierarchy itself.
    View root = inflater.inflate(R.layout.fragment_selection_bottom_sheet, parent, false);
    int id;
    missingId: {
      id = R.id.recycler_view_selection;
      RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated top view is not a LinearLayout.
      return new SelectionBottomSheetBinding((LinearLayout) root, recyclerView);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
