/*
 * Shows a webcam snapshot of the selected computer. loadInBackground fetches WebcamDetails by
 * identifier and buildImage extracts the image bytes, with a "taking snapshot" placeholder shown
 * meanwhile. With no refresh interval, a new snapshot comes only from the refresh menu item.
 */
package app.detail;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import app.loaders.PictureController;
import app.remote.ComputerMonitorClient;
import app.util3.ResourceUtils;

import com.prilatix.PcMonitorApp;
import com.prilatix.R;
import com.prilatix.data.types.WebcamDetails;

import java.io.Serializable;

public final class WebcamScreen extends PictureController {

	@Override
	public boolean hasMenu() {
		return true;
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		// The base class's menu items are inflated first, then this screen's menu.
		inflater.inflate(R.menu.screen, menu);
	}

	@Override
	public void onPrepareOptionsMenu(Menu menu) {
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.refresh:
			// Returns true so the refresh press counts as handled; other items fall through to
			// false.
			scheduleRefresh();
			return true;
		}
		return false;
	}

	@Override
	protected String getPlaceholder() {
		return getString2(R.string.taking_snapshot);
	}

	@Override
	protected byte[] buildImage(Serializable param) {
		WebcamDetails details = (WebcamDetails) param;
		// A null payload yields no image bytes.
		return details == null ? null : details.Image;
	}

	@Override
	public Integer getRefreshInterval() {
		return null;
	}

	@Override
	public String getTitle2() {
		return ResourceUtils.getFormattedString(getContext(), R.string.webcam_title, PcMonitorApp.getComputer().Name);
	}

	@Override
	protected Serializable loadInBackground(ComputerMonitorClient client) {
		return client.getWebcamDetails(PcMonitorApp.getComputer().Identifier);
	}
}
