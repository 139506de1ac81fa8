/*
 * Routes one click to one of two handlers picked by kind, so a single listener class can serve
 * both cases.
 */
package app.callbacks;

import android.view.View;

import com.prilatix.mvvm.features.ticket.EditTicketFragment;

import app.functions.Action;

public final class ClickDispatcher implements View.OnClickListener
{
    public final int kind;
    public final Object target;

    public ClickDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                // Kind 0 expects a TicketRoleUtils target, and a null action makes the click do
                // nothing.
                Action action = ((TicketRoleUtils) target).getAction();
                if (action != null) {
                    action.invoke();
                }
                return;
            default:
                // Any kind other than 0 casts target to EditTicketFragment, so a kind and target
                // that don't match throw ClassCastException on the click.
                EditTicketFragment.openQueuePicker((EditTicketFragment) target);
                return;
        }
    }
}
