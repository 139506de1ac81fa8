/*
 * Binds an already inflated view tree to typed fields; the tree holds a list, a search field, a
 * floating action button and message views. bind searches for the seven required children in a
 * fixed order and throws a NullPointerException naming the first one that is absent. On success it
 * stores the given root so that getRoot can return it.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.prilatix.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ListWithFabBinding implements ViewBinding {
  /**
   * Assigned by bind after the private constructor runs, so every instance bind returns has it set
   * to the rootView that was passed in.
   */
  private View root;

  @Override
  public View getRoot() {
    return root;
  }

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final TextView messageTextView;

  @NonNull
  public final Button psaErrorButton;

  @NonNull
  public final TextView psaErrorTextView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final EditText searchEditText;

  private ListWithFabBinding(@NonNull FrameLayout content, @NonNull FloatingActionButton fab,
      @NonNull TextView messageTextView, @NonNull Button psaErrorButton,
      @NonNull TextView psaErrorTextView, @NonNull RecyclerView recyclerView,
      @NonNull EditText searchEditText) {
    this.content = content;
    this.fab = fab;
    this.messageTextView = messageTextView;
    this.psaErrorButton = psaErrorButton;
    this.psaErrorTextView = psaErrorTextView;
    this.recyclerView = recyclerView;
    this.searchEditText = searchEditText;
  }

  @NonNull
  public static ListWithFabBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out leaves id at the value tried last. Example: if content and fab are present but
    // messageTextView is not, id is R.id.messageTextView and the four later views are not looked
    // up.
    missingId: {
      id = R.id.content;
      FrameLayout content = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.fab;
      // FloatingActionButton comes from the Material Components library, so the layout must use
      // that class or a subclass for this id.
      FloatingActionButton fab = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.messageTextView;
      TextView messageTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }

      id = R.id.psaErrorButton;
      Button psaErrorButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (psaErrorButton == null) {
        break missingId;
      }

      id = R.id.psaErrorTextView;
      TextView psaErrorTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (psaErrorTextView == null) {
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

      LinearLayout root = (LinearLayout) rootView;
      ListWithFabBinding binding = new ListWithFabBinding(content, fab, messageTextView, psaErrorButton, psaErrorTextView, recyclerView, searchEditText);
      binding.root = rootView;
      return binding;
    }
    // Reached only through a break; getResourceName gives the full resource name of id for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
