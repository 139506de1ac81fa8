/*
 * Adds an install button to the list screen for selecting Windows updates, calling
 * WindowsUpdateSelect.installSelected when tapped.
 */
package app.ui.controllers;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import app.loaders.ListController;
import app.lock.ControllerFragment;
import app.windows.WindowsUpdateSelect;

import com.prilatix.R;

public final class WindowsUpdatesController extends ListFragment2 {

    private Button installButton;

    @Override
    protected final View buildView(ControllerFragment controllerFragment, LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.windows_updates_select, null);
    }

    @Override
    protected final void bindData(View view, ControllerFragment controllerFragment, ListController<?> listController) {
        // Runs the shared ListFragment2 setup before the install button is looked up.
        super.bindData(view, controllerFragment, listController);
        this.installButton = (Button) view.findViewById(R.id.install);
        // Only a WindowsUpdateSelect list controller gets a click handler; with any other, this
        // code attaches nothing to the button.
        if (listController instanceof WindowsUpdateSelect) {
            final WindowsUpdateSelect windowsUpdateSelect = (WindowsUpdateSelect) listController;
            this.installButton.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public final void onClick(View view) {
                            windowsUpdateSelect.installSelected();
                        }
                    });
        }
    }

    public final void setInstallEnabled(boolean z) {
        // Calls made before bindData find no button and do nothing.
        if (this.installButton != null) {
            this.installButton.setEnabled(z);
        }
    }
}
