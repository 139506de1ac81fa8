/*
 * Shows the WSUS synchronization history of the current computer one page at a time.
 * loadInBackground uses the id of the last entry the loader already holds as a cursor, fetches the
 * next page and appends it to the held list. A missing or error result, or a page shorter than 20
 * entries, marks the end. buildItems lists the entries, then a loading row or a "load more" row
 * (stable id 1) while the end is not reached, then a count footer. lastReached and loading are
 * written to and read from a Bundle so they survive recreation.
 */
package wsus;

import android.content.Context;
import android.os.Bundle;

import app.remote.ComputerMonitorClient;
import app.loaders.ListController;

import com.prilatix.PcMonitorApp;
import com.prilatix.R;
import com.prilatix.data.types.wsus.WSUSSynchronizationHistoryItem;
import com.prilatix.data.types.wsus.WSUSSynchronizationHistoryItems;
import com.prilatix.ui.load.ListLoaderData;
import com.prilatix.ui.load.LoaderData;

import java.io.Serializable;
import java.util.ArrayList;

import app.text.StringUtils;
import app.adhoc.BaseListItem;
import app.adhoc.FooterItem;
import app.adhoc.ListItem;
import app.adhoc.WrapperItem;
import app.util3.ResourceUtils;
import wsusitems.SyncHistoryItemWrapper;

public final class WsusSynchronizationHistoryList extends ListController
{
	/**
	 * lastReached and loading control which trailing row buildItems shows, and are updated by
	 * loadInBackground and onItemAdded.
	 */
	private boolean lastReached = false;
	private boolean loading = false;
	private boolean refresh = true;
	
	@Override
	protected ArrayList<ListItem<?>> buildItems(Serializable model)
	{
		WSUSSynchronizationHistoryItems items = (WSUSSynchronizationHistoryItems)model;
		Context c = getContext();
		
		ArrayList<ListItem<?>> listItems = new ArrayList<ListItem<?>>();
		if(items == null)
		{
			listItems.add(new FooterItem(c.getString(R.string.loading_syncs)));
		}
		else if(items.isError())
		{
			if(StringUtils.isEmpty(items.getErrorMessage()))
			{
				listItems.add(new FooterItem(ResourceUtils.getString(c, R.string.data_not_available)));
			}
			else
			{
				listItems.add(new FooterItem(items.getErrorMessage()));
			}
		}
		else
		{
			// Each entry is wrapped for display, with its detail text capped at 3 lines.
			for(WSUSSynchronizationHistoryItem item : items.getItems())
			{
				BaseListItem<WSUSSynchronizationHistoryItem> synchItem = 
						new SyncHistoryItemWrapper(item);
				synchItem.setMaxDetailLines(3);
				listItems.add(synchItem);
			}
			
			// While more pages may exist, a plain loading row is shown during a fetch. Otherwise a
			// tappable "load more" row with id 1 is shown.
			if(!lastReached)
			{
				if(loading)
				{
					listItems.add(new WrapperItem(c.getString(R.string.loading), null, 0));
				}
				else
				{
					listItems.add(new WrapperItem(1, -1,
												  getString2(R.string.LoadMore),
												  null, true));
				}
			}
			
			// The footer uses the "found" plural once the end is reached and the "loaded" plural
			// otherwise. For example, 25 entries with lastReached set gives the
			// synchronization_found text for 25.
			android.support.v4.media.ListHelper.addCountFooter(ResourceUtils.getQuantityString2(c, 
						lastReached ? R.plurals.synchronization_found : R.plurals.synchronization_loaded, 
						items.getItems().size()), listItems);
		}
		
		return listItems;
	}
	
	@Override
	public void onItemAdded(ListItem item)
	{
		if(item instanceof SyncHistoryItemWrapper)
		{
			Bundle args = new Bundle();
			args.putSerializable("item", ((SyncHistoryItemWrapper)item).getItem());
			openScreen(args, WsusSyncDetailsFragment.class);
		}
		else if(item instanceof WrapperItem)
		{
			// Only the load-more row has stable id 1. The loading row is built without an id.
			if(item.getStableId() == 1)
			{
				// loading is set before the load starts so that any rebuild during the fetch shows
				// the loading row instead of "load more".
				loading = true;
				loader.startLoading();
				scheduleRefresh();
			}
		}
	}
	
	@Override
	public LoaderData createDefaultData()
	{
		refresh = true;
		return (ListLoaderData)super.createDefaultData();
	}
	
	@Override
	protected void onDataLoaded(LoaderData data, boolean merge)
	{
		// The merge flag is dropped because loadInBackground already combines the old and new
		// pages into one list.
		applyList((ListLoaderData)data, false);
	}
	
	@Override
	protected void applyList(ListLoaderData model, boolean merge)
	{
		if(refresh)
		{
			refresh = false;
		}
		
		super.applyList(model, false);
	}
	
	@Override
	public void setupContext(Bundle args, Bundle intentExtras)
	{
		if(args != null)
		{
			// Both flags default to false when the keys are absent.
			this.lastReached = args.getBoolean("lastReached", false);
			this.loading = args.getBoolean("loading", false);
		}
	}
	
	@Override
	public void onRestoreState(Bundle outState)
	{
		// Despite its name, this writes the current flags into the bundle under the keys that
		// setupContext reads.
		outState.putBoolean("lastReached", lastReached);
		outState.putBoolean("loading", loading);
	}
	
	@Override
	protected Serializable loadInBackground(ComputerMonitorClient client)
	{
		// See if we have another page
		WSUSSynchronizationHistoryItems items = (WSUSSynchronizationHistoryItems) loader.getData();
		// The cursor stays null on the first load, or when the held data is empty or an error, so
		// the fetch starts from the beginning.
		String previous = null;
		if(items != null && 
			items.getItems().size() > 0 &&
			!items.isError())
		{
			WSUSSynchronizationHistoryItem selected = 
					items.getItems().get(items.getItems().size() - 1);
			// The id of the last held entry marks where the next page should start.
			previous = selected.getId();
		}
		
		WSUSSynchronizationHistoryItems newItems = 
				client.getWsusSynchronizationHistoryItems(PcMonitorApp.getComputer().Identifier, previous);
		
		// Determine if this took us to the end of our list
		this.lastReached = newItems == null || newItems.getItems() == null ||
						 	newItems.isError() || newItems.getItems().size() < 20;
		
		// A null response keeps the previously held items, so the list does not disappear on a
		// failed fetch.
		if(newItems == null)
		{
			this.loading = false;
			return items;
		}
		else
		{
			// The new page is appended to the held list, and that combined list is put into
			// newItems, so the returned object carries the fresh status with every entry. For
			// example, 20 held plus a new page of 20 gives 40 with lastReached false; a following
			// page of 7 gives 47 with lastReached true.
			if(items != null &&
				items.getItems().size() > 0)
			{
				if(newItems.getItems() != null)
				{
					items.getItems().addAll(newItems.getItems());
				}
				newItems.setItems(items.getItems());
			}
		}
		
		this.loading = false;

		return newItems;
	}
	
	@Override
	public Integer getRefreshInterval()
	{
		// Returns null instead of an interval such as the overview's 15; further pages come from
		// taps on "load more".
		return null;
	}
	
	@Override
	public String getTitle2()
	{
		return ResourceUtils.getFormattedString(getContext(), R.string.sync_history_title, PcMonitorApp.getComputer().Name);
	}
}
