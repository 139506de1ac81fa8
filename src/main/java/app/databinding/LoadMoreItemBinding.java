/*
 * Inflates the load-more item layout and exposes only its name text. inflate requires both the
 * header image and the name text to be present, but it keeps only the name. If either is missing,
 * a NullPointerException names the missing resource.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.prilatix.R;

public final class LoadMoreItemBinding implements androidx.viewbinding.ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView name;

  private LoadMoreItemBinding(ConstraintLayout rootView, TextView name) {
    this.rootView = rootView;
    this.name = name;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static LoadMoreItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    View root = inflater.inflate(R.layout.item_load_more, parent, false);
    int id = R.id.headerImageView;
    missingId: {
      // The header image is a required child, but it is checked and then discarded; nothing in the
      // binding refers to it.
      AppCompatImageView headerImageView = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (headerImageView == null) {
        break missingId;
      }

      id = R.id.nameTextView;
      TextView name = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (name == null) {
        break missingId;
      }

      return new LoadMoreItemBinding((ConstraintLayout) root, name);
    }

    throw new NullPointerException("Missing required view with ID: ".concat(root.getResources()
        .getResourceName(id)));
  }
}
