/*
 * Start screen whose behaviour depends on which welcome layout is inflated. If the layout has a
 * main_fragment container, the credentials form is embedded and the activity registers as an
 * account data listener while resumed; otherwise an existing-account button is wired up instead.
 * The logo gets a click listener in both cases. The screen reports 1531 by default and closes
 * itself with code 0 when an activity it started returns 0.
 */
package com.prilatix.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.prilatix.R;
import com.prilatix.data.AccountDataListener;
import com.prilatix.data.DataListener;
import com.prilatix.data.DataListeners;
import com.prilatix.ui.fragments.EnterCredentialsFragment;

public class WelcomeActivity extends AppCompatActivity implements AccountDataListener {

    private boolean mainFragmentPresent;

    private Button existingAccountButton;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 0 is the platform's RESULT_CANCELED value; any other code, including the
        // 1531 that the credential screens set by default, keeps this screen open.
        if (resultCode == 0) {
            setResult(0);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        
        setTheme(R.style.Theme2_Brand_Light_Base);
        
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        
        setResult(1531);

        setContentView(R.layout.welcome);

        // The layout with a fragment container shows the credentials form in place
        if (findViewById(R.id.main_fragment) != null) {

            this.mainFragmentPresent = true;
            if (savedInstanceState == null) {

            	EnterCredentialsFragment enterCredentialsFragment = new EnterCredentialsFragment();
                getSupportFragmentManager().beginTransaction().a(R.id.main_fragment, enterCredentialsFragment).b();
            }
        } 
        else {
            this.mainFragmentPresent = false;

            this.existingAccountButton = (Button) findViewById(R.id.existing_account_btn);
            this.existingAccountButton.setOnClickListener(new ExistingAccountClickListener(this));
        }

        findViewById(R.id.logo_tv).setOnClickListener(new LogoClickListener(this));
    }

    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
    }

    @Override
    protected void onResume() {
        if (this.mainFragmentPresent) {
            // Registration happens only in the embedded layout and is undone in onPause, so the
            // listener is registered only while the screen is resumed.
            DataListeners.register(new DataListener[] {this});
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        if (this.mainFragmentPresent) {
            DataListeners.unregister(new DataListener[] {this});
        }

        super.onPause();
    }

    static void startForResult(WelcomeActivity activity, Class activityClass) {
        // Request code 0 is passed, and onActivityResult does not check it.
        activity.startActivityForResult(new Intent(activity, activityClass), 0);
    }
}
