/*
 * Shows and edits the app's settings screen, built from an XML preference tree whose entries are
 * removed or filled in from the selected instance, the stored secure preferences, device features
 * and the team list. onCreate looks up preferences by key and registers this activity as their
 * change listener, and onResume reloads their values each time the screen comes back.
 * onPreferenceChange either saves a value straight through the secure preference editor or, for
 * PIN, fingerprint and team changes, rejects it and opens a numbered managed dialog whose callback
 * applies the change later. Three flags set before the PIN check dialog is shown decide what a
 * correct PIN does, and they survive recreation through the saved instance state. A
 * PinLockManager, kept across configuration changes, shows PIN entry over the screen from onStart
 * until onStop.
 */
package com.prilatix.ui.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceCategory;
import android.preference.PreferenceGroup;
import android.preference.PreferenceScreen;
import android.preference.TwoStatePreference;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import app.layout.LayoutFactory;
import app.toast.ToastUtils;

import com.prilatix.NativeBridge;
import com.prilatix.PcMonitorApp;
import com.prilatix.R;
import com.prilatix.data.types.actions.AppSettings;
import com.prilatix.data.types.actions.NavigationItem;
import com.prilatix.data.types.actions.Team;
import com.prilatix.mvvm.core.ui.MvvmSecondActivity;
import com.prilatix.preferences.InstanceManager;
import com.prilatix.preferences.InstanceSettings;
import com.prilatix.preferences.SecurePreferences;
import com.prilatix.preferences.SecureSettings;
import com.prilatix.ui.widgets.preference.ImagePreference;
import com.prilatix.ui.widgets.preference.RadioGroupPreference;
import com.prilatix.ui.widgets.preference.SettingsPreference;

import app.ui.callbacks.DialogDismissCallback;
import app.ui.callbacks.NoOpDialogClickListener;
import app.ui.callbacks.UnregisterClickListener;

import app.ui.callbacks.ChangeTeamTask;

import dialogs.PinDialog;

import pin.PinLockManager;

import io.intercom.android.sdk.Intercom;

import java.lang.ref.WeakReference;
import java.util.List;

import app.referrals.ReferralsFragment;

import app.remote.ComputerMonitorClient;
import app.remote.TaskExecutor;

import app.detail.AccountFragment;
import app.detail.ManageInstancesFragment;

import app.dialogs.IconBuilder;

import app.featurerequest.FeatureRequestFragment;
import app.news.NewsPage;
import app.notifications.RingtoneSettingsFragment;
import app.psa.PsaLoginFragment;

import app.util3.AppSystemUtils;
import app.util3.AuthListener;
import app.util3.ViewInsetsHelper;
import app.util3.Alignment;
import app.util3.ResourceUtils;
import app.util3.DeviceUtils;

import app.text.StringUtils;

/**
 * The activity listens to its own preferences. Returning false from onPreferenceChange leaves the
 * widget unchanged, and the PIN, fingerprint and team paths depend on that.
 */
public class SettingsActivity extends PreferenceActivity implements Preference.OnPreferenceChangeListener {
    /**
     * Set true in onResume and false in onPause, so it is true only while this screen is in the
     * foreground. Because it is static, it is shared by every instance and can be read from other
     * classes.
     */
    public static boolean resumed;
    private Preference manageInstancesPreference;
    private RadioGroupPreference currentTeamPreference;
    private PreferenceCategory accountsCategory;
    private Preference accountDetailsPreference;
    private Preference chatPreference;
    private SettingsPreference referralsPreference;
    private SettingsPreference psaPreference;
    private Preference helpCenterPreference;
    /**
     * Filled by loadInstanceInfo from the selected instance's getPassword value. Together with
     * instanceId it decides the signed-in state used in onCreate and onResume.
     */
    private String instanceName;
    private Preference signOutPreference;
    /**
     * Fingerprint capability checks, used both when the option is turned on and when onResume
     * builds its summary.
     */
    private AuthListener fingerprintManager;
    /**
     * Controls the PIN lock over this screen. It is handed to the next activity through
     * onRetainNonConfigurationInstance, so a rotation keeps its state.
     */
    private PinLockManager instanceHelper;
    private String instanceId;
    private EditTextPreference chatNamePreference = null;
    private EditTextPreference devNamePreference = null;
    private ImagePreference customLogoPreference = null;
    private CheckBoxPreference usePinPreference = null;
    private CheckBoxPreference pinOnCommandPreference = null;
    private CheckBoxPreference pinOnStartPreference = null;
    /**
     * Set to null in onCreate when no fingerprint hardware is detected and the row is removed, so
     * later uses check it for null first.
     */
    private CheckBoxPreference fingerprintPreference = null;
    private CheckBoxPreference vibratePreference = null;
    private RadioGroupPreference themePreference = null;
    /**
     * These three flags pick what a correct PIN in dialog 4 does. changingPassword opens new-PIN
     * setup, useOnCommand turns off only pinOnCommand, useOnStart turns off only pinOnStart, and
     * with none set PIN is turned off entirely.
     */
    private boolean changingPassword = false;
    private boolean useOnStart = false;
    private boolean useOnCommand = false;

    /**
     * Sets the theme summary to the option name at the stored deviceTheme index, which defaults to
     * 1. For example, a stored 0 shows the first entry of listThemeOptions. The cancel button of
     * the restart dialog calls it.
     */
    static void updateThemeSummary(SettingsActivity settingsActivity) {
        if (settingsActivity.themePreference != null) {
            String[] stringArray = settingsActivity.getResources().getStringArray(R.array.listThemeOptions);
            settingsActivity.themePreference.setSummary(stringArray[PcMonitorApp.getPreferences().preferences.getInt("deviceTheme", 1)]);
        }
    }

