/*
 * Shows the results of one task on one object for the current computer as a paged list. Each load
 * appends the next page to the results already held. A trailing row offers "load more", or shows
 * "loading" while a page is being fetched. Tapping that row sets loading, resets the loader and
 * schedules a refresh. Tapping a result opens ScomTaskResultDetailsFragment with the result's
 * identifier, the task and the object identifier. lastReached and loading are kept across saved
 * state.
 */
package app.scom;

import android.content.Context;
import android.os.Bundle;

import com.prilatix.PcMonitorApp;
import com.prilatix.R;
import com.prilatix.data.types.scom.SCOMMonitoredObjectTask;
import com.prilatix.data.types.scom.SCOMMonitoredObjectTaskResult;
import com.prilatix.data.types.scom.SCOMMonitoredObjectTaskResults;
import com.prilatix.ui.load.ListLoaderData;
import com.prilatix.ui.load.LoaderData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

import app.adhoc.FooterItem;
import app.adhoc.ListItem;
import app.adhoc.WrapperItem;
import app.loaders.ListController;
import app.remote.ComputerMonitorClient;
import app.util3.ResourceUtils;

import app.items.ScomResultListItem;

public final class ScomTaskResultsListFragment extends ListController
{

	/**
	 * Becomes true once the accumulated results reach the server's total count, which removes the
	 * trailing row.
	 */
	private boolean lastReached = false;
	/**
	 * True from a tap on the trailing row until the next loadInBackground finishes; while true,
	 * the row reads "loading".
	 */
	private boolean loading = false;
	private String objectIdentifier;
	private SCOMMonitoredObjectTask task;
	private boolean needsRefresh = true;

	@Override
	public final Integer getRefreshInterval()
	{
		return null;
	}

	@Override
	public final void setupContext(Bundle state, Bundle args)
	{
		if (args == null)
			throw new RuntimeException("arguments are mandatory");

		objectIdentifier = args.getString("objectIdentifier");
		task = (SCOMMonitoredObjectTask) args.getSerializable("task");

		if (state != null)
		{
			// Both flags default to false when absent from the saved state.
			lastReached = state.getBoolean("lastReached", false);
			loading = state.getBoolean("loading", false);
		}
	}

	@Override
	protected final void onDataLoaded(LoaderData data, boolean cached)
	{
		// The cached flag is not passed on; applyList always receives false.
		applyList((ListLoaderData) data, false);
	}

	@Override
	public final void onRestoreState(Bundle state)
	{
		state.putBoolean("lastReached", lastReached);
		state.putBoolean("loading", loading);
	}

	@Override
	protected final ArrayList buildItems(Serializable obj)
	{
		SCOMMonitoredObjectTaskResults taskResults = (SCOMMonitoredObjectTaskResults) obj;
		Context context = getContext();
		ArrayList items = new ArrayList();
		if (taskResults == null)
		{
			FooterItem footerItem = new FooterItem(context.getString(R.string.loading_task_results));
			items.add(footerItem);
		}
		else if (taskResults.isHasError())
		{
			// An error yields a single row with the error as its second text and false as the last
			// flag.
			WrapperItem wrapperItem = new WrapperItem(-1, -1, null, taskResults.getError(), false);
			items.add(wrapperItem);
		}
		else
		{
			int size = taskResults.getItems().size();
			if (size > 0)
			{
				SCOMMonitoredObjectTaskResult taskResult;
				// One ScomResultListItem is added per result, in the order the loaded list holds
				// them.
				for (Iterator iterator = taskResults.getItems().iterator(); iterator.hasNext(); items.add(new ScomResultListItem(taskResult)))
					taskResult = (SCOMMonitoredObjectTaskResult) iterator.next();

			}
			// The trailing row uses icon ids 0 and is the only WrapperItem with true as its last
			// flag.
			if (!lastReached)
			{
				if (loading)
				{
					WrapperItem wrapperItem = new WrapperItem(0, 0, context.getString(R.string.loading), null, false);
					items.add(wrapperItem);
				}
				else
				{
					WrapperItem wrapperItem = new WrapperItem(0, 0, context.getString(R.string.load_more_task_results), null, true);
					items.add(wrapperItem);
				}
			}
			// size counts every page loaded so far, because loadInBackground stores the merged
			// list. For example, two pages of 50 report 100.
			android.support.v4.media.ListHelper.addCountFooter(ResourceUtils.getQuantityString2(context, R.plurals.tasks_result_found, size), items);
		}
		return items;
	}

	@Override
	public final void onItemAdded(ListItem item)
	{
		if (item instanceof ScomResultListItem)
		{
			ScomResultListItem scomResultListItem = (ScomResultListItem) item;
			Bundle args = new Bundle();
			// These keys are the ones ScomTaskResultDetailsFragment.setupContext reads.
			args.putString("resultId", scomResultListItem.getResult().getIdentifier());
			args.putSerializable("task", task);
			args.putString("objectIdentifier", objectIdentifier);
			openScreen(args, ScomTaskResultDetailsFragment.class);
		}
		else if (item instanceof WrapperItem)
		{
			// "load more" row: fetch the next page
			loading = true;
			loader.reset();
			scheduleRefresh();
		}
	}

	@Override
	public final LoaderData createDefaultData()
	{
		needsRefresh = true;
		return (ListLoaderData) super.createDefaultData();
	}

	@Override
	protected final void applyList(ListLoaderData loaderData, boolean cached)
	{
		if (needsRefresh)
			needsRefresh = false;
		
		super.applyList(loaderData, false);
	}

	@Override
	public final String getTitle2()
	{
		return ResourceUtils.getFormattedString(getContext(), R.string.tasks_result_title, PcMonitorApp.getComputer().Name);
	}

	@Override
	protected final Serializable loadInBackground(ComputerMonitorClient client)
	{
		Date nextPaginationKey = null;
		ArrayList items = null;
		// The current data supplies the pagination key and the results to append to; with no data,
		// the first page is requested into an empty list.
		SCOMMonitoredObjectTaskResults command = (SCOMMonitoredObjectTaskResults) loader.getData();
		if (command != null)
		{
			nextPaginationKey = command.getNextPaginationKey();
			items = command.getItems();
		}
		if (items == null)
		{
			items = new ArrayList();
		}
		// the new page is appended to the results already loaded
		command = client.getScomTaskResults(
				PcMonitorApp.getComputer().Identifier, objectIdentifier, task.getIdentifier(), nextPaginationKey);
		if (command != null)
		{
			items.addAll(command.getItems());
			// Example: with a total of 120, two pages of 50 give 100, so lastReached stays false.
			// A third page of 20 gives 120 and sets it true.
			lastReached = items.size() >= command.getTotalCount();
			// The merged list is stored into the new response, so the returned object carries all
			// pages.
			command.setItems(items);
		}

		// Cleared even when the client returns null, so the trailing row reverts to "load more".
		loading = false;
		return command;
	}
}
