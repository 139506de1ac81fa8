/*
 * Shows a list with a floating action button. bindData casts the controller to
 * AutoRefreshListController and sets up the list. It then routes each load result through
 * ListDataListener back to updateList, and makes the button call buildRefreshList on the
 * controller through ReloadClickListener. The button gets bottom and right margins from insets.
 */
package app.ui.controllers;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.prilatix.R;

import app.lock.ControllerFragment;
import app.layout.LayoutFactory;
import app.loaders.AutoRefreshListController;
import app.loaders.BaseController;
import app.util3.Alignment;
import app.util3.ViewInsetsHelper;

public final class FabListFragment extends ListFragment {

    FloatingActionButton fab;

    @Override
    protected final View buildView(ControllerFragment cf, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.list_with_fab, null);
    }

    @Override
    protected final void bindData(View view, ControllerFragment cf, BaseController baseController) {
        AutoRefreshListController controller = (AutoRefreshListController) baseController;
        setupList(view, cf, controller);
        controller.setLoadListener(new ListDataListener(this));
        this.fab = (FloatingActionButton) view.findViewById(R.id.fab);
        this.fab.show();
        // Inset margins go on the bottom and right sides only, and captureInitialInsets follows
        // once the sides are chosen.
        ViewInsetsHelper fabInsets = LayoutFactory.from(this.fab);
        fabInsets.addMarginSides(Alignment.BOTTOM, Alignment.RIGHT);
        fabInsets.captureInitialInsets();
        this.fab.setOnClickListener(new ReloadClickListener(controller));
    }

    /**
     * Only usable after bindData, because fab is first assigned there.
     */
    public final void setFabVisible(boolean visible) {
        if (visible) {
            this.fab.show();
        } else {
            this.fab.hide();
        }
    }
}