    /**
     * Picks the identity of the selected instance: the K1 UI username when it is non-empty,
     * otherwise the normalized username. For example, with an empty K1 UI username and a
     * normalized username of "ops", instanceId becomes "ops".
     */
    private void loadInstanceInfo() {
        InstanceSettings instance = InstanceManager.getSelectedInstance();
        String k1UiUsername = instance.getK1UiUsername();
        if (k1UiUsername.isEmpty()) {
            this.instanceId = instance.getNormalizedUsername();
        } else {
            this.instanceId = k1UiUsername;
        }
        this.instanceName = instance.getPassword();
    }

    /**
     * Removes the whole integrations category unless the selected instance meets all four
     * conditions: it has app settings, supports ticketing, has a PSA logged-in username, and has
     * the tickets configuration navigation item enabled. When all hold, the PSA row is titled with
     * that username instead.
     */
    private void updatePsaVisibility() {
        AppSettings appSettings = InstanceManager.getSelectedInstance().getAppSettings();
        if (appSettings == null || !appSettings.getSupportedFeatures().supportsTicketing || appSettings.getPsaLoggedInUsername() == null || !PcMonitorApp.getNavigationSettings().isEnabled(NavigationItem.TICKETS_CONFIGURATION)) {
            PreferenceScreen preferenceScreen = (PreferenceScreen) findPreference("prefScreen");
            PreferenceCategory preferenceCategory = (PreferenceCategory) findPreference("integrations");
            // The category is null when an earlier call has already removed it, so later calls
            // leave the screen as it is.
            if (preferenceCategory != null) {
                preferenceScreen.removePreference(preferenceCategory);
                return;
            }
            return;
        }
        AppSettings appSettings2 = InstanceManager.getSelectedInstance().getAppSettings();
        if (appSettings2 != null) {
            this.psaPreference.setTitle(appSettings2.getPsaLoggedInUsername());
        }
    }

    @Override // android.app.Activity
    protected final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // The PIN lock manager sees each result first. Every screen opened from here uses request
        // code 0, so only the result code is passed on.
        this.instanceHelper.onActivityResult(resultCode);
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override // android.app.Activity
    public final void onBackPressed() {
        // Stops any pending PIN entry before the activity finishes.
        this.instanceHelper.cancelPin();
        super.onBackPressed();
    }

