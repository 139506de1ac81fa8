/*
 * An abstract layer over AppActivity for screens that host controllers. It declares applyTitle and
 * startController and builds their argument bundles. It gives empty PIN and panel callbacks for
 * subclasses to override. It keeps PcMonitorApp's selected computer across recreation through the
 * saved-state key "computer", and records whether the device is a tablet.
 */
package com.prilatix.ui.activity;

import android.os.Bundle;
import android.view.MenuItem;

import app.loaders.BaseController;
import app.util3.DeviceUtils;

import com.prilatix.PcMonitorApp;
import com.prilatix.data.types.computer.RegisteredComputer;

import pin.PinLockListener;

public abstract class BaseActivity extends AppActivity implements PinLockListener {
    protected boolean isTablet;

    public abstract void applyTitle(String title);

    /**
     * The controller class and the two flags always go in; passArgs is nested under "ARGS" only
     * when it is non-null.
     */
    protected final Bundle buildControllerArgs(Class<?> controllerClass, boolean leftFragment, boolean startImmediate, Bundle passArgs) {
        Bundle args = new Bundle();
        args.putSerializable("CONTROLLER_CLASS", controllerClass);
        args.putBoolean("LEFT_FRAGMENT", leftFragment);
        args.putBoolean("NEW", startImmediate);
        if (null != passArgs)
            args.putBundle("ARGS", passArgs);
        return args;
    }

    public abstract void startController(Class controller, Bundle args, boolean addToBackStack, int animation);

    /** Closes the screen shown on its own: this activity; the main screen overrides it for its pane. */
    public void closeCurrentScreen() {
        finish();
    }

    public void onPanelShown() {
    }

    public void onPanelHidden() {
    }

    public void onPanelReset() {
    }

    @Override
    public void onPinUnlocked() {
    }

    /**
     * Confirmation posts the pending JWT dialog, under the same conditions as postPendingAction.
     */
    @Override
    public void onConfirmed() {
        postPendingAction();
    }

    @Override
    public void onPinRequested() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The selected computer is restored before super.onCreate, so the setup in AppActivity
        // already sees it.
        if (savedInstanceState != null && savedInstanceState.containsKey("computer"))
            PcMonitorApp.setComputer((RegisteredComputer) savedInstanceState.getSerializable("computer"));
        super.onCreate(savedInstanceState);
        isTablet = DeviceUtils.isTablet(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button goes through onBackPressed, which also cancels the PIN. The
        // result of super is still returned.
        if (item.getItemId() == android.R.id.home)
            onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saved only when a computer is selected, so onCreate restores only when the key is
        // present.
        if (null != PcMonitorApp.getComputer())
            outState.putSerializable("computer", PcMonitorApp.getComputer());
        super.onSaveInstanceState(outState);
    }

}
