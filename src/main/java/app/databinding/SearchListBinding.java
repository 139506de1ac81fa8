/*
 * Binds a searchable list screen with a toolbar to typed fields. bind finds four required children
 * by id and throws a NullPointerException naming the first missing one; otherwise it builds the
 * binding and keeps the root for getRoot.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.prilatix.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class SearchListBinding implements ViewBinding {
  /**
   * Filled in by bind after construction, so it is never null on an instance that bind returns.
   */
  private View root;

  @Override
  public View getRoot() {
    return root;
  }

  @NonNull
  public final TextView messageTextView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final EditText searchEditText;

  @NonNull
  public final Toolbar toolbar;

  private SearchListBinding(@NonNull TextView messageTextView, @NonNull RecyclerView recyclerView,
      @NonNull EditText searchEditText, @NonNull Toolbar toolbar) {
    this.messageTextView = messageTextView;
    this.recyclerView = recyclerView;
    this.searchEditText = searchEditText;
    this.toolbar = toolbar;
  }

  @NonNull
  public static SearchListBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in order and stop at the first null, and id still holds that view's id. For
    // example, a missing searchEditText leaves id at R.id.searchEditText, and toolbar is never
    // searched.
    missingId: {
      id = R.id.messageTextView;
      TextView messageTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.searchEditText;
      EditText searchEditText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Toolbar here is the AndroidX appcompat class, so a layout using the framework Toolbar for
      // this id would fail the cast.
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      ConstraintLayout root = (ConstraintLayout) rootView;
      SearchListBinding binding = new SearchListBinding(messageTextView, recyclerView, searchEditText, toolbar);
      binding.root = rootView;
      return binding;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
