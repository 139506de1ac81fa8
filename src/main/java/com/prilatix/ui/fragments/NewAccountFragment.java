/*
 * Collects the new account form, checks the fields in a fixed order and shows the first failure in
 * an error dialog. If every check passes, the values go into a Bundle that restarts the account
 * loader, and a loading dialog is shown. The loader's String result reaches onLoadFinished, which
 * hands it to AccountLoadResultRunnable only while the resumed flag is set.
 * saveCredentialsAndFinish writes the username and password to preferences, requests a login and
 * finishes the hosting activity. The error texts are static and shared by every instance.
 */
package com.prilatix.ui.fragments;

import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.prilatix.AppPreferences;
import com.prilatix.PcMonitorApp;
import com.prilatix.PreferencesEditor;
import com.prilatix.R;
import com.prilatix.ui.DialogsHelper;

import java.util.regex.Pattern;

public class NewAccountFragment extends Fragment implements LoaderManager.LoaderCallbacks
{
    EditText usernameField;
    EditText passwordField;
    private EditText confirmPasswordField;
    private EditText emailField;
    private EditText nameField;
    private CheckBox acceptTermsCheckBox;

    /**
     * Loaded together on the first onCreateView, while usernameError is still null, and then
     * reused by later instances. They keep the text resolved from the resources at that first
     * load.
     */
    private static String usernameError, passwordError, passwordMismatchError, emailError, nameError, termsError;
    private static String creatingMessage;
    static String errorTitle;
    private static final Pattern emailPattern = Pattern.compile("^[A-Z0-9._%+-]+@[A-Z0-9.-]+\\.[A-Z]{2,6}$", Pattern.CASE_INSENSITIVE);
    private static final InputFilter usernameFilter = new UsernameInputFilter();

    /**
     * String.hashCode is fixed by the Java spec, so the id is the same on every run, and
     * initLoader and restartLoader use the same loader.
     */
    static final int loaderId = new String("NewAccountFragment").hashCode();

    /** Opens the terms of service in a browser. */
    static void openTerms(NewAccountFragment fragment)
    {
        // Needs the fragment to be attached, because getActivity() returns null once it is
        // detached.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.company.example/terms"));
        fragment.getActivity().startActivity(intent);
    }

    /** Stores the credentials of the created account and closes the screen. */
    static void saveCredentialsAndFinish(NewAccountFragment fragment)
    {
        PcMonitorApp.getPreferences();
        PreferencesEditor editor = AppPreferences.edit();
        // Stores the text exactly as typed, untrimmed, although the length checks in createAccount
        // trim it.
        editor.putString("username", fragment.usernameField.getText().toString());
        editor.putString("password", fragment.passwordField.getText().toString());
        editor.putBoolean("customUrl", false);
        // The values are committed before reloadSettings and setShouldLogin run.
        editor.commit();
        PcMonitorApp.reloadSettings();
        ((PcMonitorApp) fragment.getActivity().getApplication()).setShouldLogin(true);
        // A result code of 0 is Activity.RESULT_CANCELED.
        fragment.getActivity().setResult(0);
        fragment.getActivity().finish();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // With a null parent, the layout params on the layout's root element are not applied
        // against the container.
        final View view = inflater.inflate(R.layout.new_account, null);

        // The eight strings are always set together, so checking usernameError alone is enough.
        if (usernameError == null)
        {
            Resources res = getResources();
            usernameError = res.getString(R.string.username_create_invalid);
            passwordError = res.getString(R.string.password_create_invalid);
            passwordMismatchError = res.getString(R.string.password_create_not_match);
            emailError = res.getString(R.string.email_create_invalid);
            nameError = res.getString(R.string.name_create_invalid);
            errorTitle = res.getString(R.string.error);
            creatingMessage = res.getString(R.string.account_creating);
            termsError = res.getString(R.string.terms_invalid);
        }

        usernameField = (EditText) view.findViewById(R.id.username_et);
        // setFilters replaces any filters the layout declared on this field.
        usernameField.setFilters(new InputFilter[] {usernameFilter});

        passwordField = (EditText) view.findViewById(R.id.password_et);
        confirmPasswordField = (EditText) view.findViewById(R.id.confirm_password_et);
        emailField = (EditText) view.findViewById(R.id.email_et);
        nameField = (EditText) view.findViewById(R.id.name_et);
        acceptTermsCheckBox = (CheckBox) view.findViewById(R.id.accept_terms_cb);

        view.findViewById(R.id.terms_tv).setOnClickListener(new TermsLinkClickListener(NewAccountFragment.this));
        ((Button) view.findViewById(R.id.create_btn)).setOnClickListener(new CreateAccountClickListener(NewAccountFragment.this));

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        // If no loader exists yet, onCreateLoader receives this empty Bundle, so all four of its
        // values are null. If a loader survives a configuration change, it is reconnected instead
        // of being created again.
        getLoaderManager().initLoader(loaderId, new Bundle(), this);
    }

