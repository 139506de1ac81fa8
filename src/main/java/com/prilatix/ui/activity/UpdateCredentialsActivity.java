/*
 * Hosts an UpdateCredentialsFragment and lets it veto leaving the screen. Both the system back key
 * and the layout's back button go through onBackPressed, which asks the fragment's
 * BackPressHandler before finishing. The fragment reference is set when the fragment is created
 * or, after recreation, found again by looking it up in the container.
 */
package com.prilatix.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import com.prilatix.R;
import com.prilatix.ui.fragments.BackPressHandler;
import com.prilatix.ui.fragments.UpdateCredentialsFragment;
import app.util3.ResourceUtils;

public class UpdateCredentialsActivity extends AppCompatActivity {

    private View backButton;
    private BackPressHandler credentialsFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The theme and window feature must be set before super.onCreate and setContentView to
        // take effect.
        setTheme(ResourceUtils.getThemeForActivity(this));
    	requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.update_credentials_activity);
        
        UpdateCredentialsActivity that = this;
        
        backButton = findViewById(R.id.backButton);
        backButton.setOnClickListener((v) -> { that.goBack(v); });

        if (savedInstanceState == null) {
            UpdateCredentialsFragment updateFragment = new UpdateCredentialsFragment();
            credentialsFragment = updateFragment;
            getSupportFragmentManager().beginTransaction().a(R.id.enter_credentials_fragment, updateFragment).b();
        } else {
            // After recreation the fragment manager has restored the fragment; take it back from there
            credentialsFragment = (BackPressHandler) getSupportFragmentManager().findFragmentById(R.id.enter_credentials_fragment);
        }
    }

    private void goBack(View v) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // With no fragment found the activity falls back to normal back behaviour; otherwise back
        // is ignored while allowBackPressed returns false.
        if (credentialsFragment == null || credentialsFragment.allowBackPressed()) {
           super.onBackPressed();
        }
    }
}
