/*
 * Presents a service as a row titled by its display name, with the service name as the summary.
 * Both the status icon and the enabled state are derived from the service's status string. That
 * string is upper-cased and looked up in ServiceStatus by constant name, and strings with no
 * matching constant are caught and printed to standard output. Passing noStatusCheck as true keeps
 * the row disabled whatever the service state.
 */
package app.adhoc;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.prilatix.R;
import com.prilatix.data.types.Service;
import com.prilatix.ui.types.ServiceStatus;

import app.dialogs.IconBuilder;

public final class ServiceItem extends BaseListItem<Service>
{
    private boolean noStatusCheck;

    public ServiceItem(final Service service, final boolean noStatusCheck)
    {
        super(service);
        this.noStatusCheck = noStatusCheck;
    }

    @Override
    public final boolean isEnabled()
    {
        boolean enabled = false;
        if (!this.noStatusCheck)
        {
            ServiceStatus status = null;
            // A running service that cannot be stopped offers no action
            if (!((Service)this.data).CanStop && ServiceStatus.RUNNING.name().equals(((Service)this.data).Status.toUpperCase()))
            {
                enabled = false;
            }
            else
            {
                try
                {
                    // valueOf throws for a status with no matching constant, which leaves status
                    // null and the row disabled.
                    status = ServiceStatus.valueOf(((Service)this.data).Status.toUpperCase());
                }
                catch (Exception err)
                {
                    System.out.println("ex at " + ((Service)this.data).Status.toUpperCase());
                }
                // Only a service not marked disabled, whose status is known and not pending, is
                // enabled. For example, RUNNING with CanStop set passes, while STARTPENDING does
                // not.
                enabled = (!((Service)this.data).IsDisabled && status != null && status != ServiceStatus.PAUSEPENDING && status != ServiceStatus.STARTPENDING && status != ServiceStatus.STOPPENDING);
            }
        }
        return enabled;
    }

    @Override
    public final String getTitle(final Resources res)
    {
        return ((Service)this.data).DisplayName;
    }

    @Override
    public final int getIconResId()
    {
        return -1;
    }

    @Override
    public final String getSummary(final Resources res)
    {
        return ((Service)this.data).Name;
    }

    @Override
    public final Drawable getIcon(final Context context)
    {
        // The fallback icon is built first so the catch branch can return it directly.
        final IconBuilder bad_builder = IconBuilder.create(context);
        bad_builder.setIconRes(R.drawable.times_circle);
        final Drawable bad_image = bad_builder.build();
        ServiceStatus status = null;
        try
        {
            if (ServiceStatus.RUNNING != null && ((Service)this.data).IsDisabled)
            {
                // A service marked disabled shows the STOPPEDDISABLED icon whatever its reported
                // status.
                status = ServiceStatus.STOPPEDDISABLED;
            }
            else
            {
                status = ServiceStatus.valueOf(((Service)this.data).Status.toUpperCase());
            }
            final IconBuilder builder = IconBuilder.create(context);
            builder.setIconRes(status.img);
            // Both the image and the tint come from the matched status constant.
            builder.setColorRes(status.colorRes);
            return builder.buildColored();
        }
        catch (Exception err)
        {
            System.out.println("ex at " + ((Service)this.data).Status.toUpperCase());
            return bad_image;
        }
    }
}
