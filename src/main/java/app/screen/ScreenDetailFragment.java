/*
 * Shows one screen image of the current computer. setupContext stores the screen identifier from
 * the arguments. loadInBackground then fetches that screen's details for the computer returned by
 * PcMonitorApp.getComputer. buildImage hands the image bytes from those details to the
 * PictureController base for display. The options menu adds a refresh item that schedules a
 * reload.
 */
package app.screen;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.prilatix.PcMonitorApp;
import com.prilatix.R;
import com.prilatix.data.types.computer.RegisteredComputer;
import com.prilatix.data.types.screen.ScreenDetails;
import com.prilatix.ui.load.LoaderData;
import com.prilatix.ui.load.PictureLoaderData;

import java.io.Serializable;

import app.loaders.PictureController;
import app.remote.ComputerMonitorClient;
import app.util3.ResourceUtils;

public final class ScreenDetailFragment extends PictureController
{
	private String m_screenIdentifier;


	// FRAGMENT API

	@Override public final void setupContext(Bundle savedInstanceState, Bundle arguments)
	{
		// Arguments are required because the screen identifier has no other source; without them,
		// setup throws.
		if (arguments == null) throw new RuntimeException("arguments are madatory");
		m_screenIdentifier = arguments.getString("screenIdentifier");
	}

	@Override public final boolean hasMenu()
	{
		return true;
	}

	@Override public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
	{
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.screen, menu);
	}

	@Override protected final void onDataLoaded(LoaderData data, boolean saving)
	{
		// Casts to PictureLoaderData and passes saving as false whatever the caller gave, then
		// rebuilds the menu so it reflects the loaded data.
		super.onDataLoaded((PictureLoaderData)data, false);
		invalidateMenu();
	}

	@Override public final boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
		case R.id.refresh:
			scheduleRefresh();
			return true;
		default:
			return false;
		}
	}

	@Override public final void onPrepareOptionsMenu(Menu menu)
	{
	}


	// PROTECTED API

	@Override protected final byte[] buildImage(Serializable data)
	{
		ScreenDetails details = (ScreenDetails)data;
		// Null details yield no image bytes instead of a NullPointerException on the field read.
		if (details == null) return null;
		return details.Image;
	}

	@Override protected final String getPlaceholder()
	{
		return getString2(R.string.loading_screen);
	}


	// OVERRIDES

	@Override protected final Serializable loadInBackground(ComputerMonitorClient client)
	{
		RegisteredComputer computer = PcMonitorApp.getComputer();
		// Uses the computer identifier together with the screen identifier from the arguments; a
		// null computer would throw here.
		return client.getScreenDetails(computer.Identifier, m_screenIdentifier);
	}

	@Override public final String getTitle2()
	{
		RegisteredComputer computer = PcMonitorApp.getComputer();
		return ResourceUtils.getFormattedString(getContext(), R.string.screen_title, computer.Name);
	}

	@Override public final Integer getRefreshInterval()
	{
		// Returns no interval, so this fragment requests no timed reload; the menu's refresh item
		// calls scheduleRefresh instead.
		return null;
	}
}
