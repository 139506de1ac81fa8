/*
 * Builds a drawable from an icon resource tinted with the given colour using IconBuilder;
 * getTintedDrawable is the same call. onError ignores every exception it receives.
 */
package ad.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;

import app.callbacks.ErrorCallback;
import app.dialogs.IconBuilder;

public final class IconLoader implements ErrorCallback
{
    @Override
    public void onError(Exception exception)
    {
    }

    public static Drawable loadIcon(Context context, int i, int j)
    {
        IconBuilder iconbuilder = IconBuilder.with(context);
        iconbuilder.setIcon(i);
        iconbuilder.setColor(j);
        return iconbuilder.build();
    }

    public static Drawable getTintedDrawable(Context context, int i, int j)
    {
        return loadIcon(context, i, j);
    }
}
