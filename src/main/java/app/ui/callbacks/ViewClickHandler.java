/*
 * Click listener that acts on kind. Kind 0 passes the clicked view to
 * BaseUpdateWidgetActivity.onButtonClick, kind 1 calls ActionsDialogFragment.onActionsCancelled,
 * and any other value closes the ReplyFragment through ScreenUtils.close. target must be the type
 * that its kind expects.
 */
package app.ui.callbacks;

import android.view.View;

import app.remotedesktop.ActionsDialogFragment;

import com.prilatix.mvvm.core.ui.util.ScreenUtils;
import com.prilatix.mvvm.features.ticket.ReplyFragment;
import com.prilatix.ui.activity.BaseUpdateWidgetActivity;

public final class ViewClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ViewClickHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (this.kind) {
            case 0:
                // Only this branch passes the clicked view on; the other branches ignore it.
                BaseUpdateWidgetActivity.onButtonClick((BaseUpdateWidgetActivity) this.target, v);
                return;
            case 1:
                ActionsDialogFragment.onActionsCancelled((ActionsDialogFragment) this.target);
                return;
            default:
                ScreenUtils.close((ReplyFragment) this.target);
        }
    }
}
