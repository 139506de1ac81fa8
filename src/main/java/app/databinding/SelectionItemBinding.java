/*
 * Inflates a single selectable list row and binds its indicator image and name text, failing with
 * NullPointerException that names the first missing ID.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prilatix.R;

public final class SelectionItemBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView selectedIndicator;

  @NonNull
  public final TextView itemName;

  private SelectionItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView selectedIndicator, @NonNull TextView itemName) {
    this.rootView = rootView;
    this.selectedIndicator = selectedIndicator;
    this.itemName = itemName;
  }

  @NonNull
  public static SelectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // parent serves only to build LayoutParams from the row's root attributes. attachToRoot is
    // false, so the row is not added to parent. parent may be null, in which case those attributes
    // are not applied.
    View root = inflater.inflate(R.layout.list_item_selection, parent, false);
    int id;
    missingId: {
      id = R.id.image_view_selected_indicator;
      ImageView selectedIndicator = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (selectedIndicator == null) {
        break missingId;
      }

      id = R.id.text_view_item_name;
      TextView itemName = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (itemName == null) {
        break missingId;
      }

      // The root cast to LinearLayout happens only after both children are found; getRoot then
      // returns it without a further cast.
      return new SelectionItemBinding((LinearLayout) root, selectedIndicator, itemName);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public final LinearLayout getRoot() {
    return rootView;
  }
}
