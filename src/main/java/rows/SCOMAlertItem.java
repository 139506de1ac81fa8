package rows;

import android.content.res.Resources;

import com.prilatix.R;
import com.prilatix.data.types.scom.SCOMAlert;
import com.prilatix.data.types.scom.SCOMAlertSeverity;

import app.adhoc.BaseListItem;

/**
 * Row for one SCOM alert: its name and source; a warning shows the intermediate bell, any other
 * severity the negative bell, as the alert's details screen does.
 */
public final class SCOMAlertItem extends BaseListItem<SCOMAlert> {

    public SCOMAlertItem(final SCOMAlert alert) {
        super(alert);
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
        return data.getSource();
    }

    @Override
    public final int getIconResId() {
        return data.getSeverity() == SCOMAlertSeverity.Warning ? R.drawable.bell_intermediate : R.drawable.bell_negative;
    }
}
