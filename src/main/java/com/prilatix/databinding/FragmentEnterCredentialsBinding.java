/*
 * Holds typed references to the views of an already inflated credentials screen. The constructor
 * is private, so callers must go through bind. bind looks up four children by ID, throws if any is
 * missing, and casts the root to ScrollView. The references are final, so a binding always points
 * at the views found at bind time.
 */
package com.prilatix.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilatix.R;

/** The views of layout fragment_enter_credentials, as the build's view binding would make them. */
public final class FragmentEnterCredentialsBinding implements ViewBinding {
    private final ScrollView rootView;
    public final LinearLayout instanceLayout;
    public final Button loginButton;
    public final TextView newUserTitle;
    public final EditText customServerEditText;

    private FragmentEnterCredentialsBinding(ScrollView rootView, LinearLayout instanceLayout, Button loginButton, TextView newUserTitle, EditText customServerEditText) {
        this.rootView = rootView;
        this.instanceLayout = instanceLayout;
        this.loginButton = loginButton;
        this.newUserTitle = newUserTitle;
        this.customServerEditText = customServerEditText;
    }

    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    public static FragmentEnterCredentialsBinding bind(View rootView) {
        // findChildViewById searches below rootView, not the root itself, and returns null when
        // the ID is absent.
        LinearLayout instanceLayout = ViewBindings.findChildViewById(rootView, R.id.instance_layout);
        Button loginButton = ViewBindings.findChildViewById(rootView, R.id.loginButton);
        TextView newUserTitle = ViewBindings.findChildViewById(rootView, R.id.newUserTitle);
        EditText customServerEditText = ViewBindings.findChildViewById(rootView, R.id.customServerEditText);
        if (instanceLayout == null || loginButton == null || newUserTitle == null || customServerEditText == null) {
            throw new NullPointerException("Missing required view in layout fragment_enter_credentials");
        }
        // The cast throws ClassCastException if the layout's root is not a ScrollView, even when
        // all four children were found.
        return new FragmentEnterCredentialsBinding((ScrollView) rootView, instanceLayout, loginButton, newUserTitle, customServerEditText);
    }
}
