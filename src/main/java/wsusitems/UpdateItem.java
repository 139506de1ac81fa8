/*
 * Adapts one WSUSUpdate to a list row: the update's name is the title, the summary is built from
 * its classification and approval, and the icon and color come from its status. getUpdate hands
 * the wrapped update back to the caller.
 */
package wsusitems;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.prilatix.R;
import com.prilatix.data.types.wsus.WSUSUpdate;
import com.prilatix.data.types.wsus.WSUSUpdateStatus;

import ad.ui.IconLoader;
import app.adhoc.BaseListItem;

/**
 * Row for one WSUS update: its title, classification and approval, the icon by update status.
 */
public final class UpdateItem extends BaseListItem<WSUSUpdate> {

    public UpdateItem(final WSUSUpdate update) {
        super(update);
    }

    public final WSUSUpdate getUpdate() {
        return data;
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
        // Each part is added only when it is not null, and the newline only between two parts.
        // Classification alone or approval alone gives one line with no leading break, and neither
        // gives an empty string.
        final StringBuilder builder = new StringBuilder();
        if (data.getClassification() != null)
            builder.append(res.getString(R.string.classification_cln, data.getClassification()));
        if (data.getApproval() != null) {
            if (builder.length() > 0)
                builder.append("\n");
            // The approval value is placed into the approval_cln pattern as getString formats it.
            builder.append(res.getString(R.string.approval_cln, data.getApproval()));
        }
        return builder.toString();
    }

    /**
     * Null and unlisted statuses keep the neutral play icon.
     */
    @Override
    public final Drawable getIcon(final Context context) {
        final WSUSUpdateStatus status = data.getStatus();
        // Each branch below replaces the drawable and the color together, so the icon and its tint
        // always match one status.
        int id = R.drawable.play_circle;
        int color = R.color.neutral;
        if (status == WSUSUpdateStatus.Success) {
            id = R.drawable.check_circle;
            color = R.color.positive;
        } else if (status == WSUSUpdateStatus.Information) {
            id = R.drawable.info_circle;
            color = R.color.primary_color;
        } else if (status == WSUSUpdateStatus.Warning) {
            id = R.drawable.exclamation_circle;
            color = R.color.intermediate;
        } else if (status == WSUSUpdateStatus.Error) {
            id = R.drawable.times_circle;
            color = R.color.negative;
        }
        return IconLoader.loadIcon(context, id, color);
    }
}
