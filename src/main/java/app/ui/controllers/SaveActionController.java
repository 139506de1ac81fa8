/*
 * Reuses the Windows updates selection layout for a plugin picklist, relabeling its install button
 * as Save and wiring it to PluginPicklistFragment.save.
 */
package app.ui.controllers;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import app.loaders.ListController;
import app.lock.ControllerFragment;
import app.plugin.PluginPicklistFragment;

import com.prilatix.R;

public final class SaveActionController extends ListFragment2 {
    private Button saveButton;

    @Override
    protected final View buildView(ControllerFragment controllerFragment, LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.windows_updates_select, (ViewGroup) null);
    }

    @Override
    protected final void bindData(View view, ControllerFragment controllerFragment, ListController<?> listController) {
        // super.bindData runs first so the shared list setup from ListFragment2 is done before the
        // button is configured.
        super.bindData(view, controllerFragment, listController);
        this.saveButton = (Button) view.findViewById(R.id.install);
        this.saveButton.setText(R.string.save);
        // With any other list controller the button gets its new label but no click handler from
        // here.
        if (listController instanceof PluginPicklistFragment) {
            final PluginPicklistFragment pluginPickerFragment = (PluginPicklistFragment) listController;
            this.saveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    pluginPickerFragment.save();
                }
            });
        }
    }

    public final void setSaveEnabled(boolean z) {
        // The button is only found in bindData, so enabling before that is silently skipped.
        if (this.saveButton != null) {
            this.saveButton.setEnabled(z);
        }
    }
}
