/*
 * Shows the account preferences (username, password, custom-URL switch and URL value) from an XML
 * resource. It loads their stored values in onResume and writes each edit straight back through
 * the settings editor in onPreferenceChange. The values loaded in onResume are kept in fields so
 * that onPause can compare them with what is stored then and flag the settings as changed.
 * Lifecycle callbacks are forwarded to an ActivityLifecycleHelper, which is returned from
 * onRetainNonConfigurationInstance so that a configuration change reuses the same helper.
 */
package com.prilatix.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.view.MenuItem;

import com.prilatix.PcMonitorApp;
import com.prilatix.R;
import com.prilatix.settings.AppSettings;
import com.prilatix.settings.SettingsEditor;
import com.prilatix.ui.InfoDialog;
import com.prilatix.ui.activity.helper.ActivityLifecycleHelper;
import com.prilatix.util.ServerUrlHelper;
import app.util3.ResourceUtils;

public class AccountSettingsActivity extends PreferenceActivity implements Preference.OnPreferenceChangeListener {

	private ActivityLifecycleHelper lifecycleHelper;
	private EditTextPreference usernamePreference = null;
	private EditTextPreference passwordPreference = null;
	private EditTextPreference urlValuePreference = null;
	private CheckBoxPreference customUrlPreference = null;
	/**
	 * Snapshot of the settings taken in onResume; onPause compares the stored values against these
	 * fields to detect edits made while the screen was shown.
	 */
	private String username = null;
	private String password = null;
	private boolean customUrl = false;
	private String urlValue = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// The theme is set before super.onCreate so that it applies to the views created there.
		setTheme(ResourceUtils.getThemeForActivity(this));

		super.onCreate(savedInstanceState);

		addPreferencesFromResource(R.xml.account_settings);

		// Reuse the helper kept across a configuration change
		if (getLastNonConfigurationInstance() instanceof ActivityLifecycleHelper) {
			lifecycleHelper = (ActivityLifecycleHelper) getLastNonConfigurationInstance();
			// The retained helper still refers to the destroyed activity, so it is handed the new
			// instance.
			lifecycleHelper.attach(this);
		} else {
			lifecycleHelper = new ActivityLifecycleHelper(this, savedInstanceState);			
		}

		usernamePreference = (EditTextPreference) findPreference("username");
		usernamePreference.setOnPreferenceChangeListener(this);
		
		passwordPreference = (EditTextPreference) findPreference("password");
		passwordPreference.setOnPreferenceChangeListener(this);		
		
		customUrlPreference = (CheckBoxPreference) findPreference("customUrl");
		customUrlPreference.setOnPreferenceChangeListener(this);
		
		urlValuePreference = (EditTextPreference) findPreference("urlValue");
		urlValuePreference.setOnPreferenceChangeListener(this);
		
		// This runs on every onCreate, including recreation after a configuration change.
		InfoDialog.show(this, new AccountSettingsInfoListener(this), "Title", "Description", "jane.doe@host.example");
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		if (item.getItemId() == android.R.id.home) {
			// The home/up button acts like back, and the item is still passed on to super for its
			// own result.
			onBackPressed();
		}

		return super.onOptionsItemSelected(item);
	}
	
	protected void onStart() {
		super.onStart();
		lifecycleHelper.onStart();
	}
	
	public void onBackPressed() {
		// The helper is told before super.onBackPressed, which finishes the activity.
		lifecycleHelper.onBackPressed();
		super.onBackPressed();
	}
	
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		lifecycleHelper.onActivityResult(resultCode);
	}	
    
	public Object onRetainNonConfigurationInstance() {
		return lifecycleHelper;
	}
	
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		lifecycleHelper.onSaveInstanceState(outState);
	}	

	@SuppressWarnings("deprecation")
	protected void onResume() {
		super.onResume();
		
		AppSettings settings = PcMonitorApp.getSettings(this);
		
		username = settings.getUsername();
		usernamePreference.setText(username);
		usernamePreference.setSummary(username);
		
		password = settings.getPassword();
		// Each character is masked in the summary, so "abc" shows as "***"; a null password leaves
		// no summary.
		passwordPreference.setSummary((password == null) ? null : password.replaceAll(".", "*"));		
		
		customUrl = settings.isCustomUrl();
		customUrlPreference.setChecked(customUrl);
		
		urlValue = settings.getUrlValue();
		urlValuePreference.setText(urlValue);
		urlValuePreference.setSummary(urlValue);				
	}
	
	protected void onStop() {
		super.onStop();
		lifecycleHelper.onStop();
	}	
	
	final private int defaultValue = 1;
	
	// Marks the settings as changed when any account value differs from the one loaded in onResume
	protected void onPause() {
		super.onPause();
		
		AppSettings settings = PcMonitorApp.getSettings(this);
		
		String newUsername = settings.getUsername();
		// The comparison treats null as a value of its own, and the first difference found sets
		// the flag and returns, so later fields are not checked.
		if ((newUsername != null && !newUsername.equals(username)) || (newUsername == null && username != null)) {
			settings.setSettingsChanged(true);
			return;
		}
		
		String newPassword = settings.getPassword();
		if ((newPassword != null && !newPassword.equals(password)) || (newPassword == null && password != null)) {
			settings.setSettingsChanged(true);	
			return;
		}		

		boolean newCustomUrl = settings.isCustomUrl();
		if (customUrl != newCustomUrl) {
			settings.setSettingsChanged(true);
			return;
		} else if (!newCustomUrl) {
			return;
		}		
		
		String newUrlValue = settings.getUrlValue();
		// URL values are compared ignoring case, so "Host" to "host" is not flagged.
		if ((newUrlValue != null && !newUrlValue.equalsIgnoreCase(urlValue)) || (newUrlValue == null && urlValue != null)) {
			settings.setSettingsChanged(true);
			return;
		}		
	}
	
	@SuppressWarnings("deprecation")
	public boolean onPreferenceChange(Preference preference, Object newValue) {

		if ("customUrl".equalsIgnoreCase(preference.getKey())) {
			// Toggling the custom URL resets the server URL helper before the new value is stored.
			ServerUrlHelper.reset(getApplicationContext());
		}
		
		SettingsEditor ed = PcMonitorApp.getSettings(this).editor;
		
		String val = null;
		if (newValue != null) {
			// A checkbox value arrives as a Boolean and is stored as the string "true" or "false".
			val = newValue.toString();
		}
		
		if ((val != null) && 
				("username".equalsIgnoreCase(preference.getKey()) || "urlValue".equalsIgnoreCase(preference.getKey()))) {
			// Username and URL are trimmed, so " bob " is saved as "bob".
			val = val.trim();
		}
		
		ed.putString(preference.getKey(), val);
		
		// The commit result is returned to the framework, which keeps the new preference value
		// only when it is true; summaries are updated only after a successful commit.
		boolean result = ed.commit();
	
		if (result && preference instanceof EditTextPreference) {
			EditTextPreference value = (EditTextPreference) preference;
			if (value.getKey().equalsIgnoreCase("password")) {
				// A null or blank password shows an empty summary; anything else shows one star
				// per character.
				value.setSummary((val == null || val.trim().length() == 0) ? "" : val.replaceAll(".", "*"));				
			} else {
				value.setSummary(val);
			}
		}

		return result;
	}
}
