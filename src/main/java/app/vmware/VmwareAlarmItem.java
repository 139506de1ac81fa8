/*
 * List row for a VMware alarm. It is titled with the alarm's name, summarized with its
 * description, and shows a bell icon tinted by alarm state.
 */
package app.vmware;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.prilatix.R;
import com.prilatix.data.types.vmware.VMwareAlarm;

import app.adhoc.BaseListItem;
import ad.ui.IconLoader;

public final class VmwareAlarmItem extends BaseListItem<VMwareAlarm> {
    public VmwareAlarmItem(final Object data) {
        super(data);
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }

    @Override
    public final Drawable getIcon(final Context context) {
        int colorRes;

        // A missing state or an acknowledged alarm is shown as positive whatever its severity.
        // Otherwise Alert maps to the negative color, Warning to the intermediate one, and any
        // other state to neutral.
        if (data.getState() == null || data.isAcknowledged()) {
            colorRes = R.color.positive;
        } else {
            switch(data.getState()) {
                case Alert:
                    colorRes = R.color.negative;
                    break;
                case Warning:
                    colorRes = R.color.intermediate;
                    break;
                default:
                    colorRes = R.color.neutral;
                    break;
            }
        }

        return IconLoader.loadIcon(context, R.drawable.bell, colorRes);
    }

    @Override
    public final String getTitle(final Resources resources) {
        return data.getName();
    }

    @Override
    public final String getSummary(final Resources resources) {
        return data.getDescription();
    }
}
