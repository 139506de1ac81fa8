/*
 * Hosts a FragmentController whose class comes from the "CONTROLLER_CLASS" argument, and forwards
 * lifecycle, options-menu, activity-result and save-state callbacks to it. onCreate reads the
 * argument flags, builds a main-looper Handler, then initializes the controller and passes it the
 * nested "ARGS" bundle. For commands, showConfirmDialog opens CommandConfirmFragment with this
 * fragment's id and controller class, and the chosen item returns through executeCommand. When the
 * "pinOnCommand" preference is set, executeCommand first shows a PinFragment, and the pending
 * choice is kept in saved state so it survives recreation. Methods that touch the handler depend
 * on onCreate having run.
 */
package com.prilatix.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.prilatix.PcMonitorApp;
import com.prilatix.R;
import com.prilatix.data.controllers.FragmentController;
import com.prilatix.data.controllers.impl.FirstPageFragment;
import com.prilatix.data.controllers.impl.FourthPageFragment;
import com.prilatix.data.controllers.impl.SecondPageFragment;
import com.prilatix.data.controllers.impl.ThirdPageFragment;
import com.prilatix.ui.activity.BaseActivity;
import com.prilatix.ui.activity.PcMonitorActivity;
import com.prilatix.ui.fragments.dialogs.DFragment;
import com.prilatix.ui.fragments.dialogs.PinDialog;
import com.prilatix.ui.fragments.dialogs.PinResultListener;

public class BaseFragment extends Fragment {
    /**
     * This is set only in onCreate, so cancelPending treats a non-null value as proof that the
     * handler exists.
     */
    private Integer controllerId;
    /**
     * There is one runnable instance for the fragment's lifetime, so removeCallbacks can always
     * find and cancel the pending post.
     */
    private final Runnable delayedRunnable;
    /**
     * pinShowing, whichChoice and pinReturnFragmentId describe a command waiting for PIN entry.
     * onSaveInstanceState writes them and onCreateView reads them back.
     */
    boolean pinShowing;
    int whichChoice;
    int pinReturnFragmentId;
    String controllerName;
    private PinResultListener pinListener;
    private boolean newFragment;
    FragmentController controller;
    private Class controllerClass;
    /**
     * When true, a newly built controller is not started. startController sets it to false if it
     * is called before a controller exists, so initController starts the controller once it is
     * built. stopController sets it back to true.
     */
    private boolean autoStart;
    Handler handler;
    private boolean leftFragment;
    
    public BaseFragment() {
        super();
        this.leftFragment = false;
        this.newFragment = false;
        this.delayedRunnable = new DelayedActionRunnable(this);
        this.pinListener = new FragmentPinListener(this);
        this.autoStart = true;
        this.pinShowing = false;
    }
    
