/*
 * Binds a device editing form layout. Given its inflated root, bind looks up 23 descendant views
 * by ID in a fixed nested order and keeps 13 of them as public final fields: auto-complete fields,
 * text inputs with some of their layouts, and a switch. The other 10 IDs, such as cpu_layout and
 * the title text views, are looked up only to require that they exist. The first missing ID stops
 * the chain and throws. Otherwise the root is recorded and exposed through getRoot.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.prilatix.R;

public final class DeviceEditFormBinding implements androidx.viewbinding.ViewBinding {
  /**
   * Not final, because bind fills it in after the constructor runs. The constructor is private and
   * bind sets this before returning, so getRoot never returns null on an instance a caller holds.
   */
  private View root;

  @Override
  public View getRoot() {
    return root;
  }

    /**
     * Only cpu_direction, memory_direction and management_type_field come through as auto-complete
     * views. Their layout wrappers are checked in bind but not kept.
     */
    public final MaterialAutoCompleteTextView cpuDirection;
    public final TextInputEditText cpuUsageField;
    public final TextInputEditText externalIpField;
    /**
     * The external IP, local IP and offline days layouts are the only TextInputLayout wrappers
     * kept next to their edit fields. The CPU usage, memory usage, direction, management type and
     * notes wrappers are not.
     */
    public final TextInputLayout externalIpLayout;
    public final TextInputEditText localIpField;
    public final TextInputLayout localIpLayout;
    public final SwitchMaterial maintenanceSwitch;
    public final MaterialAutoCompleteTextView managementTypeField;
    public final MaterialAutoCompleteTextView memoryDirection;
    public final TextInputEditText memoryUsageField;
    public final TextInputEditText notesField;
    public final TextInputEditText offlineDaysField;
    public final TextInputLayout offlineDaysLayout;

    /**
     * Only assigns. Every argument has already passed a null check in bind, so none of these
     * fields is null.
     */
    private DeviceEditFormBinding(MaterialAutoCompleteTextView cpuDirection, TextInputEditText cpuUsageField, TextInputEditText externalIpField, TextInputLayout externalIpLayout, TextInputEditText localIpField, TextInputLayout localIpLayout, SwitchMaterial maintenanceSwitch, MaterialAutoCompleteTextView managementTypeField, MaterialAutoCompleteTextView memoryDirection, TextInputEditText memoryUsageField, TextInputEditText notesField, TextInputEditText offlineDaysField, TextInputLayout offlineDaysLayout) {
        this.cpuDirection = cpuDirection;
        this.cpuUsageField = cpuUsageField;
        this.externalIpField = externalIpField;
        this.externalIpLayout = externalIpLayout;
        this.localIpField = localIpField;
        this.localIpLayout = localIpLayout;
        this.maintenanceSwitch = maintenanceSwitch;
        this.managementTypeField = managementTypeField;
        this.memoryDirection = memoryDirection;
        this.memoryUsageField = memoryUsageField;
        this.notesField = notesField;
        this.offlineDaysField = offlineDaysField;
        this.offlineDaysLayout = offlineDaysLayout;
    }

    /**
     * The lookups are written as nested ifs, and the innermost branch is reached only when all 23
     * return non-null. findChildViewById searches the descendants of view and returns null when
     * none has the ID, so each null check is also a rule that the layout must contain that view.
     */
    public static DeviceEditFormBinding bind(View view) {
        // i always names the ID currently being searched for. It is reassigned before every lookup
        // and never after a success, and the throw below reads it to name the failing view.
        int i = R.id.cpu_direction;
        MaterialAutoCompleteTextView cpuDirection = (MaterialAutoCompleteTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
        if (cpuDirection != null) {
            i = R.id.cpu_direction_layout;
            // Presence check only: the cast result is compared to null and then dropped.
            // cpu_direction_layout must still exist in the layout even though no field refers to
            // it.
            if (((TextInputLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, i)) != null) {
                i = R.id.cpu_layout;
                // cpu_layout is required but kept nowhere. Removing it from the layout would make
                // bind throw with i at R.id.cpu_layout, before cpu_usage_field is looked up.
                if (((ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, i)) != null) {
                    i = R.id.cpu_usage_field;
                    TextInputEditText cpuUsageField = (TextInputEditText) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                    if (cpuUsageField != null) {
                        i = R.id.cpu_usage_layout;
                        if (((TextInputLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, i)) != null) {
                            i = R.id.cpu_usage_title;
                            // The CPU and memory title text views are required in the same way,
                            // but no field of this binding reaches them.
                            if (((TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, i)) != null) {
                                i = R.id.external_ip_field;
                                TextInputEditText externalIpField = (TextInputEditText) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                                if (externalIpField != null) {
                                    i = R.id.external_ip_layout;
                                    TextInputLayout externalIpLayout = (TextInputLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                                    // External and local IP each need both the field and its
                                    // layout. A missing layout throws even when its field was
                                    // found.
                                    if (externalIpLayout != null) {
                                        i = R.id.local_ip_field;
                                        TextInputEditText localIpField = (TextInputEditText) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                                        if (localIpField != null) {
                                            i = R.id.local_ip_layout;
                                            TextInputLayout localIpLayout = (TextInputLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                                            if (localIpLayout != null) {
                                                i = R.id.maintenance_switch;
                                                // The cast assumes the view with this ID is a
                                                // SwitchMaterial. A different widget type under the
                                                // same ID throws ClassCastException rather than the
                                                // missing-view exception.
                                                SwitchMaterial maintenanceSwitch = (SwitchMaterial) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                                                if (maintenanceSwitch != null) {
                                                    i = R.id.management_type_field;
                                                    MaterialAutoCompleteTextView managementTypeField = (MaterialAutoCompleteTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                                                    if (managementTypeField != null) {
                                                        i = R.id.management_type_layout;
                                                        if (((TextInputLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, i)) != null) {
                                                            // The memory block repeats the CPU block's six
                                                            // lookups in the same order: direction, direction
                                                            // layout, container, usage field, usage layout,
                                                            // title.
                                                            i = R.id.memory_direction;
                                                            MaterialAutoCompleteTextView memoryDirection = (MaterialAutoCompleteTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                                                            if (memoryDirection != null) {
                                                                i = R.id.memory_direction_layout;
                                                                if (((TextInputLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, i)) != null) {
                                                                    i = R.id.memory_layout;
                                                                    if (((ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, i)) != null) {
                                                                        i = R.id.memory_usage_field;
                                                                        TextInputEditText memoryUsageField = (TextInputEditText) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                                                                        if (memoryUsageField != null) {
                                                                            i = R.id.memory_usage_layout;
                                                                            if (((TextInputLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, i)) != null) {
                                                                                i = R.id.memory_usage_title;
                                                                                if (((TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, i)) != null) {
                                                                                    i = R.id.notes_field;
                                                                                    TextInputEditText notesField = (TextInputEditText) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                                                                                    if (notesField != null) {
                                                                                        i = R.id.notes_layout;
                                                                                        if (((TextInputLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, i)) != null) {
                                                                                            i = R.id.offline_days_field;
                                                                                            TextInputEditText offlineDaysField = (TextInputEditText) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                                                                                            if (offlineDaysField != null) {
                                                                                                i = R.id.offline_days_layout;
                                                                                                TextInputLayout offlineDaysLayout = (TextInputLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                                                                                                if (offlineDaysLayout != null) {
                                                                                                    // The root must be a LinearLayout, or this cast
                                                                                                    // throws ClassCastException. The cast result is not
                                                                                                    // stored, and the field keeps the plain View.
                                                                                                    LinearLayout rootLayout = (LinearLayout) view;
                                                                                                    DeviceEditFormBinding binding = new DeviceEditFormBinding(cpuDirection, cpuUsageField, externalIpField, externalIpLayout, localIpField, localIpLayout, maintenanceSwitch, managementTypeField, memoryDirection, memoryUsageField, notesField, offlineDaysField, offlineDaysLayout);
                                                                                                    // Assigned after construction because the
                                                                                                    // constructor takes no root parameter. This is the
                                                                                                    // value getRoot returns.
                                                                                                    binding.root = view;
                                                                                                    return binding;
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if notes_layout is missing, the 20 lookups before it succeeded and i equals
        // R.id.notes_layout, so the message ends with its resource name. offline_days_field
        // and offline_days_layout are then never checked.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
