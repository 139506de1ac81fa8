/*
 * Hosts an EnterCredentialsFragment under a title-less branded theme and reports result code 1531
 * unless a later setResult replaces it. The layout's back button just runs the normal back
 * handling. The fragment is added only on a fresh start, because after recreation the fragment
 * manager restores it itself.
 */
package com.prilatix.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import com.prilatix.R;
import com.prilatix.ui.fragments.EnterCredentialsFragment;

public class EnterCredentialsActivity extends AppCompatActivity {

    private View backButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setResult(1531);
        setTheme(R.style.Theme2_Brand_Light_Base);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        super.onCreate(savedInstanceState);

        setContentView(R.layout.enter_credentials_activity);

        EnterCredentialsActivity that = this;
        backButton = findViewById(R.id.backButton);
        backButton.setOnClickListener((v) -> that.goBack(v));

        if (savedInstanceState == null) {
            EnterCredentialsFragment enterCredentialsFragment = new EnterCredentialsFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.enter_credentials_fragment, enterCredentialsFragment).commit();
        }
    }

    private void goBack(View v) {
        onBackPressed();
    }
}
