/*
 * Base for screen controllers that pair a fragment view (V) with a DataLoader. The loader produces
 * a result T in the background, and fillData turns it into a data holder D. The constructor builds
 * the view, and createController then attaches the ControllerFragment. onCreateView inflates the
 * view and creates a FragmentLoader on its first call. onResume restores the result cached in
 * PcMonitorApp under getLoaderId and schedules a refresh. The delay for that refresh comes from
 * computeRefreshDelay, whose first run after a resume registers the loader with the LoaderManager.
 * Loaded holders come back through onDataLoaded to the LoadListener. refresh, onReload and
 * reloadData drop the cached result and the loader registration.
 */
package app.loaders;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.FragmentActivity;

import app.ui.controllers.BaseFragment;
import data.DataLoader;
import dialogs.ParentAwareDialogFragment;
import app.lock.ControllerFragment;
import app.remote.ComputerMonitorClient;
import app.util3.ResourceUtils;

import com.prilatix.PcMonitorApp;
import com.prilatix.preferences.InstanceManager;
import com.prilatix.preferences.InstanceSettings;
import com.prilatix.ui.load.LoaderData;

import java.io.Serializable;

public abstract class BaseController<D extends LoaderData, T extends Serializable, V extends BaseFragment> {

    // key handed to the data loader of this controller
    protected String loaderKey;
    /**
     * Seconds after which checkStale reschedules a refresh; null turns checkStale off.
     */
    protected Integer staleSeconds = null;
    /**
     * Menu resource to inflate; null means hasMenu is false and no menu is inflated.
     */
    protected Integer menuResId = null;
    /**
     * When false, computeRefreshDelay skips the loader bookkeeping, and onDataLoaded only notifies
     * the listener on forced loads.
     */
    protected boolean useCache = true;
    /**
     * Becomes true once initLoader succeeds. onResume clears it, so the next computeRefreshDelay
     * registers the loader again.
     */
    private boolean loaded = false;
	protected LoadListener<D> loadListener;
    protected DataLoader<D, T> loader;
    /**
     * Cache for getLoaderId, filled on first use.
     */
    private Integer loaderId;
    public ControllerFragment fragment;
    public V view;

    public BaseController() {
        // createView runs inside the base constructor, before subclass field initialisers and
        // before fragment is set. Overrides must not rely on either.
        view = createView();
    }

    /**
     * Instantiates a controller through its no-argument constructor and only then sets fragment.
     * Returns null for a null class or when instantiation or access fails, for example an abstract
     * class or a private constructor.
     */
    public static BaseController<?, ?, ?> createController(
            Class<? extends BaseController<?, ?, ?>> implementation,
            ControllerFragment fragment) {
        if (implementation == null)
            return null;
        try {
            final BaseController<?, ?, ?> controller = implementation.newInstance();
            controller.fragment = fragment;
            return controller;
        } catch (InstantiationException e) {
            return null;
        } catch (IllegalAccessException f) {
            return null;
        }
    }

    protected static InstanceSettings getPreferences() {
        boolean debugEnabled = PcMonitorApp.debugEnabled;
        InstanceManager manager = InstanceManager.INSTANCE;
        return manager.getSelectedInstance();
    }

    public boolean hasMenu() {
        return menuResId != null;
    }

    public final boolean isAttached() {
        return fragment.getActivity() != null;
    }

    public void onConfigured(int result) {
    }

    public void scheduleRefresh() {
        // Converts the seconds from computeRefreshDelay to milliseconds. The default interval of 5
        // gives 5000 ms, and the "no interval" value of -1 gives -1000.
        fragment.scheduleRefresh(computeRefreshDelay() * 1000L);
    }

    protected abstract V createView();

    // creates an empty data holder
    protected abstract D createData();

    // fills the data holder from the loaded result or the error message
    protected abstract void fillData(D model, T data, String errorMessage);

