package ui.scom;

import android.content.res.Resources;

import com.prilatix.R;
import com.prilatix.data.types.scom.SCOMMonitoredObject;
import com.prilatix.data.types.scom.SCOMMonitoredObjectType;

import app.adhoc.BaseListItem;

/**
 * Row for one SCOM monitored object: name and description; a computer shows whether it is
 * online, any other object the diagram icon.
 */
public final class ObjectRow extends BaseListItem<SCOMMonitoredObject> {

    public ObjectRow(final SCOMMonitoredObject object) {
        super(object);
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
        return data.getDescription();
    }

    @Override
    public final int getIconResId() {
        if (data.getType() != SCOMMonitoredObjectType.Computer) {
            return R.drawable.project_diagram;
        }
        return data.isOnline() ? R.drawable.pc_online : R.drawable.pc_offline;
    }
}
