/*
 * Inflates the attachment row layout and binds its four required child views to typed fields,
 * throwing a NullPointerException that names the first child id it cannot find. Unlike the
 * bind-based classes here, the root is held in a final field set by the constructor, so getRoot
 * returns it typed as ConstraintLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.prilatix.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class AttachmentItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatImageView deleteImageView;

  @NonNull
  public final AppCompatImageView downloadImageView;

  @NonNull
  public final AppCompatImageView headerImageView;

  @NonNull
  public final TextView nameTextView;

  private AttachmentItemBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatImageView deleteImageView, @NonNull AppCompatImageView downloadImageView,
      @NonNull AppCompatImageView headerImageView, @NonNull TextView nameTextView) {
    this.rootLayout = rootLayout;
    this.deleteImageView = deleteImageView;
    this.downloadImageView = downloadImageView;
    this.headerImageView = headerImageView;
    this.nameTextView = nameTextView;
  }

  /**
   * parent is passed with attachToRoot false, so it only supplies layout parameters and the new
   * view is not added to it; a null parent is allowed.
   */
  @NonNull
  public static AttachmentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    View root = inflater.inflate(R.layout.item_attachment, parent, false);
    int id;
    // A null lookup breaks out with id set to that view's id. The lookups run in declaration
    // order, so with both deleteImageView and nameTextView missing, the message names
    // deleteImageView.
    missingId: {
      id = R.id.deleteImageView;
      AppCompatImageView deleteImageView = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
      if (deleteImageView == null) {
        break missingId;
      }

      id = R.id.downloadImageView;
      AppCompatImageView downloadImageView = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
      if (downloadImageView == null) {
        break missingId;
      }

      id = R.id.headerImageView;
      AppCompatImageView headerImageView = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
      if (headerImageView == null) {
        break missingId;
      }

      id = R.id.nameTextView;
      TextView nameTextView = (TextView) ViewBindings.findChildViewById(root, id);
      if (nameTextView == null) {
        break missingId;
      }

      // The root is cast only after all four children are found; a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new AttachmentItemBinding((ConstraintLayout) root, deleteImageView, downloadImageView,
          headerImageView, nameTextView);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public final ConstraintLayout getRoot() {
    return rootLayout;
  }

}
