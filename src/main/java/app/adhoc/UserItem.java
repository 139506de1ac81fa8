/*
 * Shows a user as a row titled by username. The summary gives the connection state, then the
 * client name and address when both are known, then idle time on a new line. The hasSessions
 * constructor flag is stored as hidden and disables the row when true.
 */
package app.adhoc;

import android.content.res.Resources;

import com.prilatix.R;
import com.prilatix.data.types.User;

import app.text.ItemTextBuilder;
import app.util3.ResourceUtils;

public final class UserItem extends BaseListItem<User>
{
    private boolean hidden;

    public UserItem(final User item, final boolean hasSessions)
    {
        super(item);
        // A true hasSessions value makes isEnabled return false.
        this.hidden = hasSessions;
    }

    @Override
    public final boolean isEnabled()
    {
        return !this.hidden;
    }

    @Override
    public final String getTitle(final Resources res)
    {
        return (((User)this.data).Username != null) ? ((User)this.data).Username : ResourceUtils.getStringResource(res, R.string.na);
    }

    @Override
    public final int getIconResId()
    {
        return R.drawable.user;
    }

    @Override
    public final String getSummary(final Resources res)
    {
        final String prepend = ResourceUtils.getCommaSeparatorFromResources(res);
        final StringBuilder builder = new StringBuilder();
        final String state = ((User)this.data).ConnectionState;
        // A null connection state shows the localized not-available text rather than being left
        // out.
        builder.append(ResourceUtils.getFormattedStringResource(res, R.string.connection_state_cln, (state != null) ? state : res.getString(R.string.na)));
        // Client details are only shown when both name and address are known
        if (((User)this.data).ClientName != null && ((User)this.data).ClientIPAddress != null)
        {
            builder.append(prepend);
            // The comma separator is appended before the from part, and prepend is also passed on
            // to ItemTextBuilder.appendFormatted.
            ItemTextBuilder.appendFormatted(res, R.string.from_cln, new Object[] {((User)this.data).ClientName}, builder, prepend);
            builder.append(ResourceUtils.getFormattedStringResource(res, R.string.ip_cln, ((User)this.data).ClientIPAddress));
        }
        if (((User)this.data).IdleTime != null)
        {
            builder.append("\n");
            // Idle time is appended as given, without formatting.
            builder.append(((User)this.data).IdleTime);
        }
        return builder.toString();
    }
}
