/*
 * Runnable that sets a ready drawable as the header icon of a send connector screen; it is queued
 * on a Handler, so the icon is set after the calling method returns.
 */
package exchange.ui;

import android.graphics.drawable.Drawable;

import app.ui.controllers.DetailsListFragment;

final class DrawableSetter2 implements Runnable
{
    final Drawable drawable;
    final SendConnectorFragment fragment;

    DrawableSetter2(SendConnectorFragment localSendConnectorCommandTask, Drawable paramDrawable)
    {
        drawable = paramDrawable;
        fragment = localSendConnectorCommandTask;
    }

    @Override
    public final void run()
    {
        ((DetailsListFragment)fragment.view).getIconView().setImageDrawable(drawable);
    }
}
