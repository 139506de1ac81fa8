/*
 * Inflates the color item layout without attaching it to a parent and exposes two of its image
 * views as public fields. The private constructor is called only from the static inflate method.
 * inflate looks up each required child ID in a fixed order and throws NullPointerException naming
 * the first one it cannot find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.prilatix.R;

public final class ColorItemBinding implements androidx.viewbinding.ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView colorSelected;

  public final ImageView colorSelectedCircle;

  private ColorItemBinding(ConstraintLayout rootView, ImageView colorSelected,
      ImageView colorSelectedCircle) {
    this.rootView = rootView;
    this.colorSelected = colorSelected;
    this.colorSelectedCircle = colorSelectedCircle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ColorItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    View root = inflater.inflate(R.layout.color_item, parent, false);
    // The root is cast before any lookup, so a layout whose root is not a ConstraintLayout fails
    // with ClassCastException before any child ID is checked.
    ConstraintLayout layout = (ConstraintLayout) root;
    // id always holds the ID currently being looked up, so after a break the exception message
    // names exactly the view that was missing.
    int id = R.id.colorSelected;
    missingId: {
      ImageView colorSelected = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (colorSelected == null) {
        break missingId;
      }

      id = R.id.colorSelectedCircle;
      ImageView colorSelectedCircle = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (colorSelectedCircle == null) {
        break missingId;
      }

      // This view must be present for inflate to succeed, but it is only checked and is not kept
      // in any field.
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (constraintLayout == null) {
        break missingId;
      }

      return new ColorItemBinding(layout, colorSelected, colorSelectedCircle);
    }

    throw new NullPointerException("Missing required view with ID: ".concat(root.getResources()
        .getResourceName(id)));
  }
}
