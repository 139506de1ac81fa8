/*
 * Holds typed references to the welcome screen's views and is built only through bind. bind looks
 * up five children by ID and casts the root to LinearLayout. Four of these children must exist.
 * companyLayout may be absent, so a layout without it still binds.
 */
package com.prilatix.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilatix.R;

/** The views of layout welcome, as the build's view binding would make them. */
public final class WelcomeBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView welcomeText;
    public final Button existingAccountButton;
    public final FrameLayout logoLayout;
    public final ImageView logo;
    /**
     * Null when the bound layout has no companyLayout view, so callers must check it before use.
     */
    @Nullable
    public final FrameLayout companyLayout;

    private WelcomeBinding(LinearLayout rootView, TextView welcomeText, Button existingAccountButton, FrameLayout logoLayout, ImageView logo, FrameLayout companyLayout) {
        this.rootView = rootView;
        this.welcomeText = welcomeText;
        this.existingAccountButton = existingAccountButton;
        this.logoLayout = logoLayout;
        this.logo = logo;
        this.companyLayout = companyLayout;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static WelcomeBinding bind(View rootView) {
        TextView welcomeText = ViewBindings.findChildViewById(rootView, R.id.welcome_text);
        Button existingAccountButton = ViewBindings.findChildViewById(rootView, R.id.existingAccountButton);
        FrameLayout logoLayout = ViewBindings.findChildViewById(rootView, R.id.logo_layout);
        ImageView logo = ViewBindings.findChildViewById(rootView, R.id.logo);
        FrameLayout companyLayout = ViewBindings.findChildViewById(rootView, R.id.companyLayout);
        // companyLayout is not part of this check, so only the other four views can make bind
        // throw a NullPointerException.
        if (welcomeText == null || existingAccountButton == null || logoLayout == null || logo == null) {
            throw new NullPointerException("Missing required view in layout welcome");
        }
        // Throws ClassCastException if the root is not a LinearLayout.
        return new WelcomeBinding((LinearLayout) rootView, welcomeText, existingAccountButton, logoLayout, logo, companyLayout);
    }
}
