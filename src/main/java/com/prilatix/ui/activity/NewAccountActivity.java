/*
 * Hosts a NewAccountFragment in the same layout and container that the credentials screen uses,
 * with the same title-less theme and the default result code 1531. The fragment is created only
 * when there is no saved state, as the fragment manager restores it otherwise.
 */
package com.prilatix.ui.activity;

import android.os.Bundle;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import com.prilatix.R;
import com.prilatix.ui.fragments.NewAccountFragment;

public class NewAccountActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setResult(1531);
        
        setTheme(R.style.Theme2_Brand_Light_Base);
        
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.enter_credentials_activity);
        
        if (savedInstanceState == null) {
            NewAccountFragment signupFragment = new NewAccountFragment();
            getSupportFragmentManager().beginTransaction().a(R.id.enter_credentials_fragment, signupFragment).b();
        }
    }
}