    @Override // android.preference.PreferenceActivity, android.app.Activity
    protected final void onCreate(Bundle bundle) {
        // The theme must be set before super.onCreate so that the views built there use the dark
        // or light variant.
        setTheme(DeviceUtils.isDarkTheme(this) ? R.style.Theme_Brand_Dark_Base : R.style.Theme_Brand_Light_Base);
        super.onCreate(bundle);
        getActionBar().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this, R.color.primary_color)));
        addPreferencesFromResource(R.xml.settings);
        // Lets the list sit under the system bars: padding on the sides and bottom, a margin on
        // top. With clipToPadding off, rows scroll into the bottom padding instead of being cut
        // off at it.
        ListView listView = (ListView) findViewById(android.R.id.list);
        if (listView != null) {
            listView.setClipToPadding(false);
            ViewInsetsHelper insetsHelper = LayoutFactory.forView(listView);
            insetsHelper.padding(Alignment.HORIZONTAL, Alignment.BOTTOM);
            insetsHelper.margin(Alignment.TOP);
            insetsHelper.apply();
        }
        // After a configuration change, the previous activity's PIN lock manager is reused and
        // attached to this instance. Otherwise a new one is built from the saved bundle, which is
        // null on a first start.
        if (getLastNonConfigurationInstance() instanceof PinLockManager) {
            this.instanceHelper = (PinLockManager) getLastNonConfigurationInstance();
            this.instanceHelper.attach(this);
        } else {
            this.instanceHelper = new PinLockManager(this, bundle);
        }
        // Lookups by key must match the keys in R.xml.settings. The casts assume each key's row
        // has the matching preference type.
        this.fingerprintManager = AuthListener.getInstance(getApplicationContext());
        this.accountDetailsPreference = findPreference("account_details");
        this.signOutPreference = findPreference("sign_out");
        this.customLogoPreference = (ImagePreference) findPreference("custom_logo");
        this.devNamePreference = (EditTextPreference) findPreference("devname");
        this.chatNamePreference = (EditTextPreference) findPreference("chatname");
        this.usePinPreference = (CheckBoxPreference) findPreference("usePin");
        this.pinOnCommandPreference = (CheckBoxPreference) findPreference("pinOnCommand");
        this.pinOnStartPreference = (CheckBoxPreference) findPreference("pinOnStart");
        this.fingerprintPreference = (CheckBoxPreference) findPreference("use_fingerprint");
        this.referralsPreference = (SettingsPreference) findPreference("referrals");
        this.psaPreference = (SettingsPreference) findPreference("psa");
        this.themePreference = (RadioGroupPreference) findPreference("deviceTheme");
        // Below API 30 the theme choices and their values are set in code from the two string
        // arrays.
        if (Build.VERSION.SDK_INT < 30) {
            this.themePreference.setEntries(getResources().getStringArray(R.array.listThemeOptions));
            this.themePreference.setEntryValues(getResources().getStringArray(R.array.listThemeValue));
        }
        this.themePreference = (RadioGroupPreference) findPreference("deviceTheme");
        this.chatPreference = findPreference("chat");
        this.helpCenterPreference = findPreference("help_center");
        // Must run before the check below, because that check reads the instanceId and
        // instanceName set here.
        loadInstanceInfo();
        // Chat and help center need a signed-in identity and an initialised app, so both are
        // removed from the feedback group when either is missing.
        if (this.instanceId == null || this.instanceId.isEmpty() || this.instanceName == null || this.instanceName.isEmpty() || !PcMonitorApp.isInitialised()) {
            PreferenceGroup preferenceGroup = (PreferenceGroup) findPreference("feedback");
            preferenceGroup.removePreference(this.chatPreference);
            preferenceGroup.removePreference(this.helpCenterPreference);
        }
        // Without fingerprint hardware the option is removed and the field set to null. Otherwise
        // this activity checks each attempt to turn it on.
        if (!this.fingerprintManager.isHardwareDetected()) {
            ((PreferenceGroup) findPreference("settings_category_security")).removePreference(this.fingerprintPreference);
            this.fingerprintPreference = null;
        } else {
            this.fingerprintPreference.setOnPreferenceChangeListener(this);
        }
        this.devNamePreference.setOnPreferenceChangeListener(this);
        this.chatNamePreference.setOnPreferenceChangeListener(this);
        this.usePinPreference.setOnPreferenceChangeListener(this);
        this.pinOnCommandPreference.setOnPreferenceChangeListener(this);
        this.pinOnStartPreference.setOnPreferenceChangeListener(this);
        // The socials category stays only when the launching intent sets the referral extra to
        // true. A missing extra counts as false and removes it.
        if (!getIntent().getBooleanExtra(".extra_referral_enabled", false)) {
            ((PreferenceScreen) findPreference("prefScreen")).removePreference((PreferenceCategory) findPreference("socials"));
        }
        this.vibratePreference = (CheckBoxPreference) findPreference("vibrateOnNotifications");
        PreferenceCategory preferenceCategory = (PreferenceCategory) findPreference("options");
        // From API 26 the screen links to the system's app notification settings instead of its
        // own vibrate and ringtone rows. Below 26 it is the reverse, and the vibrate row is wired
        // up here.
        if (Build.VERSION.SDK_INT >= 26) {
            preferenceCategory.removePreference(this.vibratePreference);
            preferenceCategory.removePreference(findPreference("changeNotifications"));
        } else {
            preferenceCategory.removePreference(findPreference("notification_settings"));
            Preference preference = this.vibratePreference;
            // setShouldDisableView gets true only when the vibrator service exists and reports
            // hardware. A missing service gives false.
            Object systemService = getApplicationContext().getSystemService("vibrator");
            preference.setShouldDisableView(systemService != null ? ((Vibrator) systemService).hasVibrator() : false);
            this.vibratePreference.setOnPreferenceChangeListener(this);
        }
        this.themePreference.setOnPreferenceChangeListener(this);
        // The summary shows the option name at the stored index, the same as updateThemeSummary.
        if (this.themePreference != null) {
            String[] stringArray = getResources().getStringArray(R.array.listThemeOptions);
            this.themePreference.setSummary(stringArray[PcMonitorApp.getPreferences().preferences.getInt("deviceTheme", 1)]);
        }
        // These three are looked up here but filled in by onResume from the current team list.
        this.accountsCategory = (PreferenceCategory) findPreference("accounts");
        this.manageInstancesPreference = findPreference("manage_instances");
        this.currentTeamPreference = (RadioGroupPreference) findPreference("current_team");
        Resources resources = getResources();
        ((Preference) findPreference("support")).setSummary(resources.getString(R.string.brand_web_address) + "\n" + resources.getString(R.string.brand_email_address));
    }

    @Override // android.app.Activity
    protected final Dialog onCreateDialog(int id) {
        // Builds each managed dialog by id: 1 instance sign-out, 2 new-PIN setup, 4 PIN check, 5
        // theme restart, 6 to 8 fingerprint problems, 9 the other sign-out confirmation, and 10 a
        // blocking progress dialog. Any other id goes to the superclass. Callers run removeDialog
        // before showDialog for 1, 2 and 4, so those dialogs are rebuilt with the current state
        // each time.
        final SecureSettings preferences = PcMonitorApp.getPreferences();
        if (id == 1) {
            // The message names the URL of the selected instance. The dialog cannot be cancelled,
            // so the user must choose sign out or cancel.
            return new AlertDialog.Builder(this).setTitle(R.string.PleaseConfirm).setMessage(getString(R.string.ConfirmSignOutFrom, ((InstanceSettings) InstanceManager.getSelectedInstanceState().getValue()).getUrlValue())).setCancelable(false).setPositiveButton(R.string.SignOut, new UnregisterClickListener(this)).setNegativeButton(R.string.cancel, new NoOpDialogClickListener()).create();
        }
        if (id != 2) {
            if (id != 4) {
                if (id == 5) {
                    return new AlertDialog.Builder(this).setTitle(R.string.RestartRequired).setMessage(R.string.ChangingThemeRequiresAppRestart).setCancelable(true).setPositiveButton(R.string.restart, new DialogInterface.OnClickListener() {
                        @Override // android.content.DialogInterface.OnClickListener
                        public final void onClick(DialogInterface dialogInterface, int which) {
                            // Relaunches the app from its own package's launch intent so that the
                            // new theme takes effect.
                            SettingsActivity activity = SettingsActivity.this;
                            Intent launchIntent = activity.getPackageManager().getLaunchIntentForPackage(activity.getComponentName().getPackageName());
                            // NEW_TASK | CLEAR_TOP | EXCLUDE_FROM_RECENTS
                            launchIntent.setFlags(343932928);
                            activity.startActivity(launchIntent);
                        }
                    }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override // android.content.DialogInterface.OnClickListener
                        public final void onClick(DialogInterface dialogInterface, int which) {
                            // The new theme value was already committed before this dialog opened.
                            // Cancelling only refreshes the summary from the stored value.
                            updateThemeSummary(SettingsActivity.this);
                        }
                    }).create();
                }
                if (id != 6) {
                    if (id != 7) {
                        if (id != 8) {
                            if (id == 9) {
                                return new AlertDialog.Builder(this).setMessage(R.string.confirm_signout_bms).setPositiveButton(R.string.SignOut, new SettingsClickListener(this)).setNegativeButton(R.string.cancel, (DialogInterface.OnClickListener) null).create();
                            }
                            if (id != 10) {
                                return super.onCreateDialog(id);
                            }
                            // Shown while a team change runs, and removed by id in SignOutTask.
                            // Back presses and outside taps cannot dismiss it.
                            ProgressDialog progressDialog = new ProgressDialog(this);
                            progressDialog.setCancelable(false);
                            progressDialog.setCanceledOnTouchOutside(false);
                            progressDialog.setMessage(getString(R.string.loading));
                            return progressDialog;
                        }
                        // Shown when the lock screen is secure but no fingerprint is enrolled. The
                        // settings button opens the system security settings.
                        return new AlertDialog.Builder(this).setTitle(R.string.fingerprint_na_title).setMessage(R.string.fingerprint_no_fingerprint).setCancelable(true).setNegativeButton(R.string.cancel, (DialogInterface.OnClickListener) null).setPositiveButton(R.string.settings, new DialogInterface.OnClickListener() {
                            @Override // android.content.DialogInterface.OnClickListener
                            public final void onClick(DialogInterface dialogInterface, int which) {
                                Intent intent = new Intent("android.settings.SECURITY_SETTINGS");
                                SettingsActivity.this.startActivity(intent);
                            }
                        }).create();
                    }
                    // Shown when fingerprint hardware is not detected at the moment the option is
                    // turned on.
                    return new AlertDialog.Builder(this).setTitle(R.string.error).setMessage(R.string.fingerprint_error).setCancelable(true).setNeutralButton(R.string.ok, (DialogInterface.OnClickListener) null).create();
                }
                // Shown when the device has no secure lock screen. The settings button opens
                // security settings so one can be set.
                return new AlertDialog.Builder(this).setTitle(R.string.fingerprint_na_title).setMessage(R.string.fingerprint_keyguard_na).setCancelable(true).setNegativeButton(R.string.cancel, (DialogInterface.OnClickListener) null).setPositiveButton(R.string.settings, new DialogInterface.OnClickListener() {
                    @Override // android.content.DialogInterface.OnClickListener
                    public final void onClick(DialogInterface dialogInterface, int which) {
                        Intent intent = new Intent("android.settings.SECURITY_SETTINGS");
                        SettingsActivity.this.startActivity(intent);
                    }
                }).create();
            }
            // PIN check dialog: the entry is compared with the pin stored in the secure
            // preferences.
            final PinDialog pinDialog = new PinDialog(this);
            pinDialog.setTitle(R.string.PleaseEnterYourPin);
            pinDialog.setMaxTries(-1);
            pinDialog.startPinCheck(preferences.preferences.getString("pin", ""), false, new PinDialog.PinResultCallback() {
                @Override // dialogs.PinDialog.PinResultCallback
                public final void onPinResult(boolean matched, boolean dismissed) {
                    // The flags are read when the result arrives, so they must be set before
                    // showDialog(4) and restored after recreation.
                    SecurePreferences.SecureEditor editor = preferences.editor;
                    SettingsActivity activity = SettingsActivity.this;
                    if (matched) {
                        // A correct PIN while changing it goes straight to new-PIN setup. The flag
                        // is cleared first so a later check is not treated as a change.
                        if (activity.changingPassword) {
                            activity.changingPassword = false;
                            activity.removeDialog(2);
                            activity.showDialog(2);
                            return;
                        }
                        // Each branch writes the store first and unticks the widgets only when
                        // commit succeeds. A failed commit leaves both the store and the widgets
                        // showing the old state.
                        if (activity.useOnCommand) {
                            editor.putBoolean("pinOnCommand", false);
                            if (editor.commit()) {
                                activity.pinOnCommandPreference.setChecked(false);
                                return;
                            }
                        } else if (activity.useOnStart) {
                            editor.putBoolean("pinOnStart", false);
                            if (editor.commit()) {
                                activity.pinOnStartPreference.setChecked(false);
                                return;
                            }
                        } else {
                            // Turning PIN off also clears both dependent options, so neither stays
                            // set without a PIN.
                            editor.putBoolean("pinOnCommand", false);
                            editor.putBoolean("pinOnStart", false);
                            editor.putBoolean("usePin", false);
                            if (editor.commit()) {
                                activity.usePinPreference.setChecked(false);
                                activity.pinOnStartPreference.setChecked(false);
                                activity.pinOnCommandPreference.setChecked(false);
                                return;
                            }
                        }
                    } else if (!dismissed) {
                        // A wrong PIN shows a long toast. A dismissed dialog shows nothing.
                        Toast.makeText(activity, R.string.ThePinIsIncorrect, 1).show();
                    }
                }
            });
            return pinDialog;
        }
        // New-PIN setup: a null pin in the callback leads to the pin_not_match toast and nothing
        // is stored.
        final PinDialog pinSetupDialog = new PinDialog(this);
        pinSetupDialog.startNewPinSetup(new PinDialog.PinSetCallback() {
            @Override // dialogs.PinDialog.PinSetCallback
            public final void onPinSet(String pin) {
                SettingsActivity activity = SettingsActivity.this;
                if (pin != null) {
                    SecurePreferences.SecureEditor editor = preferences.editor;
                    // usePin and the pin are committed together, and the checkbox is ticked only
                    // after a successful commit.
                    editor.putBoolean("usePin", true);
                    editor.putString("pin", pin);
                    if (!editor.commit()) {
                        Toast.makeText(activity.getApplicationContext(), R.string.UnknownErrorUnableToSavePin, 1).show();
                        return;
                    }
                    activity.usePinPreference.setChecked(true);
                    return;
                }
                Toast.makeText(activity.getApplicationContext(), R.string.pin_not_match, 1).show();
            }
        });
        return pinSetupDialog;
    }

    @Override // android.app.Activity
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // This item id goes through onBackPressed, which also cancels PIN entry. The superclass
        // still receives every item.
        if (menuItem.getItemId() == 16908332) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override // android.app.Activity
    protected final void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override // android.preference.Preference.OnPreferenceChangeListener
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        if (preference != null && !StringUtils.isNullOrEmpty(preference.getKey())) {
            // usePin never toggles directly. Turning it on opens setup (2), and turning it off
            // asks for the PIN (4) with all flags cleared. The dialog callbacks then tick or
            // untick the box.
            if (preference.equals(this.usePinPreference)) {
                if (Boolean.TRUE.equals(newValue)) {
                    this.changingPassword = false;
                    removeDialog(2);
                    showDialog(2);
                } else {
                    this.useOnStart = false;
                    this.useOnCommand = false;
                    this.changingPassword = false;
                    removeDialog(4);
                    showDialog(4);
                }
                return false;
            }
            // Only turning these off needs the PIN. Turning them on falls through to the generic
            // save below.
            if (preference.equals(this.pinOnStartPreference) && !Boolean.TRUE.equals(newValue)) {
                this.useOnCommand = false;
                this.changingPassword = false;
                this.useOnStart = true;
                removeDialog(4);
                showDialog(4);
                return false;
            }
            if (preference.equals(this.pinOnCommandPreference) && !Boolean.TRUE.equals(newValue)) {
                this.useOnCommand = true;
                this.changingPassword = false;
                this.useOnStart = false;
                removeDialog(4);
                showDialog(4);
                return false;
            }
            // The team radio never changes by itself. For example, with current team 7, choosing
            // "7" returns false and shows nothing, while "9" shows dialog 10 and starts
            // ChangeTeamTask.
            if (preference.equals(this.currentTeamPreference)) {
                String currentTeamId = String.valueOf(InstanceManager.getSelectedInstance().getCurrentTeam());
                if ((newValue instanceof String) && !newValue.equals(currentTeamId)) {
                    showDialog(10);
                    TaskExecutor.execute(new ChangeTeamTask((String) newValue, getApplicationContext(), new DialogDismissCallback(this)), new Void[0]);
                    return false;
                }
                return false;
            }
            // Turning fingerprint on is checked in order: hardware, a secure lock screen, then
            // enrolled fingerprints. Each failure shows its own dialog and rejects the change.
            // Turning it off skips these checks.
            CheckBoxPreference checkBoxPreference = this.fingerprintPreference;
            if (checkBoxPreference != null && preference.equals(checkBoxPreference) && Boolean.TRUE.equals(newValue)) {
                AuthListener authListener = this.fingerprintManager;
                if (authListener == null || !authListener.isHardwareDetected()) {
                    showDialog(7);
                    return false;
                }
                if (!this.fingerprintManager.isKeyguardSecure()) {
                    showDialog(6);
                    return false;
                }
                if (!this.fingerprintManager.hasEnrolledFingerprints()) {
                    showDialog(8);
                    return false;
                }
            }
            // Any other change is stored as the string form of the new value under the
            // preference's key. The commit result decides whether the widget accepts it.
            SecurePreferences.SecureEditor editor = PcMonitorApp.getPreferences().editor;
            editor.putString(preference.getKey(), newValue.toString());
            boolean commit = editor.commit();
            // Edit-text rows also have their text and summary set by hand once the commit
            // succeeds.
            if (commit && (preference instanceof EditTextPreference)) {
                EditTextPreference editTextPreference = (EditTextPreference) preference;
                editTextPreference.setText(newValue.toString());
                editTextPreference.setSummary(newValue.toString());
                // A blank device name is shown as the device model, while the blank value itself
                // stays stored. For example, typing only spaces shows Build.MODEL.
                if (preference.getKey().equalsIgnoreCase("devname") && newValue.toString().trim().isEmpty()) {
                    editTextPreference.setText(Build.MODEL);
                    editTextPreference.setSummary(Build.MODEL);
                }
                // When the selected instance has no chat name, the chat name row mirrors the
                // device name with placeholders replaced.
                if (preference.getKey().equalsIgnoreCase("devname")) {
                    String chatName = InstanceManager.getSelectedInstance().getChatName();
                    if (chatName == null || chatName.trim().isEmpty()) {
                        this.chatNamePreference.setText(ResourceUtils.replacePlaceholders(getApplicationContext(), editTextPreference.getText()));
                        this.chatNamePreference.setSummary(ResourceUtils.replacePlaceholders(getApplicationContext(), editTextPreference.getText()));
                    }
                }
                // A blank chat name is shown as the device name row's current text.
                if (preference.getKey().equalsIgnoreCase("chatname") && newValue.toString().trim().isEmpty()) {
                    editTextPreference.setText(this.devNamePreference.getText());
                    editTextPreference.setSummary(this.devNamePreference.getText());
                }
            }
            // A theme change asks for a restart after the new value has been committed.
            if (preference.equals(this.themePreference)) {
                showDialog(5);
            }
            return commit;
        }
        return false;
    }

    @Override // android.preference.PreferenceActivity
    public final boolean onPreferenceTreeClick(PreferenceScreen preferenceScreen, Preference preference) {
        // Rows without a key do nothing here. Each keyed row still reaches the superclass after
        // its own action.
        if (StringUtils.isNullOrEmpty(preference.getKey())) {
            return false;
        }
        if (preference.getKey().equals("manage_instances")) {
            MvvmSecondActivity.launch(this, ManageInstancesFragment.class, new Bundle(), 0);
        } else if (preference.getKey().equalsIgnoreCase("account_details")) {
            Bundle bundle = new Bundle();
            // The account screen gets the selected instance id inside a bundle passed as the ARGS
            // extra. SecondActivity is told which fragment to host through the newFragmentId
            // extra.
            bundle.putString("instance_id", InstanceManager.getSelectedInstanceId());
            Intent intent = new Intent(this, SecondActivity.class);
            intent.putExtra("newFragmentId", AccountFragment.class);
            intent.putExtra("ARGS", bundle);
            startActivityForResult(intent, 0);
        } else if (preference.getKey().equals("sign_out")) {
            // Removing the dialog first forces the confirmation to be rebuilt with the current
            // instance URL.
            removeDialog(1);
            showDialog(1);
        } else if (preference.getKey().equalsIgnoreCase("logo")) {
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse(getString(R.string.url_go_to_website))));
        } else if (preference.getKey().equalsIgnoreCase("changePin")) {
            // Asks for the current PIN (4). The flag makes a correct entry go on to new-PIN setup,
            // and it is checked before the other two flags.
            this.changingPassword = true;
            removeDialog(4);
            showDialog(4);
        } else if (preference.getKey().equalsIgnoreCase("feature")) {
            // When a feature request URL is configured, the in-app form opens. Otherwise an email
            // to the brand address is composed, and a short toast appears if no app can handle it.
            AppSettings appSettings = InstanceManager.getSelectedInstance().getAppSettings();
            if (!TextUtils.isEmpty(appSettings != null ? appSettings.getRequestFeatureURL() : null)) {
                Intent intent2 = new Intent(this, SecondActivity.class);
                intent2.putExtra("newFragmentId", FeatureRequestFragment.class);
                startActivityForResult(intent2, 0);
            } else {
                Intent intent3 = new Intent("android.intent.action.SEND");
                intent3.setType("plain/text");
                intent3.putExtra("android.intent.extra.EMAIL", new String[]{getResources().getString(R.string.brand_email_address)});
                intent3.putExtra("android.intent.extra.SUBJECT", getString(R.string.FeatureRequest));
                try {
                    startActivityForResult(intent3, 0);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getApplicationContext(), R.string.no_email_clients, 0).show();
                }
            }
        } else if (preference.getKey().equalsIgnoreCase("moreInfo")) {
            Intent intent4 = new Intent(this, AppInfoActivity.class);
            intent4.putExtra("key_url", getString(R.string.url_info));
            startActivityForResult(intent4, 0);
        } else if (preference.getKey().equalsIgnoreCase("news")) {
            Intent intent5 = new Intent(this, SecondActivity.class);
            intent5.putExtra("newFragmentId", NewsPage.class);
            startActivityForResult(intent5, 0);
        } else if (preference.getKey().equalsIgnoreCase("notification_settings")) {
            // Opens the system notification settings for this package. This row only exists from
            // API 26.
            Intent intent6 = new Intent("android.settings.APP_NOTIFICATION_SETTINGS");
            intent6.putExtra("android.provider.extra.APP_PACKAGE", getPackageName());
            startActivity(intent6);
        } else if (preference.getKey().equalsIgnoreCase("changeNotifications")) {
            Intent intent7 = new Intent(this, SecondActivity.class);
            intent7.putExtra("newFragmentId", RingtoneSettingsFragment.class);
            startActivityForResult(intent7, 0);
        } else if (preference.getKey().equalsIgnoreCase("legal")) {
            startActivityForResult(new Intent(this, LegalActivity.class), 0);
        } else if (preference.getKey().equalsIgnoreCase("follow")) {
            Intent intent8 = new Intent("android.intent.action.VIEW");
            intent8.setData(Uri.parse(getString(R.string.twitter_follow_url)));
            startActivity(intent8);
        } else if (preference.getKey().equalsIgnoreCase("chat")) {
            // Intercom messenger and help center. These rows remain only when onCreate kept them.
            Intercom.client().displayMessenger();
        } else if (preference.getKey().equalsIgnoreCase("help_center")) {
            Intercom.client().displayHelpCenter();
        } else if (preference.getKey().equals("referrals")) {
            MvvmSecondActivity.launch(this, ReferralsFragment.class, new Bundle(), 0);
        } else if (preference.getKey().equals("psa")) {
            MvvmSecondActivity.launch(this, PsaLoginFragment.class, new Bundle(), 0);
        }
        return super.onPreferenceTreeClick(preferenceScreen, preference);
    }

    @Override // android.preference.PreferenceActivity, android.app.Activity
    protected final void onRestoreInstanceState(Bundle bundle) {
        super.onRestoreInstanceState(bundle);
        // Restores the PIN dialog flags saved in onSaveInstanceState. Each defaults to false.
        this.changingPassword = bundle.getBoolean("changingPassword", false);
        this.useOnStart = bundle.getBoolean("useOnStart", false);
        this.useOnCommand = bundle.getBoolean("useOnCommand", false);
    }

    @Override // android.app.Activity
    protected final void onResume() {
        super.onResume();
        // Refreshes every row from the stored values and the selected instance, so changes made on
        // screens opened from here show up on return.
        resumed = true;
        SecureSettings preferences = PcMonitorApp.getPreferences();
        loadInstanceInfo();
        // The signed-in state uses the identity of the currently selected instance.
        boolean signedIn = this.instanceId != null && !this.instanceId.isEmpty() && this.instanceName != null && !this.instanceName.isEmpty();
        InstanceSettings selectedInstance = InstanceManager.getSelectedInstance();
        // The logo row shows only when the instance has a positive logo version and a non-empty
        // logo. Otherwise it is removed from the screen.
        if (selectedInstance.getCustomLogoVersion() <= 0 || StringUtils.isNullOrEmpty(selectedInstance.getCustomLogo())) {
            getPreferenceScreen().removePreference(this.customLogoPreference);
        } else {
            this.customLogoPreference.loadLogo(selectedInstance.getCustomLogo());
        }
        // Account details, sign out and the PIN option need a signed-in identity.
        this.accountDetailsPreference.setEnabled(signedIn);
        this.signOutPreference.setEnabled(signedIn);
        this.usePinPreference.setEnabled(signedIn);
        this.usePinPreference.setEnabled(signedIn);
        TwoStatePreference twoStatePreference = this.usePinPreference;
        SecurePreferences securePreferences = preferences.preferences;
        // The PIN checkboxes show the stored flags. This undoes any rejected toggle still shown,
        // because onPreferenceChange returned false for it.
        twoStatePreference.setChecked(preferences.preferences.getBoolean("usePin", false));
        this.pinOnCommandPreference.setChecked(securePreferences.getBoolean("pinOnCommand", false));
        this.pinOnStartPreference.setChecked(securePreferences.getBoolean("pinOnStart", false));
        if (this.fingerprintPreference != null) {
            boolean useFingerprint = securePreferences.getBoolean("use_fingerprint", false);
            TwoStatePreference twoStatePreference2 = this.fingerprintPreference;
            // The box is ticked only when the option is stored as on and the fingerprint manager
            // reports ready.
            boolean fingerprintChecked = useFingerprint && this.fingerprintManager != null && this.fingerprintManager.isReady();
            twoStatePreference2.setChecked(fingerprintChecked);
            // While the option is on, the summary first warns about a missing secure lock screen,
            // then about missing enrolled fingerprints, and otherwise shows the plain text.
            if (useFingerprint) {
                AuthListener authListener = this.fingerprintManager;
                if (authListener != null) {
                    if (!authListener.isKeyguardSecure()) {
                        this.fingerprintPreference.setSummary(R.string.setting_use_fingerprint_summary_no_keyguard);
                    } else if (!this.fingerprintManager.hasEnrolledFingerprints()) {
                        this.fingerprintPreference.setSummary(R.string.setting_use_fingerprint_summary_no_fingerprint);
                    } else {
                        this.fingerprintPreference.setSummary(R.string.setting_use_fingerprint_summary);
                    }
                } else {
                    this.fingerprintPreference.setSummary(R.string.setting_use_fingerprint_summary);
                }
            } else {
                this.fingerprintPreference.setSummary(R.string.setting_use_fingerprint_summary);
            }
        }
        // The device name falls back to the model when unset or blank. The chat name falls back to
        // that device name, and only the chat name has its placeholders replaced.
        String devName = securePreferences.getString("devname", null);
        if (devName == null || devName.trim().isEmpty()) {
            devName = Build.MODEL;
        }
        this.devNamePreference.setText(devName);
        this.devNamePreference.setSummary(devName);
        String chatName = securePreferences.getString("chatname", null);
        if (chatName == null || chatName.trim().isEmpty()) {
            this.chatNamePreference.setText(ResourceUtils.replacePlaceholders(getApplicationContext(), devName));
            this.chatNamePreference.setSummary(ResourceUtils.replacePlaceholders(getApplicationContext(), devName));
        } else {
            this.chatNamePreference.setSummary(ResourceUtils.replacePlaceholders(getApplicationContext(), chatName));
            this.chatNamePreference.setText(ResourceUtils.replacePlaceholders(getApplicationContext(), chatName));
        }
        // Uses the same default index 1 as the theme summary.
        this.themePreference.setValueIndex(securePreferences.getInt("deviceTheme", 1));
        this.vibratePreference.setChecked(securePreferences.getBoolean("vibrateOnNotifications", false));
        // The version info gets true as its second argument only when the instance enables FIPS
        // compliance and the native layer reports FIPS as enabled.
        this.findPreference("setting_version").setSummary(AppSystemUtils.getAppVersionInfo(this, InstanceManager.getSelectedInstance().isEnableFipsCompliance() && NativeBridge.INSTANCE.isFipsEnabled()));
        this.findPreference("installationId").setSummary(ComputerMonitorClient.getDeviceId(this));
        updatePsaVisibility();
        this.manageInstancesPreference.setSummary(((InstanceSettings) InstanceManager.getSelectedInstanceState().getValue()).getUrlValue());
        Integer currentTeam = InstanceManager.getSelectedInstance().getCurrentTeam();
        List<Team> teams = PcMonitorApp.getTeams();
        // With no teams known, the team row is removed only when there is also no current team.
        // With a current team, the row is left as it was.
        if (teams == null || teams.isEmpty()) {
            if (currentTeam != null) {
                return;
            }
            this.accountsCategory.removePreference(this.currentTeamPreference);
            return;
        }
        // With a single team, only its name is shown, plus the Default suffix when it is the
        // default, for example "Ops (Default)". The row gets no change listener in this case.
        String defaultSuffix = " (" + getString(R.string.Default) + ")";
        if (teams.size() == 1) {
            StringBuilder sb = new StringBuilder();
            sb.append(teams.get(0).getName());
            sb.append(!teams.get(0).isDefault() ? "" : defaultSuffix);
            this.currentTeamPreference.setSummary(sb.toString());
            return;
        }
        // With several teams, display names are paired with team ids as strings, and the current
        // team's index is selected, or 0 when none matches. For example, teams 3 "Ops" (default)
        // and 5 "Dev" with current team 5 give entries "Ops (Default)" and "Dev", values "3" and
        // "5", index 1 and summary "Dev".
        String[] entries = new String[teams.size()];
        String[] entryValues = new String[teams.size()];
        int selectedIndex = 0;
        for (int index = 0; index < teams.size(); index++) {
            Integer teamId = teams.get(index).getId();
            entries[index] = teams.get(index).getName() + (teams.get(index).isDefault() ? defaultSuffix : "");
            entryValues[index] = String.valueOf(teamId);
            if (teamId.equals(currentTeam)) {
                this.currentTeamPreference.setSummary(entries[index]);
                selectedIndex = index;
            }
        }
        this.currentTeamPreference.setEntries(entries);
        this.currentTeamPreference.setEntryValues(entryValues);
        this.currentTeamPreference.setValueIndex(selectedIndex);
        this.currentTeamPreference.setEnabled(true);
        // Only this branch makes the activity the team row's listener, so team changes are handled
        // only when there is a choice to make.
        this.currentTeamPreference.setOnPreferenceChangeListener(this);
    }

    @Override // android.app.Activity
    public final Object onRetainNonConfigurationInstance() {
        // Hands the PIN lock manager to the recreated activity, which picks it up in onCreate.
        return this.instanceHelper;
    }

    @Override // android.app.Activity
    protected final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Saves the PIN dialog flags so a recreated PIN check acts the same way, along with the
        // PIN lock manager's own state.
        bundle.putBoolean("changingPassword", this.changingPassword);
        bundle.putBoolean("useOnStart", this.useOnStart);
        bundle.putBoolean("useOnCommand", this.useOnCommand);
        this.instanceHelper.onSaveInstanceState(bundle);
    }

    @Override // android.app.Activity
    protected final void onStart() {
        super.onStart();
        // PIN entry is shown each time the screen becomes visible and dismissed again in onStop.
        this.instanceHelper.showPinEntry();
        // Gives the referrals row the gift icon tinted with the primary color.
        IconBuilder iconBuilder = IconBuilder.from(this);
        iconBuilder.icon(R.drawable.gift);
        iconBuilder.color(R.color.primary_color);
        Drawable icon = iconBuilder.build();
        this.referralsPreference.setFrameIcon(icon);
    }

    @Override // android.app.Activity
    protected final void onStop() {
        super.onStop();
        this.instanceHelper.dismissPin();
    }

    /**
     * Calls removeApiAccess off the main thread. Then, on the main thread, it removes the progress
     * dialog and either shows an error toast or clears the PSA username and hides the integrations
     * section. The activity is held weakly so the task does not keep a finished activity alive.
     */
    static final class SignOutTask extends AsyncTask<Void, Void, Void> {
        private final WeakReference<SettingsActivity> activityRef;
        private ComputerMonitorClient signOutRequest;

        public SignOutTask(SettingsActivity settingsActivity) {
            this.activityRef = new WeakReference<>(settingsActivity);
        }

        @Override // android.os.AsyncTask
        protected final Void doInBackground(Void[] params) {
            // No request is made when the activity is already gone.
            if (this.activityRef.get() != null) {
                this.signOutRequest = new ComputerMonitorClient(this.activityRef.get().getApplicationContext());
                this.signOutRequest.removeApiAccess();
                return null;
            }
            return null;
        }

        @Override // android.os.AsyncTask
        protected final void onPostExecute(Void result) {
            // The result steps run only while the activity still exists.
            SettingsActivity settingsActivity = this.activityRef.get();
            if (settingsActivity != null) {
                settingsActivity.removeDialog(10);
                // A non-null error message means sign-out failed, and the stored settings are left
                // untouched.
                if (this.signOutRequest.getErrorMessage() != null) {
                    ToastUtils.show(settingsActivity, R.string.error_sign_out_attempt);
                    return;
                }
                // Clearing the username and saving the settings back makes updatePsaVisibility
                // remove the integrations category.
                AppSettings appSettings = InstanceManager.getSelectedInstance().getAppSettings();
                if (appSettings != null) {
                    appSettings.setPsaLoggedInUsername(null);
                    InstanceManager.getSelectedInstance().setAppSettings(appSettings);
                }
                settingsActivity.updatePsaVisibility();
            }
        }
    }
}
