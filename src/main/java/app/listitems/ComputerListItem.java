/*
 * Wraps one WSUSComputer as an always-enabled row. The title is the name, the summary joins the
 * operating system and IP address, and the computer icon is tinted from its status.
 */
package app.listitems;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.prilatix.R;
import com.prilatix.data.types.wsus.WSUSComputer;
import com.prilatix.data.types.wsus.WSUSComputerStatus;

import app.adhoc.BaseListItem;
import ad.ui.IconLoader;

/**
 * Row for one WSUS computer: its name, with operating system and IP address below, the icon by
 * status (error negative, warning intermediate).
 */
public final class ComputerListItem extends BaseListItem<WSUSComputer> {

    public ComputerListItem(final WSUSComputer computer) {
        super(computer);
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }

    @Override
    public final String getTitle(final Resources res) {
        return data.getName();
    }

    @Override
    public final String getSummary(final Resources res) {
        // A newline is added only when both parts are present. With neither part the summary is
        // the empty string, not null. Example: OS "Windows" and IP null give just "Windows".
        final StringBuilder builder = new StringBuilder();
        if (data.getOperatingSystem() != null)
            builder.append(data.getOperatingSystem());
        if (data.getiPAddress() != null) {
            if (builder.length() > 0)
                builder.append("\n");
            builder.append(data.getiPAddress());
        }
        return builder.toString();
    }

    @Override
    public final Drawable getIcon(final Context context) {
        final WSUSComputerStatus status = data.getStatus();
        // Error maps to the negative colour and Warning to the intermediate one. Every other
        // status, null included, keeps the primary colour.
        final int color = status == WSUSComputerStatus.Error ? R.color.negative
                : status == WSUSComputerStatus.Warning ? R.color.intermediate : R.color.primary_color;
        return IconLoader.loadIcon(context, R.drawable.pc_online, color);
    }
}
