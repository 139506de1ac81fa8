/*
 * Shows one VMware event, passed in through the fragment arguments, as a details text screen with
 * a share action. `setupContext` reads the event, its item type and its source name.
 * `loadInBackground` returns that same event with no remote call, so the text, subtitle and footer
 * builders all work from argument data. After data loads, the menu is rebuilt so the share item
 * becomes enabled. The share item then builds a plain-text summary and passes it to the device
 * share sheet.
 */
package app.vmware2;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.prilatix.PcMonitorApp;
import com.prilatix.R;
import com.prilatix.data.types.vmware.VMwareEvent;
import com.prilatix.data.types.vmware.VMwareItemType;
import com.prilatix.ui.load.DetailsTextContentLoaderData;
import com.prilatix.ui.load.LoaderData;

import java.io.Serializable;

import app.loaders.DetailsTextController;
import app.remote.ComputerMonitorClient;
import app.text.StringUtils;
import app.util3.DeviceUtils;
import app.util3.FormatUtils;
import app.util3.ResourceUtils;

public final class VmwareEventFragment extends DetailsTextController
{
	private VMwareEvent event;
	private VMwareItemType itemType;
	private String sourceName;

	@Override
	public final void setupContext(Bundle savedInstanceState, Bundle arguments)
	{
		// The event, type and source name exist only in the arguments, so a fragment without them
		// cannot build any part of its screen.
		if (arguments == null) throw new RuntimeException("arguments are mandatory");

		event = (VMwareEvent)arguments.getSerializable("event");
		itemType = (VMwareItemType)arguments.getSerializable("type");
		sourceName = arguments.getString("sourceName");
	}

    @Override
    public final boolean hasMenu()
    {
        return true;
    }

    @Override
	public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
	{
		inflater.inflate(R.menu.vmwareevent, menu);
	}

	@Override
	public final void onPrepareOptionsMenu(Menu menu)
	{
		MenuItem item = menu.findItem(R.id.send_output);
		if(item != null)
		{
			// The share item stays hidden when no event was passed, and stays disabled until the
			// loader holds a result; `onDataLoaded` calls `invalidateMenu` so this check runs
			// again once loading finishes.
			item.setVisible(event != null);
			item.setEnabled(loader != null && loader.getResult() != null);
		}
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item)
	{
		if(item.getItemId() == R.id.send_output)
		{
			// Tapping share before loading has finished does nothing, but the click is still
			// consumed by returning true below.
			if(loader != null && loader.getResult() != null)
			{
				Context context = getContext();
				StringBuilder msg = new StringBuilder();
				// The shared message is, in order: the source (or the system label when
				// `sourceName` is null) followed by the item type in parentheses, then username,
				// create time and message, each on a new line. The subtitle uses the create time
				// before the username.
				msg.append(ResourceUtils.formatString(context, R.string.source_cln, sourceName != null ? sourceName : ResourceUtils.getString(context, R.string.system)));
                msg.append(" (");
                msg.append(getItemTypeName());
                msg.append(")");

                appendUsername(msg);
				appendCreateTime(msg);

				// A null message becomes the localized "no message" text, so the shared summary
				// always ends with a message line.
				msg.append(ResourceUtils.formatString(context, R.string.message_cln, event.getMessage() == null ? ResourceUtils.getString(context, R.string.NoMessage) : event.getMessage()));
				DeviceUtils.shareText(fragment.getActivity(), ResourceUtils.getString(context, R.string.VMWareEventDetails), msg.toString());
			}
			return true;
		}
		return false;
	}

    @Override
	public final Integer getRefreshInterval()
	{
		// Null means the screen is never refreshed on a timer; the event is fixed argument data.
		return null;
	}

	@Override
	public final String getTitle2()
	{
		return ResourceUtils.formatString(getContext(), R.string.event_title, getItemTypeName(), PcMonitorApp.getComputer().Name);
	}

	@Override
	public final String buildText(Serializable o)
	{
		VMwareEvent item = (VMwareEvent)o;
		return event.getMessage() == null ? ResourceUtils.getString(getContext(), R.string.NoMessage) : event.getMessage();
	}

	@Override
	public final int buildIconRes(Serializable o)
	{
		VMwareEvent item = (VMwareEvent)o;
		return R.drawable.info_circle;
	}

	@Override
	public final String buildSubtitle(Serializable o)
	{
		VMwareEvent e = (VMwareEvent)o;
		StringBuilder text = new StringBuilder();
		Context context = getContext();
		text.append(ResourceUtils.formatString(context, R.string.source_cln, sourceName != null ? sourceName : ResourceUtils.getString(context, R.string.system)));
        appendCreateTime(text);
        appendUsername(text);
		return text.toString();
	}

	@Override
	public final String buildFooter(Serializable o)
	{
		VMwareEvent e = (VMwareEvent)o;
		return ResourceUtils.formatString(getContext(), R.string.event_type, getItemTypeName());
	}

    @Override
    protected final void onDataLoaded(LoaderData data, boolean isFreshData)
    {
        // The data is passed up with `isFreshData` forced to false, whatever the loader reports.
        super.onDataLoaded((DetailsTextContentLoaderData)data, false);
        invalidateMenu();
    }

    @Override
    protected final Serializable loadInBackground(ComputerMonitorClient client)
    {
        // The loader result is just the argument event, so `loader.getResult()` is non-null once
        // loading completes, provided an event was supplied.
        return event;
    }

    private void appendCreateTime(StringBuilder msg)
    {
        Context context = getContext();
        // A missing create time prints the localized "unknown" label; otherwise the time is
        // formatted with `false` as the second argument of `FormatUtils.formatDateTime`.
        msg.append('\n').append(ResourceUtils.formatString(context, R.string.date_cln, event.getCreateTime() == null ? ResourceUtils.getString(context, R.string.unknown) : FormatUtils.formatDateTime(event.getCreateTime(), false)));
    }

    private void appendUsername(StringBuilder msg)
    {
        Context context = getContext();
        // Both a null and an empty username fall back to the localized "none" label.
        msg.append('\n').append(ResourceUtils.formatString(context, R.string.username_cln, StringUtils.isEmpty(event.getUsername()) ? ResourceUtils.getString(context, R.string.NoneLC) : event.getUsername()));
    }

    private String getItemTypeName()
    {
        Context context = getContext();
        // Maps the four known item types to their labels; any other type is shown as the system
        // label, the same text used for a missing source name.
        switch (itemType)
        {
            case Datacenter:
                return ResourceUtils.getString(context, R.string.datacenter);

            case Cluster:
                return ResourceUtils.getString(context, R.string.cluster);

            case Host:
                return ResourceUtils.getString(context, R.string.host);

            case VirtualMachine:
                return ResourceUtils.getString(context, R.string.virtual_machine);

            default:
                return ResourceUtils.getString(context, R.string.system);
        }
    }
}
