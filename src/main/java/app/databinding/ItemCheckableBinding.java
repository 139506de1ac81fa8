/*
 * Inflates the checkable item layout and exposes its check mark, image and name text as public
 * fields. inflate checks the three child IDs in a fixed order and keeps all of them. The first ID
 * it cannot find ends the labelled block, and a NullPointerException reports that ID's resource
 * name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.prilatix.R;

public final class ItemCheckableBinding implements androidx.viewbinding.ViewBinding {
  private final ConstraintLayout rootView;

  public final AppCompatImageView checkImage;

  public final ImageView image;

  public final TextView name;

  private ItemCheckableBinding(ConstraintLayout rootView,
      AppCompatImageView checkImage, ImageView image, TextView name) {
    this.rootView = rootView;
    this.checkImage = checkImage;
    this.image = image;
    this.name = name;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemCheckableBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    View root = inflater.inflate(R.layout.item_checkable, parent, false);
    int id = R.id.checkImageView;
    missingId: {
      // The lookup result is cast to AppCompatImageView, so a view with this ID of a different
      // type fails with ClassCastException, not with the missing-view message.
      AppCompatImageView checkImage = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (checkImage == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView image = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.nameTextView;
      TextView name = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (name == null) {
        break missingId;
      }

      // Argument order must match the constructor: check mark, then image, then name.
      return new ItemCheckableBinding((ConstraintLayout) root, checkImage, image, name);
    }

    throw new NullPointerException("Missing required view with ID: ".concat(root.getResources()
        .getResourceName(id)));
  }
}
