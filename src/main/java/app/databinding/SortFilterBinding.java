/*
 * Binds a FrameLayout-rooted layout that holds sort and filter buttons, a list and a state text.
 * bind looks up six ids in order and stores five of them, throwing with the resource name of the
 * first absent one. The root is attached only after every lookup and the root cast pass.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.prilatix.R;

public final class SortFilterBinding implements androidx.viewbinding.ViewBinding {
  /**
   * Assigned by bind after the constructor, so every instance bind returns reports the bound view.
   */
  private View root;

  @Override
  public View getRoot() {
    return root;
  }

  public final MaterialButton filterButton;

  public final RecyclerView recyclerView;

  public final MaterialButton sortButton;

  public final FrameLayout sortFilterLayout;

  public final TextView stateText;

  private SortFilterBinding(MaterialButton filterButton,
      RecyclerView recyclerView, MaterialButton sortButton,
      FrameLayout sortFilterLayout, TextView stateText) {
    this.filterButton = filterButton;
    this.recyclerView = recyclerView;
    this.sortButton = sortButton;
    this.sortFilterLayout = sortFilterLayout;
    this.stateText = stateText;
  }

  public static SortFilterBinding bind(View rootView) {
    // Every required view must be present; otherwise the first missing id is reported.
    int id;
    // A break leaves id at the failed lookup. With recycler_view absent, sort_button and the later
    // ids are never searched and the message ends in id/recycler_view.
    missingId: {
      id = R.id.filter_button;
      MaterialButton filterButton = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (filterButton == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.sort_button;
      MaterialButton sortButton = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (sortButton == null) {
        break missingId;
      }

      // The toggle group must exist and be a MaterialButtonToggleGroup for bind to succeed,
      // otherwise the cast throws ClassCastException; no field keeps it.
      id = R.id.sort_filter_group;
      MaterialButtonToggleGroup sortFilterGroup = (MaterialButtonToggleGroup) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (sortFilterGroup == null) {
        break missingId;
      }

      id = R.id.sort_filter_layout;
      FrameLayout sortFilterLayout = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (sortFilterLayout == null) {
        break missingId;
      }

      id = R.id.state_text;
      TextView stateText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (stateText == null) {
        break missingId;
      }

      // The root view is expected to be a FrameLayout.
      FrameLayout root = (FrameLayout) rootView;
      // Reached only when the root also passes the FrameLayout cast above; a root of another type
      // throws ClassCastException in place of the missing-id message.
      SortFilterBinding binding = new SortFilterBinding(filterButton, recyclerView, sortButton,
          sortFilterLayout, stateText);
      binding.root = rootView;
      return binding;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
