package com.prilatix.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.ui.callbacks.BackClickListener;
import app.util3.Alignment;
import app.util3.ResourceUtils;
import app.util3.ViewInsetsHelper;

import com.prilatix.R;

import app.layout.LayoutFactory;

public class LegalActivity extends AppActivity {
    public static final int DEFAULT_INDEX = 0;

    @Override
    protected final void onCreate(final Bundle savedInstanceState) {
        // The theme must be set before super.onCreate and setContentView, so the layout inflates
        // with it.
        setTheme(ResourceUtils.getThemeForActivity(this));
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_legal);
        Toolbar toolbar = findViewById(R.id.toolbar);
        ViewInsetsHelper toolbarInsets = LayoutFactory.forView(toolbar);
        toolbarInsets.addPaddingSides(Alignment.TOP, Alignment.HORIZONTAL);
        toolbarInsets.captureInitialInsets();
        toolbar.setNavigationOnClickListener(new BackClickListener(this));
        TextView copyright = findViewById(R.id.copyrightTextView);
        copyright.setText(ResourceUtils.replacePlaceholders(this, copyright.getText().toString()));
    }
}
