/*
 * Hosts a BaseController chosen by the CONTROLLER_CLASS argument and forwards the fragment
 * lifecycle, options menu, activity results and saved state to it. The controller is built in
 * setArguments and again in onCreate. The active flag, which pauseController and resumeController
 * can change before that, decides whether a new controller starts with its cache disabled. A
 * main-thread Handler made in onCreate drives timed refreshes through refreshRunnable. Commands
 * chosen in ConfirmDialogFragment come back through selectItem; unconfirmed ones go to
 * executeCommand, which may show a PIN prompt and keeps the target fragment id, controller class
 * and choice so pinCallback can run the command later, also after recreation.
 */
package app.lock;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.callbacks.NavigationSections;
import app.detail.ReportsFragment;
import app.detail.SystemsController;
import app.loaders.BaseController;
import app.notifications.NotificationsFragment;
import app.roles.RolesAndTagsFragment;

import com.prilatix.PcMonitorApp;
import com.prilatix.R;
import com.prilatix.ui.activity.BaseActivity;
import com.prilatix.ui.activity.PcMonitorActivity;

import dialogs.ParentAwareDialogFragment;
import dialogs.PinDialog;

public class ControllerFragment extends Fragment {
  private BaseController<?, ?, ?> controller;
  private Class<? extends BaseController<?, ?, ?>> controllerClass;
  Handler handler;
  /**
   * A single Runnable instance, so removeCallbacks can cancel whatever scheduleRefresh posted
   * earlier.
   */
  private final Runnable refreshRunnable = new Runnable() {
    @Override public void run() {
      controller.scheduleRefresh();
    }
  };
  /**
   * Holds the controller's refresh interval from onCreate; cancelRefresh only touches the handler
   * once this has been set.
   */
  private Integer controllerKey;
  private boolean leftFragment = false;
  /**
   * True only for the first onCreateView after creation with NEW; it is passed to
   * controller.onReload and then cleared.
   */
  private boolean newFragment = false;
  private boolean active = true;

  public void refreshController() {
    controller.onReady();
  }

  public boolean isControllerBusy() {
    return controller.hasNetwork();
  }

  public void postToMainThread(Runnable runnable) {
    if (handler != null) {
      handler.post(runnable);
    }
  }

  /**
   * The icon comes from titleResource, and htmlSafeString sets LONG_TITLE so the dialog uses the
   * custom title layout. The caller's id and controller class name go into the arguments because
   * the dialog finds this fragment again only through them.
   */
  public void showConfirmDialog(boolean askPin, String actionString, int titleResource, boolean htmlSafeString, String... actions) {
    Fragment targetFragment = this;

    int callingFragmentId = targetFragment.getId();
    String callingFragmentControllerClass = controller.getClass().getCanonicalName();

    final ConfirmDialogFragment dialog = new ConfirmDialogFragment();
    final Bundle args = new Bundle();
    args.putString("TITLE", actionString);
    args.putInt("ICON", titleResource);
    args.putStringArray("ACTIONS", actions);
    args.putInt("CALLING_FRAGMENT_ID", callingFragmentId);
    args.putString("CALLING_FRAGMENT_CONTROLLER_CLASS", callingFragmentControllerClass);
    args.putBoolean("askPin", askPin);
    args.putBoolean("LONG_TITLE", htmlSafeString);
    dialog.setArguments(args);

    dialog.show(getFragmentManager(), "ConfirDialog");
  }

  public void resumeController() {
    if (controller != null) {
      controller.enableCache();
    }
    active = true;
  }

  public void scheduleRefresh(long interval) {
    // A tab page that was never created has no handler yet; its onResume schedules the refresh.
    if (handler == null) {
      return;
    }
    // Any pending refresh is dropped first, so at most one stays queued. For example,
    // scheduleRefresh(30000) called twice a second apart leaves a single refresh 30 seconds after
    // the second call, and an interval of 0 or less only cancels.
    handler.removeCallbacks(refreshRunnable);
    if (interval > 0) {
      handler.postDelayed(refreshRunnable, interval);
    }
  }

  /**
   * With a controller, only its cache is disabled; before one exists, the flag is cleared so that
   * onCreate or setArguments disable the cache of the controller they create.
   */
  public void pauseController() {
    if (controller != null) {
      controller.disableCache();
    } else {
      active = false;
    }
  }

