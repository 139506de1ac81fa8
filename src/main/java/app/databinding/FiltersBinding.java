/*
 * Binds an already-inflated filters screen by looking up each required child view by ID and
 * keeping typed references to them, including a nested edit form wrapped in its own
 * DeviceEditFormBinding. bind walks the IDs in a fixed order inside a labeled block. The first
 * lookup that returns null breaks out, and the resource name of that ID becomes a
 * NullPointerException message. The object is built and its root set only after every lookup
 * succeeds, so callers never receive a partial binding.
 */
package app.databinding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;
import com.prilatix.R;
import com.prilatix.feature.filters.AlwaysFilterAutoCompleteTextView;

public final class FiltersBinding implements androidx.viewbinding.ViewBinding {
  /**
   * Stays null until bind assigns it just after construction; bind is the only creator, so every
   * instance it returns has this set.
   */
  private View root;

  @Override
  public View getRoot() {
    return root;
  }

  /**
   * Every public view field is final and annotated non-null; bind keeps this true by refusing to
   * construct the object while any lookup is null.
   */
  @NonNull
  public final MaterialButton allDevicesButton;

  @NonNull
  public final MaterialButton applyButton;

  @NonNull
  public final MaterialAutoCompleteTextView deviceTypeField;

  /**
   * Holds the binding of the nested form, not the raw view, so callers reach that form's children
   * through this object.
   */
  @NonNull
  public final DeviceEditFormBinding filtersSecondary;

  @NonNull
  public final MaterialToolbar filtersToolbar;

  @NonNull
  public final AlwaysFilterAutoCompleteTextView groupField;

  @NonNull
  public final TextInputLayout groupLayout;

  @NonNull
  public final MaterialButton offlineButton;

  @NonNull
  public final MaterialButton onlineButton;

  @NonNull
  public final MaterialButtonToggleGroup onlineToggle;

  @NonNull
  public final AlwaysFilterAutoCompleteTextView orgField;

  @NonNull
  public final TextInputLayout orgLayout;

  @NonNull
  public final AutoCompleteTextView scopeField;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final AlwaysFilterAutoCompleteTextView siteField;

  @NonNull
  public final TextInputLayout siteLayout;

  @NonNull
  public final MaterialAutoCompleteTextView tagsField;

  /**
   * Parameters are positional and several share a type: four MaterialButtons, three
   * AlwaysFilterAutoCompleteTextViews and three TextInputLayouts. A swapped argument in bind still
   * compiles but wires the wrong view, so keep the call in this exact order.
   */
  private FiltersBinding(@NonNull MaterialButton allDevicesButton,
      @NonNull MaterialButton applyButton,
      @NonNull MaterialAutoCompleteTextView deviceTypeField,
      @NonNull DeviceEditFormBinding filtersSecondary,
      @NonNull MaterialToolbar filtersToolbar,
      @NonNull AlwaysFilterAutoCompleteTextView groupField, @NonNull TextInputLayout groupLayout,
      @NonNull MaterialButton offlineButton, @NonNull MaterialButton onlineButton,
      @NonNull MaterialButtonToggleGroup onlineToggle,
      @NonNull AlwaysFilterAutoCompleteTextView orgField, @NonNull TextInputLayout orgLayout,
      @NonNull AutoCompleteTextView scopeField, @NonNull ScrollView scrollView,
      @NonNull AlwaysFilterAutoCompleteTextView siteField, @NonNull TextInputLayout siteLayout,
      @NonNull MaterialAutoCompleteTextView tagsField) {
    this.allDevicesButton = allDevicesButton;
    this.applyButton = applyButton;
    this.deviceTypeField = deviceTypeField;
    this.filtersSecondary = filtersSecondary;
    this.filtersToolbar = filtersToolbar;
    this.groupField = groupField;
    this.groupLayout = groupLayout;
    this.offlineButton = offlineButton;
    this.onlineButton = onlineButton;
    this.onlineToggle = onlineToggle;
    this.orgField = orgField;
    this.orgLayout = orgLayout;
    this.scopeField = scopeField;
    this.scrollView = scrollView;
    this.siteField = siteField;
    this.siteLayout = siteLayout;
    this.tagsField = tagsField;
  }

