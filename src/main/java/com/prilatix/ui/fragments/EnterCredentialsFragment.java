/*
 * A login screen that collects a username, a password and an optional custom server address. It
 * checks the input locally, then runs CredentialsLoader through the LoaderManager while
 * DialogsHelper shows a blocking loading dialog. The loader's String result is posted to
 * LoginResultRunnable, but only while the fragment is active, that is between onStart or onResume
 * and onPause or onSaveInstanceState. saveAndFinish stores the entered values in settings, marks
 * the app logged in and finishes the activity. Localized messages are loaded once into static
 * fields shared by all instances.
 */
package com.prilatix.ui.fragments;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.prilatix.AppSettings;
import com.prilatix.PcMonitorApp;
import com.prilatix.PreferencesEditor;
import com.prilatix.R;
import app.text.StringUtils;
import com.prilatix.ui.DialogsHelper;

public class EnterCredentialsFragment extends Fragment implements LoaderManager.LoaderCallbacks, TextView.OnEditorActionListener {
    /**
     * The id is the hash of a fixed string, so it is the same on every run. Both initLoader and
     * restartLoader use it, so there is only one credentials loader.
     */
    static final int loaderId; 
    static String errorTitle;
    private Loader loader;
    private static String validatingAccountMsg;
    private EditText usernameEdit;
    private EditText passwordEdit;
    private CheckBox customServerCheck;
    private EditText customServerEdit;
    private Button loginButton;
    private static String usernameInvalidMsg;
    private static String passwordInvalidMsg;
    private static String enterpriseServerInvalidMsg;
    static String dedicatedServerTitle;
    static String dedicatedServerMessage;
    /**
     * This gates delivery of loader results: it is true only between onStart or onResume and
     * onPause or onSaveInstanceState.
     */
    boolean active;
    
    static {
        loaderId = "EnterCredentialsFragment".hashCode();
    }
    
    public EnterCredentialsFragment() {
        super();
        this.active = false;
    }

