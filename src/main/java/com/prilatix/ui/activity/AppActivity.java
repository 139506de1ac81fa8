/*
 * A base activity that ties several features to the activity lifecycle: a PIN lock manager, Play
 * in-app review, a queue of MFA JWTs shown as dialogs, a server notification dialog, and a
 * background fetch of server actions. onCreate retains or creates the PinLockManager, starts the
 * review-flow request and observes the enabled LiveData. fetchActions runs GetActionsTask, guarded
 * by the static PcMonitorApp.debugEnabled flag, and onPostExecute applies the response to static
 * app state and to the selected instance. A pending JWT dialog runs through postPendingAction only
 * while resumed and with no PIN due. The static fields intercomUserId and resumed are shared by
 * every AppActivity.
 */
package com.prilatix.ui.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;

import androidx.fragment.app.FragmentManager;

import app.dialog.ProgressDialogs;
import app.dialogs.Callback;
import app.remote.ComputerMonitorClient;
import app.remote.TaskExecutor;
import app.remote.TaskRegistry;
import app.sybefen.JwtQueue;
import app.ui.callbacks.PreferenceChangeListener;
import app.util3.ResourceUtils;

import common.ContentCommitter;

import com.google.android.play.core.review.ReviewInfo;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.prilatix.PcMonitorApp;
import com.prilatix.R;
import com.prilatix.data.types.KeyValuePair;
import com.prilatix.data.types.actions.Actions;
import com.prilatix.data.types.actions.NavigationItem;
import com.prilatix.preferences.InstanceManager;
import com.prilatix.preferences.InstanceSettings;

import dialogs.RateAppDialogFragment;

import io.intercom.android.sdk.Intercom;
import io.intercom.android.sdk.UserAttributes;
import io.intercom.android.sdk.identity.Registration;

import java.util.HashMap;
import java.util.HashSet;

import mfa.JwtUtils;

import pin.PinLockManager;

import com.google.android.play.core.tasks.Task;

import app.text.StringUtils;

public class AppActivity extends FirebaseLoggingBaseActivity implements Callback {
    /**
     * The Intercom identity registered in this process, or null when none is registered. Because
     * it is static, a registration outlives the activity that made it.
     */
    private static String intercomUserId;
    /**
     * True between onResume and onPause of whichever AppActivity ran them last. postPendingAction
     * requires it.
     */
    public static boolean resumed;
    /**
     * Set by the startActivity overrides, then read and reset in onUserLeaveHint.
     */
    protected boolean startingActivity = false;
    /**
     * Set only when queueMfaRequest adds to an empty queue, and cleared by the runnable itself
     * when it runs.
     */
    private PendingUrlRunnable pendingUrlAction;
    private boolean foreground = false;
    private String notificationTitle;
    private String notificationMessage;
    private com.google.android.play.core.review.ReviewManager reviewManager;
    /**
     * Stays null until onReviewInfoLoaded gets a successful result. While it is null,
     * showReviewPrompt falls back to RateAppDialogFragment.
     */
    private ReviewInfo reviewInfo;
    protected PinLockManager activityHelper;

    /**
     * Handles completion of the review-flow request. On failure it records an exception to
     * Crashlytics and leaves reviewInfo unchanged.
     */
    public static void onReviewInfoLoaded(AppActivity activity, Task request) {
        if (request.isSuccessful()) {
            activity.reviewInfo = (ReviewInfo) request.getResult();
        } else {
            FirebaseCrashlytics.getInstance().recordException(new IllegalStateException("Task not successful"));
        }
    }

    /**
     * Does nothing when no identity is registered. Otherwise it forgets the id before logging the
     * Intercom client out.
     */
    public static void logoutIntercom() {
        if (intercomUserId == null) {
            return;
        }

        intercomUserId = null;
        Intercom.client().logout();
    }

    /**
     * A hook that fetchActions calls when the enabled flag is true; it is empty here.
     */
    protected void onLicenceInvalid() {

    }