  public void executeCommand(int whichChoice) {
    // With the pinOnCommand preference on, the target and choice are stored and the PIN screen is
    // shown; showPin is saved in onSaveInstanceState so a recreated fragment can reattach
    // pinCallback.
    if (PcMonitorApp.getPreferences().preferences.getBoolean("pinOnCommand", false)) {
      pinReturnFragmentId = getId();
      pinReturnControllerClass = controller.getClass().getCanonicalName();
      pinReturnChoice = whichChoice;
      LockScreenFragment dialog = new LockScreenFragment();
      dialog.clearMaxAttempts();
      dialog.setListener(pinCallback);
      showPin = true;
      dialog.show(getFragmentManager(), "commandPinFragment");
    } else {
      // No PIN is needed, so the command runs at once through selectItem's confirmed branch.
      selectItem(whichChoice, true);
    }
  }

  public void cancelRefresh() {
    if (controllerKey != null) {
      handler.removeCallbacks(refreshRunnable);
    }
  }

  @Override public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    controller.onStart();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (controller != null) {
      controller.onActivityResult(requestCode, resultCode, data);
    }
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    final Bundle arguments = getArguments();
    if (arguments != null) {
      leftFragment = arguments.getBoolean("LEFT_FRAGMENT", false);
      newFragment = arguments.getBoolean("NEW", false);
      // The controller is created again here from the argument bundle, replacing any instance
      // setArguments built earlier.
      controllerClass = (Class<? extends BaseController<?, ?, ?>>) arguments.getSerializable("CONTROLLER_CLASS");
      // NEW is removed from the arguments, so a fragment rebuilt later from the same arguments
      // reads false and does not treat itself as new.
      arguments.remove("NEW");
    }

    controller = BaseController.createController(controllerClass, this);

    if (controller == null) {
      throw new RuntimeException("Could not intialize list fragment due to algorithm missing");
    }

    if (!active) {
      controller.disableCache();
    }
    // The interval is kept so cancelRefresh can tell whether onCreate has run.
    controllerKey = controller.getRefreshInterval();
    handler = new Handler(getActivity().getMainLooper());
    controller.onPause();