    /**
     * The result is posted to a Handler on the current thread's looper, so it is handled after
     * this callback returns. Results arriving while the fragment is inactive are dropped.
     */
    public void onLoadFinished(Loader loader, Object data) {
        String error = (String)data;
        if(this.active) {
            new Handler().post(new LoginResultRunnable(this, error));
        }
    }
    
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View ret = inflater.inflate(R.layout.enter_credentials, null);
        // Checking one message for null loads the whole set once per process.
        if(EnterCredentialsFragment.usernameInvalidMsg == null) {
            Resources r = this.getResources();
            EnterCredentialsFragment.usernameInvalidMsg = r.getString(R.string.username_invalid);
            EnterCredentialsFragment.passwordInvalidMsg = r.getString(R.string.password_invalid);
            EnterCredentialsFragment.validatingAccountMsg = r.getString(R.string.validating_account);
            EnterCredentialsFragment.errorTitle = r.getString(R.string.error);
            EnterCredentialsFragment.dedicatedServerTitle = r.getString(R.string.dedicated_server_title);
            EnterCredentialsFragment.dedicatedServerMessage = r.getString(R.string.dedicated_server_message);
            EnterCredentialsFragment.enterpriseServerInvalidMsg = r.getString(R.string.enterprise_server_invalid);
        }
        this.usernameEdit = (EditText)ret.findViewById(R.id.username_et);
        this.passwordEdit = (EditText)ret.findViewById(R.id.password_et);
        this.customServerCheck = (CheckBox)ret.findViewById(R.id.custom_server_cb);
        this.customServerEdit = (EditText)ret.findViewById(R.id.custom_server_et);
        this.loginButton = (Button)ret.findViewById(R.id.login_btn);
        this.loginButton.setOnClickListener(new LoginClickListener(this));
        this.customServerCheck.setOnCheckedChangeListener(new CustomServerCheckListener(this));
        this.passwordEdit.setOnEditorActionListener(this);
        this.customServerEdit.setOnEditorActionListener(this);
        // Sets the server field's visibility and the password IME action from the checkbox's
        // initial state.
        this.updateServerFields();
        return ret;
    }
    
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first loader gets an empty bundle, so onCreateLoader receives null credentials. Real
        // values arrive only through restartLoader in submitCredentials.
        this.loader = this.getLoaderManager().initLoader(loaderId, new Bundle(), this);
    }
    
    final void submitCredentials() {
        String username = this.usernameEdit.getText().toString().trim();
        String password = this.passwordEdit.getText().toString();
        boolean customServer = this.customServerCheck.isChecked();
        String customPath = this.customServerEdit.getText().toString().trim();
        String err = null;
        // Username and password each need at least 6 characters after trimming. For example, a
        // password of " abcde " trims to 5 characters and fails, although an accepted password is
        // sent untrimmed.
        if(username.trim().length() < 6) {
            err = EnterCredentialsFragment.usernameInvalidMsg;
        }
        else if(password.trim().length() < 6) {
            err = EnterCredentialsFragment.passwordInvalidMsg;
        }
        else if(customServer && StringUtils.isEmpty(customPath)) {
            err = EnterCredentialsFragment.enterpriseServerInvalidMsg;
        }
        // Only the first failing check's message is shown, and nothing is sent to the loader.
        if(err != null) {
            DialogsHelper.showMessage(this.getFragmentManager(), EnterCredentialsFragment.errorTitle, err);
        }
        else {
            Bundle b = new Bundle();
            b.putString("username", username);
            b.putString("password", password);
            b.putBoolean("customUrl", customServer);
            b.putString("urlValue", customPath);
            DialogsHelper.showLoading(this.getFragmentManager(), EnterCredentialsFragment.validatingAccountMsg);
            // restartLoader replaces the loader with one built from the new credentials, and
            // onContentChanged asks it to load.
            this.loader = this.getLoaderManager().restartLoader(loaderId, b, this);
            this.loader.onContentChanged();
        }
    }
    
    final void updateServerFields() {
        boolean customServer = this.customServerCheck.isChecked();
        // 0 and 8 are View.VISIBLE and View.GONE.
        this.customServerEdit.setVisibility(customServer ? 0 : 8);
        if(customServer) {
            // With a custom server, the password key is IME "Next" (5) so focus moves on. Without
            // one it is "Go" (2), the action onEditorAction treats as submit.
            this.passwordEdit.setImeOptions(5);    
        }
        else {
            this.passwordEdit.setImeOptions(2);
            
        }
        if(this.passwordEdit.isFocused()) {
            // Re-applying the input type and restarting input makes the new IME action take effect
            int defInputType = this.passwordEdit.getInputType();
            this.passwordEdit.setInputType(defInputType);
            InputMethodManager imm = (InputMethodManager)this.getContext().getSystemService("input_method");
            if(imm != null) {
                imm.restartInput(this.passwordEdit);
            }
        }
    }
    
    public void onStart() {
        this.active = true;
        super.onStart();
    }
    
    /**
     * Re-syncs the fields with the checkbox, whose checked state may have been restored after
     * onCreateView ran.
     */
    public void onResume() {
        this.active = true;
        super.onResume();
        this.updateServerFields();
    }
    
    public void onSaveInstanceState(Bundle outState) {
        // Clearing active here means a loader result that arrives after state is saved is dropped,
        // not posted.
        this.active = false;
        super.onSaveInstanceState(outState);
    }
    
    public void onPause() {
        this.active = false;
        super.onPause();
    }

    /**
     * Reads the bundle passed to initLoader or restartLoader; missing keys give null strings and
     * false.
     */
    public Loader onCreateLoader(int id, Bundle data) {
        String username = data.getString("username");
        String password = data.getString("password");
        boolean customServer = data.getBoolean("customUrl");
        String customPath = data.getString("urlValue");
        return new CredentialsLoader(this, this.getActivity(), username, password, customServer, customPath);
    }
    
    /**
     * Stores the raw field text, so the username is saved untrimmed even though a trimmed copy was
     * sent. It then marks the app logged in and finishes the activity.
     */
    protected final void saveAndFinish() {
        PcMonitorApp.getPreferences();
        PreferencesEditor editor = AppSettings.edit();
        editor.putString("username", this.usernameEdit.getText().toString());
        editor.putString("password", this.passwordEdit.getText().toString());
        editor.putBoolean("customUrl", this.customServerCheck.isChecked());
        editor.putString("urlValue", this.customServerEdit.getText().toString());
        editor.commit();
        PcMonitorApp app = (PcMonitorApp)this.getActivity().getApplication();
        app.setLoggedIn(true);
        this.getActivity().setResult(0);
        this.getActivity().finish();
    }
    
    public void onLoaderReset(Loader data) {
    }
    
    /**
     * Only action 2 (IME "Go") submits. Other actions return false so the default handling, such
     * as moving focus on "Next", still happens.
     */
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        boolean handled = false;
        switch(actionId) {
            case 2: {
                this.submitCredentials();
                handled = true;
            }
        }
        return handled;
    }
}
