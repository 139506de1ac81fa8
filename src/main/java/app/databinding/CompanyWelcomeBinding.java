/*
 * Holds typed references to the views of a welcome screen whose root is a LinearLayout. The static
 * bind method looks up each child by resource id, stops at the first required view that is absent
 * and throws with that view's resource name. If every required view is found, it builds the
 * binding and records the root view on it. One view, companyLayout, is optional and may be null;
 * the other four are non-null once bind returns.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prilatix.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CompanyWelcomeBinding implements ViewBinding {
  /**
   * Not final because bind assigns it after the private constructor runs. Only bind creates an
   * instance, and it sets this before returning, so callers never get null from getRoot.
   */
  private View root;

  @Override
  public View getRoot() {
    return root;
  }

  /**
   * Null when the bound view tree has no child with this id, so callers must check it before use.
   */
  @Nullable
  public final FrameLayout companyLayout;

  @NonNull
  public final Button existingAccountButton;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final FrameLayout logoLayout;

  @NonNull
  public final TextView welcomeText;

  private CompanyWelcomeBinding(@Nullable FrameLayout companyLayout,
      @NonNull Button existingAccountButton, @NonNull ImageView logo,
      @NonNull FrameLayout logoLayout, @NonNull TextView welcomeText) {
    this.companyLayout = companyLayout;
    this.existingAccountButton = existingAccountButton;
    this.logo = logo;
    this.logoLayout = logoLayout;
    this.welcomeText = welcomeText;
  }

  @NonNull
  public static CompanyWelcomeBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id.
    int id;
    // Every failed check breaks out of this labeled block to the throw below, skipping the success
    // path. At that point id still holds the id of the view that was not found.
    missingId: {
      // Optional view: it may be null and is not checked.
      FrameLayout companyLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.company_layout);

      id = R.id.existing_account_btn;
      Button existingAccountButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (existingAccountButton == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.logo_layout;
      FrameLayout logoLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (logoLayout == null) {
        break missingId;
      }

      id = R.id.welcome_text;
      TextView welcomeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (welcomeText == null) {
        break missingId;
      }

      // The root view must be a LinearLayout.
      LinearLayout root = (LinearLayout) rootView;
      CompanyWelcomeBinding binding = new CompanyWelcomeBinding(companyLayout,
          existingAccountButton, logo, logoLayout, welcomeText);
      binding.root = rootView;
      return binding;
    }
    // getResourceName turns the int id into its full package:type/entry name, so the exception
    // message names the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
