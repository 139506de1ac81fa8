/*
 * Binds a note detail screen with a ConstraintLayout root. It exposes name and date text views, a
 * WebView, an attachments list with its header text, a nested ConstraintLayout header, a RowItem,
 * an inner LinearLayout and the toolbar. bind resolves eleven ids in order and throws with the
 * name of the first one not found. Two image views, dateImageView and headerImageView, must exist
 * but are not kept.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.prilatix.R;
import com.prilatix.mvvm.core.ui.widgets.RowItem;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NoteDetailBinding implements ViewBinding {
  /**
   * Assigned by bind right after construction and returned unchanged by getRoot. It is never null
   * once bind has returned.
   */
  private View root;

  @Override
  public View getRoot() {
    return root;
  }

  /**
   * Filled from the view with id attachmentsHeaderTextView. The field name differs from the id, so
   * search the layout by that id.
   */
  @NonNull
  public final TextView attachmentsHeader;

  @NonNull
  public final RecyclerView attachmentsRecyclerView;

  @NonNull
  public final TextView dateTextView;

  @NonNull
  public final WebView descriptionWebView;

  /**
   * A ConstraintLayout nested inside the ConstraintLayout root. Its cast in bind fails with
   * ClassCastException if the layout uses another class at this id.
   */
  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final RowItem noteTypeRowItem;

  @NonNull
  public final Toolbar toolbar;

  private NoteDetailBinding(@NonNull TextView attachmentsHeader,
      @NonNull RecyclerView attachmentsRecyclerView,
      @NonNull TextView dateTextView, @NonNull WebView descriptionWebView,
      @NonNull ConstraintLayout header, @NonNull LinearLayout layout,
      @NonNull TextView nameTextView, @NonNull RowItem noteTypeRowItem, @NonNull Toolbar toolbar) {
    this.attachmentsHeader = attachmentsHeader;
    this.attachmentsRecyclerView = attachmentsRecyclerView;
    this.dateTextView = dateTextView;
    this.descriptionWebView = descriptionWebView;
    this.header = header;
    this.layout = layout;
    this.nameTextView = nameTextView;
    this.noteTypeRowItem = noteTypeRowItem;
    this.toolbar = toolbar;
  }

  @NonNull
  public static NoteDetailBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id.
    int id;
    missingId: {
      // The local keeps the id's name; the constructor call below stores it in the field
      // attachmentsHeader.
      id = R.id.attachmentsHeaderTextView;
      TextView attachmentsHeaderTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (attachmentsHeaderTextView == null) {
        break missingId;
      }

      id = R.id.attachmentsRecyclerView;
      RecyclerView attachmentsRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (attachmentsRecyclerView == null) {
        break missingId;
      }

      // Required but not stored. A layout without this id makes every bind call throw, although no
      // field exposes the view.
      id = R.id.dateImageView;
      AppCompatImageView dateImageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (dateImageView == null) {
        break missingId;
      }

      id = R.id.dateTextView;
      TextView dateTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dateTextView == null) {
        break missingId;
      }

      id = R.id.descriptionWebView;
      WebView descriptionWebView = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionWebView == null) {
        break missingId;
      }

      id = R.id.header;
      ConstraintLayout header = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // Also required without being stored, like dateImageView.
      id = R.id.headerImageView;
      AppCompatImageView headerImageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (headerImageView == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.nameTextView;
      TextView nameTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.noteTypeRowItem;
      RowItem noteTypeRowItem = (RowItem) ViewBindings.findChildViewById(rootView, id);
      if (noteTypeRowItem == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root view must be a ConstraintLayout.
      ConstraintLayout root = (ConstraintLayout) rootView;
      // The first argument lands in attachmentsHeader, and three arguments are TextView. The order
      // must match the constructor, or text views would silently swap fields.
      NoteDetailBinding binding = new NoteDetailBinding(attachmentsHeaderTextView,
          attachmentsRecyclerView, dateTextView, descriptionWebView, header, layout, nameTextView,
          noteTypeRowItem, toolbar);
      binding.root = rootView;
      return binding;
    }
    // Reached only through a break. For example, if header and toolbar were both absent, the
    // message would name header, since its check runs first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
