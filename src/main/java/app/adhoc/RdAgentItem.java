/*
 * Shows one remote-control agent as a row, with its name as the title, its description as the
 * summary and a fixed icon. The row is enabled only while the agent reports itself active.
 */
package app.adhoc;

import android.content.res.Resources;

import com.prilatix.R;
import com.prilatix.data.types.rd.RDAgent;

public final class RdAgentItem extends BaseListItem<RDAgent> {

    public RdAgentItem(Object id) {
        super(id);
    }

    @Override
    public final boolean isEnabled() {
        // For an inactive agent this gives a disabled row, which bindView makes take taps itself.
        return data.isActive();
    }

    @Override
    public final String getTitle(Resources resources) {
        return data.getName();
    }

    @Override
    public final int getIconResId() {
        return R.drawable.remote_control;
    }

    @Override
    public final String getSummary(Resources resources) {
        return data.getDescription();
    }

}
