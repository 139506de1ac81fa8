/*
 * Binds a list screen with a LinearLayout root to its RecyclerView and Toolbar. bind resolves both
 * by id and throws with the missing view's resource name if either is absent.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.prilatix.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class InstanceListBinding implements ViewBinding {
  /**
   * Assigned by bind right after construction, so getRoot returns the view that was passed to
   * bind.
   */
  private View root;

  @Override
  public View getRoot() {
    return root;
  }

  @NonNull
  public final RecyclerView instances;

  @NonNull
  public final Toolbar toolbar;

  private InstanceListBinding(@NonNull RecyclerView instances, @NonNull Toolbar toolbar) {
    this.instances = instances;
    this.toolbar = toolbar;
  }

  @NonNull
  public static InstanceListBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id.
    int id;
    // Lookups run in the order instances then toolbar. If both are absent, the message names only
    // instances, because the first break ends the block.
    missingId: {
      id = R.id.instances;
      RecyclerView instances = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (instances == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root view must be a LinearLayout.
      LinearLayout root = (LinearLayout) rootView;
      InstanceListBinding binding = new InstanceListBinding(instances, toolbar);
      binding.root = rootView;
      return binding;
    }
    // Reached only through a break. getResourceName turns the failing int id into a readable
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