  @NonNull
  public static FiltersBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup, so when a break leaves the block it still holds the ID
    // that failed. It is declared outside the block so it can be read after it.
    int id;
    missingId: {
      // Lookups run in alphabetical ID order and stop at the first missing view, so only that one
      // is reported. Example: if all_devices_button and apply_button are present but
      // device_type_field is absent, the break happens with id = R.id.device_type_field and
      // nothing later is checked.
      id = R.id.all_devices_button;
      MaterialButton allDevicesButton = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (allDevicesButton == null) {
        break missingId;
      }

      id = R.id.apply_button;
      MaterialButton applyButton = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      id = R.id.device_type_field;
      MaterialAutoCompleteTextView deviceTypeField =
          (MaterialAutoCompleteTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (deviceTypeField == null) {
        break missingId;
      }

      id = R.id.device_type_layout;
      TextInputLayout deviceTypeLayout = (TextInputLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (deviceTypeLayout == null) {
        break missingId;
      }

      id = R.id.filters_secondary;
      // Fetched as a plain View because it is handed straight to DeviceEditFormBinding.bind, which
      // builds the nested binding from it; that call only happens after this null check passes.
      View filtersSecondary = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (filtersSecondary == null) {
        break missingId;
      }
      DeviceEditFormBinding binding_filtersSecondary = DeviceEditFormBinding.bind(filtersSecondary);

      id = R.id.filters_toolbar;
      MaterialToolbar filtersToolbar = (MaterialToolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (filtersToolbar == null) {
        break missingId;
      }

      id = R.id.group_field;
      AlwaysFilterAutoCompleteTextView groupField =
          (AlwaysFilterAutoCompleteTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (groupField == null) {
        break missingId;
      }

      id = R.id.group_layout;
      TextInputLayout groupLayout = (TextInputLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (groupLayout == null) {
        break missingId;
      }

      id = R.id.offline_button;
      MaterialButton offlineButton = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (offlineButton == null) {
        break missingId;
      }

      id = R.id.online_button;
      MaterialButton onlineButton = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (onlineButton == null) {
        break missingId;
      }

      id = R.id.online_toggle;
      MaterialButtonToggleGroup onlineToggle = (MaterialButtonToggleGroup) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (onlineToggle == null) {
        break missingId;
      }

      id = R.id.org_field;
      AlwaysFilterAutoCompleteTextView orgField =
          (AlwaysFilterAutoCompleteTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (orgField == null) {
        break missingId;
      }

      id = R.id.org_layout;
      TextInputLayout orgLayout = (TextInputLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (orgLayout == null) {
        break missingId;
      }

      // The root view must be a LinearLayout
      LinearLayout linearLayout = (LinearLayout) rootView;

      // The root cast just above runs after the org lookups. A missing ID among the earlier views
      // therefore surfaces as the missing-view NullPointerException. A wrong root type, with all
      // those views present, fails with ClassCastException before scope_field is checked.
      id = R.id.scope_field;
      AutoCompleteTextView scopeField = (AutoCompleteTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (scopeField == null) {
        break missingId;
      }

      id = R.id.scope_layout;
      TextInputLayout scopeLayout = (TextInputLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (scopeLayout == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = (ScrollView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.site_field;
      AlwaysFilterAutoCompleteTextView siteField =
          (AlwaysFilterAutoCompleteTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (siteField == null) {
        break missingId;
      }

      id = R.id.site_layout;
      TextInputLayout siteLayout = (TextInputLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (siteLayout == null) {
        break missingId;
      }

      id = R.id.tags_field;
      MaterialAutoCompleteTextView tagsField = (MaterialAutoCompleteTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tagsField == null) {
        break missingId;
      }

      id = R.id.tags_layout;
      TextInputLayout tagsLayout = (TextInputLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tagsLayout == null) {
        break missingId;
      }

      // Built only once every lookup has passed; root is assigned after the constructor because it
      // is not a constructor parameter.
      FiltersBinding binding = new FiltersBinding(allDevicesButton, applyButton,
          deviceTypeField, binding_filtersSecondary, filtersToolbar, groupField, groupLayout,
          offlineButton, onlineButton, onlineToggle, orgField, orgLayout, scopeField, scrollView,
          siteField, siteLayout, tagsField);
      binding.root = rootView;
      return binding;
    }
    // Reached only by a break. getResourceName gives the full package:type/entry name, so a
    // missing tags_layout yields a message ending in id/tags_layout. An ID unknown to the
    // resources makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
