/*
 * Shows one Windows update as a checkable row built on SelectableItem. The update's title and
 * description are the text, and the icon is a shield colored by the update's severity type.
 */
package app.adhoc;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.prilatix.R;
import com.prilatix.data.types.wu.WUUpdate;

import app.dialogs.IconBuilder;

import java.io.Serializable;

public final class WindowsUpdateItem extends SelectableItem<WUUpdate> {

    public WindowsUpdateItem(Serializable id, boolean checked) {
        // The checked state is passed on to SelectableItem.
        super(id, checked);
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }

    @Override
    public final String getTitle(Resources resources) {
       return data.Title;
    }

    @Override
    public final int getIconResId() {
        // Returning -1 makes the icon come from getIcon.
        return -1;
    }

    @Override
    public final String getSummary(Resources resources) {
        return data.Description;
    }

    @Override
    public final Drawable getIcon(Context context) {
        IconBuilder b = IconBuilder.forContext(context);
        b.setImage(R.drawable.shield);
        // SeverityType must be non-null, because its color resource is read directly.
        b.setColor(data.SeverityType.colorRes);
        return b.build();
    }

}
