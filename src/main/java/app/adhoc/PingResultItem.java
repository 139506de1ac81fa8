/*
 * Shows one ping target. The name is the title, and the summary is the address plus the last
 * result text. The icon is a colored status drawable built from the last result instead of a
 * resource id.
 */
package app.adhoc;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.prilatix.R;
import com.prilatix.data.types.ping.PingResponseResult;

import app.util3.ResourceUtils;
import ad.ui.IconLoader;

public final class PingResultItem extends BaseListItem<PingResponseResult> {

    public PingResultItem(Object id) {
        super(id);
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }

    @Override
    public final String getTitle(Resources resources) {
        return data.getName();
    }

    @Override
    public final int getIconResId() {
        // Returning -1 makes bindView use getIcon.
        return -1;
    }

    @Override
    public final String getSummary(Resources resources) {
        // Two lines: the address, then the last result text in its format string.
        return data.getAddress() + "\n" + ResourceUtils.getFormattedStringResource(resources, R.string.last_result_cln, data.getLastResultText());
    }

    @Override
    public final Drawable getIcon(Context context) {
        int icon, color;

        // A target with no result yet gets the same times icon and negative color as a failed
        // result.
        if (data.getLastResult() == null) {
            icon = R.drawable.times_circle;
            color = R.color.negative;
        }
        else {
            switch (data.getLastResult()) {
                case NORMAL:
                    icon = R.drawable.check_circle;
                    color = R.color.positive;
                    break;
                case WARNING:
                    icon = R.drawable.exclamation_circle;
                    color = R.color.intermediate;
                    break;
                // Any result other than NORMAL and WARNING counts as a failure.
                default:
                    icon = R.drawable.times_circle;
                    color = R.color.negative;
                    break;
            }
        }

        // Both the icon and the color are resource ids handed to IconLoader.
        return IconLoader.loadIcon(context, icon, color);
    }

}