    /**
     * Reads the server from the JWT payload and queues the JWT unless a matching instance exists
     * whose login has expired. Only a JWT added to an empty queue becomes pendingUrlAction. For
     * example, with an empty queue, A becomes pending and true is returned; a later B is only
     * queued. Later entries are opened from onActivityResult. A null JWT returns false.
     */
    protected final boolean queueMfaRequest(final String jwt) {
        if (jwt != null) {
            final String server = JwtUtils.INSTANCE.extractServer(JwtUtils.INSTANCE.decodePayload(jwt));
            final InstanceSettings settings = InstanceManager.getInstanceByName(server);
            if (settings == null || !settings.isLoginExpired()) {
                final JwtQueue queue = PcMonitorApp.getAnalytics();
                // Emptiness is checked before enqueueing, because afterwards the queue is never
                // empty.
                final boolean empty = queue.isEmpty();
                queue.enqueue(jwt);
                if (empty) {
                    pendingUrlAction = new PendingUrlRunnable(jwt);
                }
                return true;
            }
        }

        return false;
    }

    /**
     * Show rate the app dialog. If the activity is backgrounded when this is called then we defer showing it
     */
    public final void showReviewPrompt() {
        // While backgrounded, the static crashReportingEnabled flag records the request, and
        // onResume clears it and calls this method again.
        if (!foreground) {
            //Activity is backgrounded, so defer showing it
            PcMonitorApp.crashReportingEnabled = true;
            return;
        }

        // Uses the Play review flow once its info has loaded, and the app's own rating dialog
        // otherwise. The completion listener ignores the result.
        if (reviewInfo != null) {
            final Task reviewFlowTask = reviewManager.launchReviewFlow(this, reviewInfo);
            reviewFlowTask.addOnCompleteListener(task -> { });
        } else {
            RateAppDialogFragment.show(getSupportFragmentManager());
        }
    }

    @Override
    public void onConfirmed() {
        postPendingAction();
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // The PIN manager sees the result before super dispatches it to fragments.
        activityHelper.onActivityResult(resultCode);

        super.onActivityResult(requestCode, resultCode, data);

        // After request 1001 returns, the head of the JWT queue is opened in a dialog if any JWT
        // remains.
        if (requestCode == 1001) {
            final JwtQueue queue = PcMonitorApp.getAnalytics();
            if (!queue.isEmpty()) {
                ResourceUtils.openJwtDialog(this, queue.first());
            }
        }
    }

    @Override
    public void onBackPressed() {
        activityHelper.cancelPin();

        super.onBackPressed();
        // Clearing verboseLogging lets a later successful fetch count toward the review prompt
        // again.
        PcMonitorApp.verboseLogging = false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the manager returned by onRetainCustomNonConfigurationInstance across a
        // configuration change and rebinds it to this activity. Otherwise it builds a new one from
        // the saved state.
        if (getLastCustomNonConfigurationInstance() instanceof PinLockManager) {
            activityHelper = (PinLockManager) getLastCustomNonConfigurationInstance();
            activityHelper.attach(this);
        } else {
            activityHelper = new PinLockManager(this, savedInstanceState);
        }

        final com.google.android.play.core.review.ReviewManager reviewManager = com.google.android.play.core.review.ReviewManagerFactory.create(this);
        this.reviewManager = reviewManager;
        // The review info is requested up front, so it may be ready before showReviewPrompt needs
        // it.
        reviewManager.requestReviewFlow().addOnCompleteListener(new ContentCommitter(this));

        // The observer is tied to this activity's lifecycle, so it stops when the activity is
        // destroyed.
        PcMonitorApp.getPreferences().enabledLiveData.observe(this, new PreferenceChangeListener(0, this));
    }

    @Override
    @SuppressWarnings("deprecation")
    protected final Dialog onCreateDialog(final int id) {
        // Builds dialog 10 from the text captured by GetActionsTask and omits a null title or
        // message. Touches outside do not close it; only the dismiss button does.
        if (id == 10) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            if (notificationTitle != null) {
                builder.setTitle(notificationTitle);
            }
            if (notificationMessage != null) {
                builder.setMessage(notificationMessage);
            }
            builder.setNeutralButton(getString(R.string.dismiss), null);
            final Dialog dialog = builder.create();
            dialog.setCanceledOnTouchOutside(false);
            return dialog;
        }

