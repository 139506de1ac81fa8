/*
 * Lists the screens of the current computer. loadInBackground fetches them by the computer's
 * identifier. buildItems turns the result into one ScreenItem per screen followed by a count
 * footer. A ScreenItem then opens ScreenDetailFragment with that screen's identifier as its
 * required screenIdentifier argument.
 */
package app.screen;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.media.ListHelper;

import com.prilatix.PcMonitorApp;
import com.prilatix.R;
import com.prilatix.data.types.computer.RegisteredComputer;
import com.prilatix.data.types.screen.Screen;

import java.io.Serializable;
import java.util.ArrayList;

import app.adhoc.FooterItem;
import app.adhoc.ListItem;
import app.adhoc.ScreenItem;
import app.loaders.ListController;
import app.remote.ComputerMonitorClient;
import app.util3.ResourceUtils;

public final class ScreenListFragment extends ListController
{
	// OVERRIDES

	@Override protected final Serializable loadInBackground(ComputerMonitorClient client)
	{
		RegisteredComputer computer = PcMonitorApp.getComputer();
		return client.getScreens(computer.Identifier);
	}

	@Override public final String getTitle2()
	{
		RegisteredComputer computer = PcMonitorApp.getComputer();
		return ResourceUtils.getFormattedString(getContext(), R.string.screens_title, computer.Name);
	}

	@Override protected final ArrayList buildItems(Serializable data)
	{
		@SuppressWarnings("unchecked") ArrayList<Screen> screens = (ArrayList<Screen>)data;
		final Context context = getContext();
		final ArrayList<ListItem> items = new ArrayList<>();
		// Null data produces a single loading footer instead of the list and the count.
		if (screens == null)
		{
			items.add(new FooterItem(context.getString(R.string.loading_screens)));
		}
		else
		{
			for (Screen screen : screens)
			{
				items.add(new ScreenItem(screen));
			}

			// The footer text is chosen by the plural resource for screens.size(), so an empty
			// list still gets a footer counting 0.
			ListHelper.addCountFooter(ResourceUtils.getQuantityString2(context, R.plurals.screens_found, screens.size()), items);
		}
		return items;
	}

	/**
	 * Only ScreenItem entries open the detail fragment; footer items do nothing.
	 */
	@Override public final void onItemAdded(ListItem item)
	{
		if (item instanceof ScreenItem)
		{
			Bundle arguments = new Bundle();
			// This key must match the one ScreenDetailFragment.setupContext reads, or the detail
			// fragment gets a null identifier.
			arguments.putString("screenIdentifier", ((Screen)((ScreenItem)item).getItem()).Identifier);
			openScreen(arguments, ScreenDetailFragment.class);
		}
	}
}
