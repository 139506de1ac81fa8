/*
 * Inflates the note item layout and exposes four text views: date, description, internal and name.
 * inflate checks eight child IDs in a fixed order and keeps only those four text views. The others
 * must exist but are dropped after their check. The first missing ID breaks out of the labelled
 * block, and the exception reports its resource name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.prilatix.R;

public final class NoteItemBinding implements androidx.viewbinding.ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView date;

  public final TextView description;

  public final TextView internal;

  public final TextView name;

  private NoteItemBinding(ConstraintLayout rootView, TextView date,
      TextView description, TextView internal, TextView name) {
    this.rootView = rootView;
    this.date = date;
    this.description = description;
    this.internal = internal;
    this.name = name;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static NoteItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    View root = inflater.inflate(R.layout.item_note, parent, false);
    int id = R.id.appCompatImageView;
    missingId: {
      // Checked for presence only; this image view is not passed to the constructor.
      AppCompatImageView appCompatImageView = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (appCompatImageView == null) {
        break missingId;
      }

      id = R.id.dateTextView;
      TextView date = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.descriptionTextView;
      TextView description = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (description == null) {
        break missingId;
      }

      // Both guidelines are required. If the layout loses either one, inflate throws even though
      // the binding never uses them.
      id = R.id.guidelineBottom;
      Guideline guidelineBottom = (Guideline) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (guidelineBottom == null) {
        break missingId;
      }

      id = R.id.guidelineTop;
      Guideline guidelineTop = (Guideline) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (guidelineTop == null) {
        break missingId;
      }

      // Here imageView is cast to AppCompatImageView and only checked. In the checkable item
      // binding the same ID is kept as a plain ImageView.
      id = R.id.imageView;
      AppCompatImageView imageView = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.internalTextView;
      TextView internal = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (internal == null) {
        break missingId;
      }

      id = R.id.nameTextView;
      TextView name = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (name == null) {
        break missingId;
      }

      // The four kept views are passed in constructor order: date, description, internal, name.
      // Swapping two TextView arguments would still compile but would bind the wrong views.
      return new NoteItemBinding((ConstraintLayout) root, date, description, internal, name);
    }

    throw new NullPointerException("Missing required view with ID: ".concat(root.getResources()
        .getResourceName(id)));
  }
}
