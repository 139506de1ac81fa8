/*
 * A list controller whose view is a SendableListFragment and whose data holder is a
 * NewDataListLoaderData. Each load sets the new-data flag and indicator from the subclass. The
 * list items are only rebuilt when isUpdated reports a change. Delivered holders go to
 * BaseController with force set to false, followed by a NewDataRunnable on the left pane.
 */
package app.loaders;

import app.adhoc.ListItem;
import app.ui.controllers.SendableListFragment;

import com.prilatix.ui.load.NewDataListLoaderData;

import java.io.Serializable;
import java.util.ArrayList;

public abstract class NewDataListController<D extends Serializable>
		extends BaseListController<NewDataListLoaderData, D, SendableListFragment> {
	protected abstract boolean isUpdated(D result);
	
	protected abstract boolean hasNewData(D result);

	public void onNewDataMessage(String message) {
		
	}
	
	@Override
	protected final NewDataListLoaderData createData() {
		return new NewDataListLoaderData();
	}
	
	public boolean shouldRefresh() {
		return false;
	}
	
	@Override
	protected final SendableListFragment createView() {
		return new SendableListFragment();
	}
	
	@Override
	protected final void fillDefaults(NewDataListLoaderData data) {
		super.fillDefaults(data);
		// The indicator default comes from hasNewData(null), so the method must accept null.
		data.setShowNewDataIndicator(hasNewData(null));
	}
	
	@Override
	protected final void fillData(NewDataListLoaderData data, D mResult, String errorMessage) {
		// Both subclass checks receive the result even on a failed load, when it may be null.
		boolean updated = isUpdated(mResult);
		data.setHasNewData(updated);
		data.setShowNewDataIndicator(hasNewData(mResult));
		
		// the list items are only rebuilt when there is new data
		if (data.getHasNewData())
			super.fillData(data, mResult, errorMessage);
	}
	
	@Override
	protected final ArrayList<ListItem<?>> parseItems(String json) {
		ArrayList<ListItem<?>> items = new ArrayList<>();
		android.support.v4.media.ListHelper.addCountFooter(json, items);
		return items;
	}
	
	@Override
	protected final void onDataLoaded(NewDataListLoaderData data, boolean force) {

		// Read before the update, because the new items may clear the selection that
		// NewDataRunnable compares against.
		final boolean mhasSelection = fragment.isLeftFragment() && view.hasSelection();
			
		super.onDataLoaded(data, false);

		if (fragment.isLeftFragment()) {
			fragment.postToMainThread(new NewDataRunnable(this, mhasSelection));
		}
	}

	@Override
	public final void onItemAdded(ListItem<?> item) {

	}
}