    // fills the data holder with the defaults shown before anything was loaded
    protected abstract void fillDefaults(D data);

    // the loaded result from the background thread
    protected void onDataLoaded(D result, final boolean force) {
        // Results arriving after the fragment was removed or detached are dropped, listener
        // included.
        if (!fragment.isAdded())
            return;
        if (fragment.isDetached())
            return;

        boolean useCache = this.useCache;
        if (force || useCache) {
            if (loadListener != null)
                loadListener.onLoaded(result);
        }

        // A result that used a websocket triggers another refresh after 300 ms, regardless of the
        // interval.
        if (result.isUsedWebsocket()) {
            fragment.scheduleRefresh(300L);
        }
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        return false;
    }

    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        Integer menuResId = this.menuResId;
        if (menuResId != null) {
            inflater.inflate(menuResId, menu);
        }
    }

    @SuppressWarnings("unchecked")
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = view.inflateAndBind(fragment, inflater, container, savedInstanceState, this);
        DataLoader<D, T> loader = this.loader;
        // The first call only creates the loader. Starting and registering it is left to
        // computeRefreshDelay. When the view is recreated, the existing loader is started
        // directly.
        if (loader == null) {
            this.loader = (DataLoader<D, T>) (DataLoader) new FragmentLoader(this, fragment.getBaseActivity(), getLoaderId(), loaderKey);
            return contentView;
        }
        loader.start();
        return contentView;
    }

    public void onDestroy() {
    }

    public void onStart() {

    }

    public void onDetach() {
        // Requires the fragment to still have an activity; the view learns whether it is
        // finishing.
        final boolean isFinishing = fragment.getActivity().isFinishing();
        view.onPause(isFinishing);
    }

    public void onPause() {

    }

    /**
     * Useful for configuring the options row on the fragment screen.
     */
    public void onPrepareOptionsMenu(Menu menu) {

    }

    /**
     * Requires onCreateView to have created the loader. The stored result is put back into the
     * loader, and loaded is cleared so the coming computeRefreshDelay treats this as a first run.
     */
    public void onResume() {
        view.onResume();
        ((DataLoader) loader).restoreResult(PcMonitorApp.getNotificationData(getLoaderId()));

        loaded = false;
        scheduleRefresh();
    }

    // also used for children to override
    protected void onRestoreState(Bundle savedInstanceState) {
    }

    public final void onSaveState(Bundle outBundle) {
        // The same out bundle is handed first to the view and then to the onRestoreState hook.
        view.onLoadState(outBundle);
        onRestoreState(outBundle);
    }

    public void onReload(Bundle savedInstanceState, boolean userInvoked) {
        // Only a user-invoked reload discards the cached result and the loader, so the next load
        // starts fresh.
        if (userInvoked) {
            // remove the notification because the user has reloaded it manually
            PcMonitorApp.removeNotificationData(getLoaderId());
            fragment.getLoaderManager().destroyLoader(getLoaderId());
        }
    }

    /**
     * Returns the seconds until the next refresh, or -1 when getRefreshInterval is null. Without a
     * loader, or with caching off, it is just the interval. The first run after a resume decides
     * whether the stored result is still fresh, then starts and registers the loader. Later runs
     * restart an idle loader on a resumed fragment.
     */
    protected int computeRefreshDelay() {

        if (loader == null) {
            Integer interval = getRefreshInterval();
            return (interval != null) ? interval : -1;
        }
        if (!useCache) {
            Integer interval = getRefreshInterval();
            return (interval != null) ? interval : -1;
        }

        // the loader has not been handed to the loader manager yet
        if (!loaded) {
            loader.cancel();
            T loaderResult = loader.getResult();
            final boolean hasLoaderResult = loaderResult != null;
            final Long lastViewedData = PcMonitorApp.getNotificationTimestamp(getLoaderId());
            final Integer interval = getRefreshInterval();
            final boolean useCachedData;
            // Cached data is used only when the loader holds a result, an interval is set, and a
            // stored timestamp exists that is younger than the interval.
            if (!hasLoaderResult || interval == null) {
                useCachedData = false;
            } else {
                final int mIntervalInMilliseconds = interval;
                // With interval 5: a timestamp 3.4 s old passes, while one 7 s old fails, so the
                // loader is destroyed and the full interval is returned. A missing timestamp
                // passes the test but still yields false.
                if (lastViewedData == null || System.currentTimeMillis() - lastViewedData < mIntervalInMilliseconds * 1000) {
                    // using cached data
                    useCachedData = lastViewedData != null;
                } else {
                    // the cached result is too old, so destroy the loader
                    fragment.getLoaderManager().destroyLoader(getLoaderId());
                    useCachedData = false;
                }
            }

            loader.start();
            // If initLoader throws, the error is logged and loaded stays false, so the next call
            // tries the registration again.
            try {
                fragment.getLoaderManager().initLoader(getLoaderId(), null, loader);
                loaded = true;
            } catch (Exception e) {
                Log.e("Controller", e.toString());
            }

            // delay for the respective data use
            if (useCachedData) {
                // Returns only the part of the interval that is left. Example: interval 5 and a
                // result 3.4 s old give delta 3 (whole seconds) and a delay of 2.
                final int mIntervalInMilliseconds = interval;
                final long delta = (System.currentTimeMillis() - lastViewedData) / 1000L;
                final int newdelay = mIntervalInMilliseconds - (int) delta;
                // Clamped to 1 second so that a refresh is still scheduled rather than reported as
                // -1.
                if (newdelay < 0)
                    return 1;
                return newdelay;
            }
        } else {
            if (!loader.isRunning()) {
                if (fragment != null && fragment.isResumed()) {
                    fragment.getLoaderManager().restartLoader(getLoaderId(), null, loader);
                }
            }
        }

        // delay for the interval set on the controller itself
        final Integer interval = getRefreshInterval();
        return interval != null ? interval : -1;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // intended to be overriden by controller hierarchy
    }

    public void setupContext(Bundle args, Bundle savedStateBundle) {
        Log.d("debugTag", "Setup context");
    }

    public void onBackPressed2() {
        goBack();
    }

    /**
     * Drops the cached result, hides the soft keyboard, and destroys the loader so the cached
     * result is not reused. Requires an attached activity.
     */
    public void refresh() {
        // remove the notification because the user has reloaded it manually
        PcMonitorApp.removeNotificationData(getLoaderId());
        final Activity activity = fragment.getActivity();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
        fragment.getLoaderManager().destroyLoader(getLoaderId());
    }

    /**
     * Does nothing without staleSeconds or while the loader runs. Otherwise, once the last stored
     * result is at least staleSeconds old, it cancels the pending refresh and schedules a new one.
     * Example: staleSeconds 60 and a result 75 s old trigger a reschedule.
     */
    public final void checkStale() {

        if (staleSeconds == null)
            return;

        if (loader == null || loader.isRunning())
            return;

        final Long lastViewedData = PcMonitorApp.getNotificationTimestamp(getLoaderId());
        final int mIntervalInMilliseconds = staleSeconds;

        // refresh once the last data is older than staleSeconds
        if (lastViewedData != null && System.currentTimeMillis() - lastViewedData >= mIntervalInMilliseconds * 1000) {
            if (loader != null && loader.isRunning()) {
                loader.start();
            } else {
                fragment.cancelRefresh();
            }
            scheduleRefresh();
        }
    }

    protected final void invalidateMenu() {
        if (fragment == null || fragment.getActivity() == null)
            return;
        fragment.getActivity().invalidateOptionsMenu();
    }

    // start from scratch - nobody is watching me, restart if needed
    public final void reloadData() {

        // The listener is detached first, so a result finishing during the reset is not delivered.
        if (loader != null) {
            loader.setListener(null);
            loader.reset();
            loader.cancel();
        }

        if (fragment.isAdded()) {
            PcMonitorApp.removeNotificationData(getLoaderId());
            fragment.getLoaderManager().destroyLoader(getLoaderId());
        }
    }

    public void onReady() {

    }

    public final T peekResult() {
        return loader != null ? loader.getResult() : null;
    }

    public final T getResult() {

        if (loader == null)
            return null;

        return loader.getResult();
    }

    public final boolean hasNetwork() {
        return view.handleAction();
    }

    public final Context getContext() {
        if (fragment == null || fragment.getActivity() == null)
            return null;
        return fragment.getActivity().getApplicationContext();
    }

    public abstract String getTitle2();

    public void onBack() {
        goBack();
    }

    // required overrides
    protected abstract T loadInBackground(ComputerMonitorClient client);

    /**
     * Builds a fresh holder filled with defaults; FragmentLoader.createDefaultData delegates here.
     */
    public D createDefaultData() {
        D createdData = createData();
        fillDefaults(createdData);
        return createdData;
    }

    public final void setLoadListener(LoadListener<D> loadListener) {
        this.loadListener = loadListener;
    }

    public final String getString2(int resId) {
        return ResourceUtils.getString(getContext(), resId);
    }

    protected final void pushScreen(Class<? extends BaseController<?, ?, ?>> impl) {
        Log.i("goDeb", "keep history true");
        // Opens the other controller on the same pane side as this one, with no arguments.
        fragment.getBaseActivity().startController(impl, null, fragment.isLeftFragment(), -1);
    }

    public final void enableCache() {
        // Schedules a refresh right away so that the loader path of computeRefreshDelay runs.
        // disableCache does not reschedule.
        useCache = true;
        scheduleRefresh();
    }

    public final void disableCache() {
        useCache = false;
    }

    public final void openScreen(Bundle data, Class screenClass) {
        fragment.getBaseActivity().startController(screenClass, data, fragment.isLeftFragment(), -1);
    }

    public void onEvent(ParentAwareDialogFragment dialog) {

    }

    /**
     * Refresh period in seconds; a null from an override means no periodic refresh (-1).
     */
    public Integer getRefreshInterval() {
        return 5;
    }

    protected final void goBack() {

        final FragmentActivity activity = fragment.getActivity();
        // Without an activity nothing happens. Otherwise the keyboard is hidden before the back
        // press so it does not stay over the previous screen.
        if (activity == null)
            return;

        // hide the keyboard
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null)
            imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

        activity.onBackPressed();
    }

    protected final void showError(int securityCode, String message, String... args) {
        // The four dialog helpers differ only in the flags and request code passed to
        // showConfirmDialog. The message helpers use -1 as the request code.
        fragment.showConfirmDialog(true, message, securityCode, false, args);
    }

    protected final void showMessage(String message, String... args) {
        fragment.showConfirmDialog(true, message, -1, false, args);
    }

    protected final void showDialogAndBack(String message, String... args) {
        fragment.showConfirmDialog(true, message, -1, true, args);
    }

    protected final void showDialog(int requestId, String message, String... args) {
        fragment.showConfirmDialog(false, message, requestId, false, args);
    }

    public final void applyModel(ParentAwareDialogFragment dialog) {
        dialog.showFromParent(fragment);
    }

    protected final void setTitleRes(int titleResId) {
        fragment.executeCommand(titleResId);
    }

    protected String getCacheSuffix() {
        return "";
    }

    /**
     * The id is the hash of the canonical class name plus getCacheSuffix, computed once. It keys
     * both the LoaderManager and the PcMonitorApp cache, so the suffix must not change after the
     * first call. Subclasses with different suffixes get separate ids.
     */
    protected final int getLoaderId() {

        if (loaderId == null) {
            loaderId = (getClass().getCanonicalName() + getCacheSuffix()).hashCode();
        }
        return loaderId;
    }
}
