/*
 * Wraps an inflated app bar whose root is an AppBarLayout, exposing that root and its required
 * toolbar child as typed fields. Callers get an instance only through bind, which checks that the
 * toolbar exists and otherwise throws NullPointerException naming the missing ID.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;
import com.prilatix.R;

public final class AppBarBinding implements androidx.viewbinding.ViewBinding {
  private View root;

  @Override
  public View getRoot() {
    return root;
  }

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Toolbar toolbar;

  private AppBarBinding(@NonNull AppBarLayout appBarLayout, @NonNull Toolbar toolbar) {
    this.appBarLayout = appBarLayout;
    this.toolbar = toolbar;
  }

  @NonNull
  public static AppBarBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup, so a root of another type fails with ClassCastException
    // rather than with the missing-ID message.
    AppBarLayout appBarLayout = (AppBarLayout) rootView;

    int id;
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      AppBarBinding binding = new AppBarBinding(appBarLayout, toolbar);
      binding.root = rootView;
      return binding;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
