/*
 * Adapts notification channel creation to a Consumer of NotificationLevel. Each accept call passes
 * the stored app, the stored enabled flag and the given level to NotificationHelper.createChannel.
 */
package app.socket;

import com.prilatix.NotificationHelper;
import com.prilatix.NotificationLevel;
import com.prilatix.PcMonitorApp;

import java.util.function.Consumer;

public final class AppActionConsumer implements Consumer<NotificationLevel>
{
    public final PcMonitorApp app;
    public final boolean enabled;

    public AppActionConsumer(PcMonitorApp app, boolean enabled)
    {
        this.app = app;
        this.enabled = enabled;
    }

    @Override
    public void accept(NotificationLevel level)
    {
        NotificationHelper.createChannel(app, enabled, level);
    }

    /**
     * Delegates to the Consumer default, so the given consumer runs after accept; the raw types
     * drop generic checks.
     */
    public Consumer andThen(Consumer consumer)
    {
        return Consumer.super.andThen(consumer);
    }
}