    /**
     * The first failed check wins. For example, a 3-character username reports usernameError even
     * if the password is also too short. Email is not trimmed, so a trailing space fails the
     * pattern.
     */
    protected final void createAccount()
    {
        String error = null;

        String username = usernameField.getText().toString();
        String password = passwordField.getText().toString();
        String confirmPassword = confirmPasswordField.getText().toString();
        String email = emailField.getText().toString();
        String name = nameField.getText().toString();

        // Counts length after trimming. For example, "  user1  " trims to 5 characters and fails.
        if (username.trim().length() < 8)
        {
            error = usernameError;
        }
        else if (password.trim().length() < 10)
        {
            error = passwordError;
        }
        else if (!password.equals(confirmPassword))
        {
            error = passwordMismatchError;
        }
        else if (email == null || !emailPattern.matcher(email).matches())
        {
            error = emailError;
        }
        else if (name.trim().length() == 0)
        {
            error = nameError;
        }
        else if (!acceptTermsCheckBox.isChecked())
        {
            error = termsError;
        }

        if (error != null)
        {
            DialogsHelper.showMessage(getFragmentManager(), errorTitle, error);
        }
        else
        {
            Bundle args = new Bundle();
            args.putString("username", username);
            args.putString("password", password);
            args.putString("email", email);
            args.putString("name", name);

            DialogsHelper.showLoading(getFragmentManager(), creatingMessage);
            // restartLoader replaces any running loader with one built from these args.
            // onContentChanged makes a started loader force a new load.
            getLoaderManager().restartLoader(loaderId, args, this).onContentChanged();
        }
    }

    /**
     * Set true in onStart and onResume, and false in onPause and onSaveInstanceState.
     * onLoadFinished ignores any result that arrives while it is false.
     */
    private boolean resumed = false;

    @Override
    public void onStart()
    {
        resumed = true;
        super.onStart();
    }

    @Override
    public void onResume()
    {
        resumed = true;
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        resumed = false;
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onPause()
    {
        resumed = false;
        super.onPause();
    }

    @Override
    public Loader onCreateLoader(int id, Bundle args)
    {
        // These four values are null when the call comes from initLoader's empty Bundle.
        String username = args.getString("username");
        String password = args.getString("password");
        String email = args.getString("email");
        String name = args.getString("name");

        return new CreateAccountLoader(this, getActivity(), username, password, email, name);
    }

    @Override
    public void onLoaderReset(Loader loader)
    {
    }

    @Override
    public void onLoadFinished(Loader loader, Object data)
    {
        String error = (String)data;

        // The Handler uses the looper of the calling thread, so the result is handled in a later
        // message rather than inside the loader callback. This lets the runnable change fragments.
        if (resumed)
        {
            new Handler().post(new AccountLoadResultRunnable(this, error));
        }
    }
}