        return super.onCreateDialog(id);
    }

    @Override
    public boolean onKeyUp(final int keyCode, final KeyEvent event) {
        // Releasing the fetch guard on Home lets the next fetchActions call start a new fetch.
        if (keyCode == KeyEvent.KEYCODE_HOME) {
            PcMonitorApp.debugEnabled = false;
        }

        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
        // With foreground false, showReviewPrompt defers instead of showing anything.
        foreground = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        foreground = true;
        // The PIN entry is shown first, and postPendingAction checks shouldShowPin, so a pending
        // JWT dialog waits until no PIN is due.
        activityHelper.showPinEntry();
        postPendingAction();
        // The flag is cleared before showReviewPrompt runs. Since foreground is now true, the call
        // shows the prompt rather than deferring again.
        if (PcMonitorApp.crashReportingEnabled) {
            PcMonitorApp.crashReportingEnabled = false;
            //App has been backgrounded since the rate app prompt was triggered, so attempt to show it again now.
            showReviewPrompt();
        }
    }

    @Override
    public final Object onRetainCustomNonConfigurationInstance() {
        // Hands the PIN manager to the next instance of this activity, which picks it up in
        // onCreate.
        return activityHelper;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        activityHelper.onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected final void onStop() {
        super.onStop();
        activityHelper.dismissPin();
    }

    @Override
    public final void onUserLeaveHint() {
        // Our own startActivity calls also cause this hint. startingActivity tells them apart, so
        // the notification dialog is removed and the fetch guard cleared only when the user leaves.
        // The flag is reset on every call.
        if (!startingActivity) {
            removeDialog(10);
            PcMonitorApp.debugEnabled = false;
        }
        startingActivity = false;
    }

    @Override
    public final void startActivity(final Intent intent) {
        startingActivity = true;
        super.startActivity(intent);
    }

    @Override
    public final void startActivityForResult(final Intent intent, final int requestCode) {
        startingActivity = true;
        super.startActivityForResult(intent, requestCode);
    }

    /** Another instance became the current one (the previous was dropped): its server poll runs. */
    public void onInstanceAvailable() {
        fetchActions();
    }

    /**
     * When the enabled flag is set, it calls onLicenceInvalid and releases the guard, so a fetch
     * starts even if one seemed to be running. The guard stays set after a successful fetch. Later
     * calls then do nothing until an error, the Home key, leaving the app or the enabled flag
     * releases it.
     */
    public final void fetchActions() {
        if (PcMonitorApp.getPreferences().isEnabled()) {
            onLicenceInvalid();
            PcMonitorApp.debugEnabled = false;
        }

        if (PcMonitorApp.debugEnabled) {
            return;
        }

        PcMonitorApp.debugEnabled = true;
        Log.d("GetActions", "Running in: " + getClass().getSimpleName() + " - " + this);

        GetActionsTask getActionsTask = new GetActionsTask();
        TaskExecutor.execute(getActionsTask, new Void[0]);
    }

    protected final void postPendingAction() {
        // All three conditions must hold: a pending action, no PIN due, and an activity resumed.
        // The Handler posts to this thread's looper, so the dialog opens after the current
        // callback finishes.
        if (pendingUrlAction != null && !activityHelper.shouldShowPin() && resumed) {
            new Handler()
                    .post(pendingUrlAction);
        }
    }

    protected void setReferralEnabled(boolean enabled)
    {
        //no-op
    }

    final class PendingUrlRunnable implements Runnable {
        private final String url;

        PendingUrlRunnable(final String url) {
            this.url = url;
        }

        @Override
        public final void run() {
            // The field is cleared before the dialog opens, so another postPendingAction cannot
            // open the same JWT twice.
            pendingUrlAction = null;
            ResourceUtils.openJwtDialog(AppActivity.this, url);
        }
    }

    /**
     * Built on the UI thread, where it captures the client and the application. It fetches actions
     * off the UI thread and applies them back on the UI thread in onPostExecute.
     */
    private final class GetActionsTask extends AsyncTask<Void, Void, Actions> {
        private PcMonitorApp app;
        private ComputerMonitorClient session;

        GetActionsTask() {
            session = new ComputerMonitorClient(AppActivity.this);
            app = (PcMonitorApp) AppActivity.this.getApplication();
        }

        @Override
        protected final Actions doInBackground(final Void[] voids) {
            final Actions actions = session.getActions();
            return actions;
        }

        @Override
        protected final void onPostExecute(final Actions actions) {
            // The progress dialog is hidden before every early return, including when finishing
            // and on error.
            ProgressDialogs.hide(AppActivity.this);

            if (isFinishing()) {
                return;
            }

            // On error, it releases the fetch guard and applies nothing, so the next fetchActions
            // call retries.
            if (session.getErrorMessage() != null) {
                PcMonitorApp.debugEnabled = false;
                return;
            }

            if (actions != null) {
                // A new notification resets the apprater launch counters unless the user chose not
                // to be asked again.
                if (actions.isShowNotification()) {
                    notificationTitle = actions.getNotificationTitle();
                    notificationMessage = actions.getNotificationMessage();

                    final SharedPreferences prefs = getSharedPreferences("apprater", Context.MODE_PRIVATE);
                    // Reset launch tracking
                    if (!prefs.getBoolean("dontshowagain", false)) {
                        final SharedPreferences.Editor editor = prefs.edit();
                        if (editor != null) {
                            editor.putLong("launch_count", 0);
                            editor.putLong("date_firstlaunch", System.currentTimeMillis());
                            editor.apply();
                        }
                    }
                    // The cached dialog is removed first, so onCreateDialog rebuilds it with the
                    // new title and message.
                    removeDialog(10);
                    showDialog(10);
                }

                // verboseLogging limits this block to one run until onBackPressed clears it, so
                // repeated fetches do not inflate the count.
                if (actions.isCanPromptForReview() && !PcMonitorApp.verboseLogging) {
                    PcMonitorApp.verboseLogging = true;

                    final SharedPreferences prefs = getSharedPreferences("apprater", Context.MODE_PRIVATE);
                    // Increment launch counter
                    if (!prefs.getBoolean("dontshowagain", false)) {
                        final SharedPreferences.Editor editor = prefs.edit();
                        if (editor != null) {
                            // Each counted fetch adds one. The first counted fetch also records
                            // the start date when none is stored.
                            final long newLaunchCount = prefs.getLong("launch_count", 0) + 1;
                            editor.putLong("launch_count", newLaunchCount);
                            // Get date of first launch
                            long date_firstLaunch = prefs.getLong("date_firstlaunch", 0);
                            if (date_firstLaunch == 0) {
                                date_firstLaunch = System.currentTimeMillis();
                                editor.putLong("date_firstlaunch", date_firstLaunch);
                            }

                            // Wait at least 20 days before opening
                            editor.apply();
                            // Both thresholds must be met: 60 counted fetches, and 1,728,000,000
                            // ms, which is 20 × 86,400,000 ms per day. For example, the 60th count
                            // 21 days after the first launch passes both, the count resets to 0,
                            // and the prompt is requested.
                            if (newLaunchCount >= 60 && System.currentTimeMillis() - date_firstLaunch >= 1728000000L) {
                                SharedPreferences.Editor editor2 = prefs.edit();
                                if (editor2 != null) {
                                    // commit writes synchronously, so the reset is stored before
                                    // the prompt is shown.
                                    editor2.putLong("launch_count", 0).commit();
                                    showReviewPrompt();
                                }
                            }
                        }
                    }
                }

                if (actions.isCheckServerLicence()) {
                    // The dedicated-server mode is enabled only for an instance that uses a custom
                    // URL.
                    if (InstanceManager.getSelectedInstance().isCustomUrl()) {
                        ComputerMonitorClient.enableDedicatedServer();
                    }
                }

                final boolean enableChat = actions.isEnableChat();
                final boolean chatStarted;

                // Chat runs only when the server enables it and the client can build an instance
                // key. That key also serves as the Intercom user id.
                if (enableChat && session.buildInstanceKey() != null) {
                    String appId = "YOUR_INTERCOM_APP_ID";
                    String apiKey = "YOUR_INTERCOM_ANDROID_API_KEY";
                    String email = null;
                    String fullName = null;
                    HashMap<String, Object> customAttrs = new HashMap<>();

                    // Add any additional properties
                    if (actions.getChatSettings() != null && actions.getChatSettings().getItems() != null && actions.getChatSettings().getItems().size() > 0) {
                        // The app id and API key can be overridden here, and email and full_name
                        // feed the user attributes. The iOS key is dropped, and every other pair
                        // becomes a custom attribute. If a key repeats, the later value wins.
                        for (KeyValuePair pair : actions.getChatSettings().getItems()) {
                            if ("INTERCOM_APP_ID".equals(pair.getKey())) {
                                appId = pair.getValue();
                            } else if ("INTERCOM_ANDROID_API_KEY".equals(pair.getKey())) {
                                apiKey = pair.getValue();
                            } else if ("email".equals(pair.getKey())) {
                                email = pair.getValue();
                            } else if ("full_name".equals(pair.getKey())) {
                                fullName = pair.getValue();
                            } else if ("INTERCOM_IOS_API_KEY".equals(pair.getKey())) {
                                // Exclude iOS api key
                            } else {
                                customAttrs.put(pair.getKey(), pair.getValue());
                            }
                        }
                    }

                    // Intercom is initialized whenever no identity is recorded, before any logout
                    // or registration that follows.
                    if (intercomUserId == null) {
                        Intercom.initialize(app, apiKey, appId);
                    }

                    // Log out if the user has changed
                    if (intercomUserId != null && !intercomUserId.equals(session.buildInstanceKey())) {
                        Intercom.client().logout();
                        intercomUserId = null;
                    }

                    if (intercomUserId == null) {
                        Registration registration = Registration.create()
                                .withUserId(session.buildInstanceKey());

                        UserAttributes.Builder userAttributesBuilder = new UserAttributes.Builder()
                                .withUserId(session.buildInstanceKey());

                        if (!StringUtils.isEmpty(email)) {
                            userAttributesBuilder.withEmail(email);
                        }

                        if (!StringUtils.isEmpty(fullName)) {
                            userAttributesBuilder.withName(fullName);
                        }

                        if (customAttrs.size() > 0) {
                            userAttributesBuilder.withCustomAttributes(customAttrs);
                        }

                        registration.withUserAttributes(userAttributesBuilder.build());

                        Intercom.client().registerIdentifiedUser(registration);

                        // Recording the key makes the next fetch for the same user skip
                        // registration.
                        intercomUserId = session.buildInstanceKey();
                    }
                    chatStarted = true;
                } else {
                    // When chat is off or there is no key, any registered identity is logged out
                    // and the record cleared.
                    if (intercomUserId != null) {
                        Intercom.client().logout();
                    }
                    intercomUserId = null;
                    chatStarted = false;
                }

                // The app is told whether chat was started in this fetch.
                PcMonitorApp.setInitialised(chatStarted);

                // Handle pending MFA requests
                String[] pendingMFARequests = actions.getPendingMFARequests();
                // Only the first pending MFA JWT is queued per fetch. If it was accepted, posting
                // it is attempted at once.
                if (pendingMFARequests != null && pendingMFARequests.length > 0 && queueMfaRequest(pendingMFARequests[0])) {
                    postPendingAction();
                }

                InstanceManager.getSelectedInstance().setAppSettings(actions.getAppSettings());

                InstanceManager.getSelectedInstance().setEnableFipsCompliance(actions.isEnableFipsCompliance());

                PcMonitorApp.setServerFeatures(actions.getServerSupportedFeatures());

                PcMonitorApp.setTeams(actions.getAvailableTeams());

                InstanceManager.getSelectedInstance().setCurrentTeam(actions.getCurrentTeam());

                if (!actions.getPendingBadgeAlerts().getItems().isEmpty()) {
                    for (KeyValuePair notification : actions.getPendingBadgeAlerts().getItems()) {
                        if (notification.getKey().equals("SHOW_REFERRAL_BADGE")) {
                            break;
                        }
                    }
                }
                // A subclass hook; it is a no-op in the base classes.
                setReferralEnabled(actions.isEnableReferral());

                if (actions.getEnabledNavigationItems() != null) {
                    // Names that NavigationItem does not recognise are dropped. A null list from
                    // the server sets null navigation settings.
                    final HashSet<NavigationItem> navigation = new HashSet<>();
                    for (String name : actions.getEnabledNavigationItems()) {
                        final NavigationItem value = NavigationItem.Companion.fromKey(name);
                        if (value != null) {
                            navigation.add(value);
                        }
                    }
                    PcMonitorApp.setNavigationSettings(navigation);
                } else {
                    PcMonitorApp.setNavigationSettings(null);
                }

                TaskRegistry.dispatchStop();
            }
        }

        @Override
        protected final void onPreExecute() {
            final FragmentManager fm = getSupportFragmentManager();
            // Skips showing the progress dialog when one with this tag is already present, so two
            // do not stack.
            if ((fm != null ? fm.findFragmentByTag("dialog_tag_progress") : null) != null) {
                return;
            }

            ProgressDialogs.show(AppActivity.this, getString(R.string.loading));
        }
    }
}
