package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.prilatix.R;

/**
 * Binding for a note row; it keeps the date, description, internal and name texts.
 */
public final class NoteItemBinding implements p7.a_2 {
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
  public ConstraintLayout a() {
    return rootView;
  }

  public static NoteItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    View root = inflater.inflate(R.layout.item_note, parent, false);
    // Both image views and both guidelines must be present but are not kept.
    int id = R.id.appCompatImageView;
    // Lookups run in this fixed order, and the first one that fails is named in the exception.
    missingId: {
      AppCompatImageView appCompatImageView = (AppCompatImageView) p7.b_2.a(id, root);
      if (appCompatImageView == null) {
        break missingId;
      }

      id = R.id.dateTextView;
      TextView date = (TextView) p7.b_2.a(id, root);
      if (date == null) {
        break missingId;
      }

      id = R.id.descriptionTextView;
      TextView description = (TextView) p7.b_2.a(id, root);
      if (description == null) {
        break missingId;
      }

      id = R.id.guidelineBottom;
      Guideline guidelineBottom = (Guideline) p7.b_2.a(id, root);
      if (guidelineBottom == null) {
        break missingId;
      }

      id = R.id.guidelineTop;
      Guideline guidelineTop = (Guideline) p7.b_2.a(id, root);
      if (guidelineTop == null) {
        break missingId;
      }

      id = R.id.imageView;
      AppCompatImageView imageView = (AppCompatImageView) p7.b_2.a(id, root);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.internalTextView;
      TextView internal = (TextView) p7.b_2.a(id, root);
      if (internal == null) {
        break missingId;
      }

      id = R.id.nameTextView;
      TextView name = (TextView) p7.b_2.a(id, root);
      if (name == null) {
        break missingId;
      }

      // Four TextViews of the same type go in here, so swapping them still compiles but binds the
      // wrong fields.
      return new NoteItemBinding((ConstraintLayout) root, date, description, internal, name);
    }

    throw new NullPointerException("Missing required view with ID: ".concat(root.getResources()
        .getResourceName(id)));
  }
}