    private void initController() {
        // FragmentController.create can return null; the fragment cannot work without a
        // controller, so it fails fast here.
        this.controller = FragmentController.create(this.controllerClass, this);
        if(this.controller == null) {
            throw new RuntimeException("Could not intialize list fragment due to algorithm missing");
        }
        if(!this.autoStart) {
            this.controller.start();
        }
    }
    
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(this.controller != null) {
            this.controller.onActivityResult(requestCode, resultCode, data);
        }
    }
    
    /**
     * The controller is built as soon as arguments carrying a class arrive, so controller calls
     * such as startController work before onCreate. onCreate then builds it again from the same
     * arguments.
     */
    public void setArguments(Bundle args) {
        super.setArguments(args);
        if(args != null) {
            this.controllerClass = (Class)args.getSerializable("CONTROLLER_CLASS");
            if(this.controllerClass != null) {
                this.initController();
            }
        }
    }
    
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = this.getArguments();
        if(args != null) {
            this.leftFragment = args.getBoolean("LEFT_FRAGMENT", false);
            // "NEW" is removed after it is read, so a recreated fragment sees false. onCreateView
            // passes the flag to the controller once and then clears it.
            this.newFragment = args.getBoolean("NEW", false);
            this.controllerClass = (Class)args.getSerializable("CONTROLLER_CLASS");
            args.remove("NEW");
        }
        this.initController();
        this.controllerId = this.controller.getControllerId();
        // The Handler is bound to the main looper, so the delayed runnable and postToUi work run
        // on the UI thread.
        this.handler = new Handler(this.getActivity().getMainLooper());
        this.controller.initialize();
        if(this.controller.hasOptionsMenu()) {
            this.setHasOptionsMenu(true);
        }
        // The controller gets the saved state plus the bundle nested under "ARGS" in this
        // fragment's arguments.
        this.controller.onCreate(savedInstanceState, args.getBundle("ARGS"));
    }
    
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
    
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        this.controller.onCreateOptionsMenu(menu, inflater);
    }
    
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        this.controller.onPrepareOptionsMenu(menu);
    }
    
    /**
     * The controller alone decides whether the item was handled; the superclass is not consulted.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        return this.controller.onOptionsItemSelected(item);
    }
    
    public void onResume() {
        super.onResume();
        this.controller.onResume();
    }
    
    public void onPause() {
        super.onPause();
        // A pending delayed action is cancelled so it cannot fire while the fragment is paused.
        this.handler.removeCallbacks(this.delayedRunnable);
        this.controller.onPause();
    }
    
    /**
     * Each call cancels the previous post before scheduling. For example, two calls with 500 ms
     * made 200 ms apart run the action once, 500 ms after the second call. A delay of zero or less
     * only cancels.
     */
    public final void scheduleDelayed(long delayMillis) {
        this.handler.removeCallbacks(this.delayedRunnable);
        if(delayMillis > 0) {
            this.handler.postDelayed(this.delayedRunnable, delayMillis);
        }
    }
    
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        this.controller.onSaveInstanceState(outState);
        // These key strings must match the reads in onCreateView exactly, including the spelling
        // "WHICH_CHOISE".
        outState.putInt("WHICH_CHOISE", this.whichChoice);
        outState.putInt("PIN_RETURN_FRAGMENT_ID", this.pinReturnFragmentId);
        outState.putSerializable("CONTROLLER_CLASS", this.controllerClass);
        outState.putBoolean("showPin", this.pinShowing);
    }
    
    public final void cancelPending() {
        if(this.controllerId != null) {
            this.handler.removeCallbacks(this.delayedRunnable);
        }
    }
    
    /**
     * Finds the BaseFragment that owns a command and runs it. Passing true makes executeCommand
     * call the controller directly, with no PIN prompt.
     */
    protected final void dispatchToFragment(int frameId, String fragmentClass, int which) {
        BaseFragment target;
        if(frameId == R.id.viewpager) {
            // View pager pages are looked up by the class name of their controller
            PcMonitorActivity activity = (PcMonitorActivity)this.getActivity();
            // For example, a fragmentClass equal to ThirdPageFragment's canonical name selects
            // page 2. A name matching none of the four page classes leaves target null.
            target = FirstPageFragment.class.getCanonicalName().equals(fragmentClass) ? activity.getPageFragment(0) : SecondPageFragment.class.getCanonicalName().equals(fragmentClass) ? activity.getPageFragment(1) : ThirdPageFragment.class.getCanonicalName().equals(fragmentClass) ? activity.getPageFragment(2) : FourthPageFragment.class.getCanonicalName().equals(fragmentClass) ? activity.getPageFragment(3) : null;
        }
        else {
            target = (BaseFragment)this.getFragmentManager().findFragmentById(frameId);
        }
        target.executeCommand(which, true);
    }
    
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The controller supplies the view. Clearing newFragment afterwards means only the first
        // view creation after a "NEW" launch sees true.
        View ret = this.controller.onCreateView(inflater, container, savedInstanceState);
        this.controller.onViewCreated(this.newFragment, savedInstanceState);
        // Restores the pending PIN command. controllerName is not saved; it is rebuilt from the
        // saved controller class.
        if(savedInstanceState != null) {
            this.pinReturnFragmentId = savedInstanceState.getInt("PIN_RETURN_FRAGMENT_ID");
            this.controllerName = this.controllerClass.getCanonicalName();
            this.whichChoice = savedInstanceState.getInt("WHICH_CHOISE");
            this.pinShowing = savedInstanceState.getBoolean("showPin", false);
        }
        // If a PIN dialog was open, this fragment's listener is set again on the PinFragment found
        // under its tag, so the PIN result reaches this instance.
        if(this.pinShowing) {
            Fragment pinFragment = this.getFragmentManager().findFragmentByTag("commandPinFragment");
            if(pinFragment != null) {
                ((PinFragment)pinFragment).setListener(this.pinListener);
            }
        }
        this.newFragment = false;
        return ret;
    }
    
    /**
     * Returns null while the fragment is not attached to an activity.
     */
    public final PcMonitorApp getApp() {
        BaseActivity activity = this.getBaseActivity();
        return activity == null ? null : ((PcMonitorApp)activity.getApplication());
    }
    
    public final BaseActivity getBaseActivity() {
        FragmentActivity activity = this.getActivity();
        return activity == null ? null : ((BaseActivity)activity);
    }
    
    public void onDestroyView() {
        super.onDestroyView();
    }
    
    public void onDestroy() {
        super.onDestroy();
    }
    
    public final boolean isLeftFragment() {
        return this.leftFragment;
    }
    
    public final boolean isControllerReady() {
        return this.controller.isReady();
    }
    
    public final void refreshController() {
        if(this.controller != null) {
            this.controller.refresh();
        }
    }
    
    public final void showConfirmDialog(boolean doPin, String confirmTitle, int icon, boolean bigTitle, String... items) {
        // The dialog receives this fragment's id and controller class name so its click handling
        // can route the chosen command back to the right fragment.
        DialogFragment confDialog = CommandConfirmFragment.newInstance(doPin, confirmTitle, icon, this.getId(), this.controller.getClass().getCanonicalName(), bigTitle, items);
        confDialog.show(this.getFragmentManager(), "ConfirDialog");
    }
    
    /**
     * false routes through the optional PIN prompt; true goes straight to the controller.
     */
    public final void executeCommand(int which, boolean pinAlreadyValidated) {
        if(!pinAlreadyValidated) {
            this.executeCommandWithPin(which);
        }
        else {
            this.controller.executeCommand(which);
        }
    }
    
    public final void executeCommandWithPin(int which) {
        // When the preference is unset or false, the command runs at once. Otherwise the choice is
        // recorded, pinShowing is set, and a PinFragment limited to PinDialog.MAX_ATTEMPTS is
        // shown; pinListener receives its result.
        if(PcMonitorApp.getPreferences().getBoolean("pinOnCommand", false)) {
            this.pinReturnFragmentId = this.getId();
            this.controllerName = this.controller.getClass().getCanonicalName();
            this.whichChoice = which;
            PinFragment fragment = new PinFragment();
            fragment.setMaxAttempts(PinDialog.MAX_ATTEMPTS);
            fragment.setListener(this.pinListener);
            this.pinShowing = true;
            fragment.show(this.getFragmentManager(), "commandPinFragment");
        }
        else {
            this.executeCommand(which, true);
        }
    }
    
    public final String getControllerTitle() {
        return this.controller.getTitle();
    }
    
    public final void attachDialog(DFragment dialog) {
        this.controller.attachDialog(dialog);
    }
    
    public final void reloadController() {
        this.controller.reload();
    }
    
    public final void startController() {
        if(this.controller != null) {
            this.controller.start();
        }
        else {
            this.autoStart = false;
        }
    }
    
    public final void stopController() {
        if(this.controller != null) {
            this.controller.stop();
        }
        // autoStart is reset even when no controller exists, so a controller built later is not
        // started on its own.
        this.autoStart = true;
    }
    
    /**
     * Runnables posted before onCreate has created the handler are dropped.
     */
    public final void postToUi(Runnable  r) {
        if(this.handler != null) {
            this.handler.post(r);
        }
    }
    
    public final Class getControllerClass() {
        return this.controllerClass;
    }
    
    public final void destroyController() {
        if(this.controller != null) {
            this.controller.destroy();
        }
    }
    
    public final void resumeController() {
        if(this.controller != null) {
            this.controller.resume();
        }
    }
    
    public final String getControllerLabel() {
        return this.controller.getLabel();
    }
}
