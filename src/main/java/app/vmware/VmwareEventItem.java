/*
 * List row for a VMware event, titled with its creation time and summarized with the user and the
 * message.
 */
package app.vmware;

import android.content.res.Resources;

import com.prilatix.R;
import com.prilatix.data.types.vmware.VMwareEvent;

import app.text.ItemTextBuilder;

import app.text.StringUtils;

import app.adhoc.BaseListItem;
import app.util3.FormatUtils;

public final class VmwareEventItem extends BaseListItem<VMwareEvent> {
    public VmwareEventItem(final Object data) {
        super(data);
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }

    @Override
    public final int getIconResId() {
        return R.drawable.info_circle;
    }

    @Override
    public final String getTitle(final Resources resources) {
        return FormatUtils.formatDateTime(data.getCreateTime(), false);
    }

    @Override
    public final String getSummary(final Resources resources) {
        StringBuilder sb = new StringBuilder();

        // The username line is added only for a non-empty name other than the literal "Unknown",
        // with "\n" passed as the separator. The message is appended in every case, so an event
        // without a usable username shows the message alone.
        if (!StringUtils.isEmpty(data.getUsername()) && !data.getUsername().equals("Unknown")) {
            ItemTextBuilder.appendFormatted(resources, R.string.username_cln, new Object[] { data.getUsername() }, sb, "\n");
        }

        return sb.append(data.getMessage()).toString();
    }
}
