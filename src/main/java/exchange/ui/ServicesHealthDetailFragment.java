/*
 * Text screen for one row of the services health list. The body is the "services" argument and the
 * footer is the "running" argument; ServicesHealthFragment sets both from the tapped row's summary
 * and title.
 */
package exchange.ui;

import android.os.Bundle;

import app.loaders.DetailsTextController;
import app.remote.ComputerMonitorClient;
import app.util3.ResourceUtils;

import com.prilatix.PcMonitorApp;
import com.prilatix.R;

import java.io.Serializable;

public final class ServicesHealthDetailFragment extends DetailsTextController
{
    private String running;
    private String services;

    @Override
    public final void setupContext(Bundle restoredState, Bundle arguments)
    {
        if (arguments == null)
        {
            throw new RuntimeException("arguments are mandatory");
        }
        // A missing key leaves its field null. Nothing is loaded from the server and refresh is
        // off, so the text stays as passed.
        running = arguments.getString("running");
        services = arguments.getString("services");
    }

    @Override
    public final String buildText(Serializable results)
    {
        return services;
    }


    @Override
    public final int buildIconRes(Serializable results)
    {
        // Returns 0 for no icon; buildSubtitle likewise returns null for no subtitle.
        return 0;
    }

    @Override
    public final String buildSubtitle(Serializable results)
    {
        return null;
    }

    @Override
    public final String buildFooter(Serializable results)
    {
        return running;
    }

    @Override
    public final Integer getRefreshInterval()
    {
        return null;
    }

    @Override
    public final String getTitle2()
    {
        return ResourceUtils.getFormattedString(getContext(), R.string.exchange_services_title, PcMonitorApp.getComputer().Name);
    }

    @Override
    protected final Serializable loadInBackground(ComputerMonitorClient client)
    {
        return "";
    }
}
