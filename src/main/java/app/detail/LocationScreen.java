/*
 * Shows the selected computer's approximate location on a map. loadInBackground fetches a
 * ComputerLocation by the computer's identifier, and the two build methods read its latitude and
 * longitude.
 */
package app.detail;

import app.loaders.MapController;
import app.remote.ComputerMonitorClient;
import app.util3.ResourceUtils;

import com.prilatix.PcMonitorApp;
import com.prilatix.R;
import com.prilatix.data.types.computer.ComputerLocation;

import java.io.Serializable;

public final class LocationScreen extends MapController {

	@Override
	protected float buildLatitude(Serializable param) {
		ComputerLocation location = (ComputerLocation) param;
		// Before data arrives, or when the fetch yields null, both coordinates fall back to 0.
		return location == null ? 0 : location.Latitude;
	}

	@Override
	protected float buildLongitude(Serializable param) {
		ComputerLocation location = (ComputerLocation) param;
		return location == null ? 0 : location.Longitude;
	}

	@Override
	public Integer getRefreshInterval() {
		// Null rather than a number, so this screen sets no periodic reload interval.
		return null;
	}

	@Override
	public String getTitle2() {
		return ResourceUtils.getFormattedString(getContext(), R.string.approx_location_title, PcMonitorApp.getComputer().Name);
	}

	@Override
	protected Serializable loadInBackground(ComputerMonitorClient client) {
		return client.getComputerLocation(PcMonitorApp.getComputer().Identifier);
	}
}