    if (controller.hasMenu()) {
      setHasOptionsMenu(true);
    }
    // The nested ARGS bundle carries the controller's own arguments; NotificationsTicketsFragment,
    // for example, passes an empty one.
    controller.setupContext(savedInstanceState, arguments.getBundle("ARGS"));
  }

  @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    super.onCreateOptionsMenu(menu, inflater);
    controller.onCreateOptionsMenu(menu, inflater);
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = controller.onCreateView(inflater, container, savedInstanceState);
    controller.onReload(savedInstanceState, newFragment);

    if (savedInstanceState != null) {
      // The PIN target is restored from the keys written in onSaveInstanceState, but the
      // controller class is taken from this fragment's own controllerClass.
      pinReturnFragmentId = savedInstanceState.getInt("PIN_RETURN_FRAGMENT_ID");
      pinReturnControllerClass = controllerClass.getCanonicalName();
      pinReturnChoice = savedInstanceState.getInt("WHICH_CHOISE");
      showPin = savedInstanceState.getBoolean("showPin", false);
    }

    // Reattach the listener to a PIN dialog that survived recreation.
    if (showPin) {
      final LockScreenFragment dialog = (LockScreenFragment) getFragmentManager().findFragmentByTag("commandPinFragment");
      if (dialog != null) {
        dialog.setListener(pinCallback);
      }
    }
    newFragment = false;

    return view;
  }

  @Override public void onDestroy() {
    super.onDestroy();
    if (controller != null) {
      controller.onDestroy();
    }
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    return controller.onOptionsItemSelected(item);
  }

  @Override public void onPause() {
    super.onPause();
    // Leaving the screen drops any queued refresh, so nothing refreshes while the fragment is
    // paused.
    handler.removeCallbacks(refreshRunnable);
    controller.onDetach();
  }

  @Override public void onPrepareOptionsMenu(Menu menu) {
    super.onPrepareOptionsMenu(menu);
    controller.onPrepareOptionsMenu(menu);
  }

  @Override public void onResume() {
    super.onResume();
    controller.onResume();
  }

  @Override public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    controller.onSaveState(outState);
    // These keys are read back in onCreateView, where "WHICH_CHOISE" must keep the same spelling.
    outState.putInt("WHICH_CHOISE", pinReturnChoice);
    outState.putInt("PIN_RETURN_FRAGMENT_ID", pinReturnFragmentId);
    outState.putSerializable("CONTROLLER_CLASS", controllerClass);
    outState.putBoolean("showPin", showPin);
  }

  private int pinReturnFragmentId;
  private int pinReturnChoice;
  private String pinReturnControllerClass;
  private boolean showPin = false;
  // Runs the pending command on the originating fragment once the PIN is accepted.
  private PinDialog.PinResultCallback pinCallback = new PinDialog.PinResultCallback() {
    // show means the PIN was accepted; cancel separates a user cancel, which stays silent, from a
    // wrong PIN, which shows a toast.
    @Override public void onPinResult(final boolean show, boolean cancel) {
      showPin = false;
      // The stored target is copied into locals before the lookup, after showPin has been cleared
      // so a later save no longer records a pending PIN.
      final int callbackFragmentId = pinReturnFragmentId;
      final String callbackControllerClass = pinReturnControllerClass;
      final int whichChoice = pinReturnChoice;
      if (show) {
        ControllerFragment callbackFragment = null;
        // Pager tabs share one id, so the tab is chosen by controller class, as
        // ConfirmDialogFragment does.
        if (callbackFragmentId == R.id.viewpager) {
          PcMonitorActivity parent = (PcMonitorActivity) getActivity();
          if (parent != null) {
            if (SystemsController.class.getCanonicalName().equals(callbackControllerClass)) {
              callbackFragment = parent.getTabFragment(NavigationSections.MonitorTab.SYSTEMS);
            } else if (RolesAndTagsFragment.class.getCanonicalName().equals(callbackControllerClass)) {
              callbackFragment = parent.getTabFragment(NavigationSections.MonitorTab.ROLES);
            } else if (NotificationsFragment.class.getCanonicalName().equals(callbackControllerClass)) {
              callbackFragment = parent.getTabFragment(NavigationSections.MonitorTab.NOTIFICATIONS);
            } else if (ReportsFragment.class.getCanonicalName().equals(callbackControllerClass)) {
              callbackFragment = parent.getTabFragment(NavigationSections.MonitorTab.REPORTS);
            }
          }
        } else if (getFragmentManager() != null) {
          callbackFragment = (ControllerFragment) ControllerFragment.this.getFragmentManager().findFragmentById(callbackFragmentId);
        } else {
          // Without a fragment manager the target cannot be looked up, so the command is dropped.
          return;
        }
        callbackFragment.selectItem(whichChoice, true);
      } else if (!cancel) {
        Toast.makeText(getPcMonitorApp(), R.string.InvalidPinCommandWasCancelled, Toast.LENGTH_SHORT).show();
      }
    }
  };

  /**
   * Returns null while the fragment has no activity.
   */
  public PcMonitorApp getPcMonitorApp() {
    Activity activity = getBaseActivity();
    if (activity == null) {
      return null;
    }
    PcMonitorApp application = (PcMonitorApp) activity.getApplication();
    return application;
  }

  public BaseActivity getBaseActivity() {
    Activity activity = getActivity();
    if (activity == null) {
      return null;
    }
    BaseActivity parent = (BaseActivity) activity;
    return parent;
  }

  public BaseController<?, ?, ?> getController() {
    return controller;
  }

  public Class<? extends BaseController<?, ?, ?>> getControllerClass() {
    return controllerClass;
  }

  /**
   * Building the controller here makes it usable before onCreate runs; bundles without
   * CONTROLLER_CLASS leave the current controller as it is.
   */
  @Override public void setArguments(Bundle args) {
    super.setArguments(args);
    if (args != null) {
      controllerClass = (Class<? extends BaseController<?, ?, ?>>) args.getSerializable("CONTROLLER_CLASS");
      if (controllerClass != null) {
        controller = BaseController.createController(controllerClass, this);

        if (controller == null) {
          throw new RuntimeException("Could not intialize list fragment due to algorithm missing");
        }

        if (!active) {
          controller.disableCache();
        }
      }
    }
  }

  public String getControllerTitle() {
    return controller.getTitle2();
  }

  public boolean isLeftFragment() {
    return leftFragment;
  }

  /**
   * true runs the command through controller.onConfigured; false goes to executeCommand, which
   * either asks for the PIN or calls back here with true.
   */
  public void selectItem(int position, boolean selected) {
    if (selected) {
      controller.onConfigured(position);
    } else {
      executeCommand(position);
    }
  }

  public void onUpdate() {
    if (controller != null) {
      controller.refresh();
    }
  }

  public void handleAction(ParentAwareDialogFragment dialog) {
    controller.onEvent(dialog);
  }

  public void onDataChanged() {
    if (controller != null) {
      controller.checkStale();
    }
  }

  public void onReload() {
    if (controller != null) {
      controller.reloadData();
    }
  }

  /**
   * The licence is no longer valid: the timed refresh stops and the controller drops its data.
   */
  public void resetController() {
    // The timed refresh is cancelled first, then onReload asks the controller to reload its data.
    cancelRefresh();
    onReload();
  }

  /**
   * Back leaves this screen: the controller stops loading, as SecondActivity does before it pops.
   */
  public void onBack() {
    onUpdate();
  }
}
