/*
 * Binds an already-inflated rich-text editing screen whose root must be a ConstraintLayout,
 * holding typed references to the editor, its formatting panel and a toolbar. bind looks each one
 * up by ID inside a labeled block and throws NullPointerException naming the first ID not found.
 * The root is set only on success.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.prilatix.R;
import com.prilatix.mvvm.core.ui.richeditor.RichEditor;
import com.prilatix.mvvm.features.ticket.RichEditorPanel;

public final class RichEditorBinding implements androidx.viewbinding.ViewBinding {
  private View root;

  @Override
  public View getRoot() {
    return root;
  }

  @NonNull
  public final RichEditor richEditor;

  @NonNull
  public final RichEditorPanel richEditorPanel;

  @NonNull
  public final Toolbar toolbar;

  private RichEditorBinding(@NonNull RichEditor richEditor,
      @NonNull RichEditorPanel richEditorPanel, @NonNull Toolbar toolbar) {
    this.richEditor = richEditor;
    this.richEditorPanel = richEditorPanel;
    this.toolbar = toolbar;
  }

  @NonNull
  public static RichEditorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.richEditor;
      RichEditor richEditor = (RichEditor) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (richEditor == null) {
        break missingId;
      }

      id = R.id.richEditorPanel;
      RichEditorPanel richEditorPanel = (RichEditorPanel) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (richEditorPanel == null) {
        break missingId;
      }

      // R.id.toolbar is the same ID that AppBarBinding uses; the lookup searches only below this
      // rootView, so it finds the toolbar under this screen.
      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root view must be a ConstraintLayout
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
      // The root cast above runs only after all three lookups succeed, so a missing child is
      // reported before a wrong root type would be.
      RichEditorBinding binding = new RichEditorBinding(richEditor, richEditorPanel, toolbar);
      binding.root = rootView;
      return binding;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
