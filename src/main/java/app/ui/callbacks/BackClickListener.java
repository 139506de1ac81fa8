/*
 * Click listener that sends every click to the stored LegalActivity's onBackPressed, so the
 * clicked view acts as a back button.
 */
package app.ui.callbacks;

import android.view.View;

import com.prilatix.ui.activity.LegalActivity;

public final class BackClickListener implements View.OnClickListener {
    public final LegalActivity activity;

    public BackClickListener(LegalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.onBackPressed();
    }
}
