/*
 * Builds the WSUS overview screen for the currently selected computer. loadInBackground fetches a
 * WSUSOverview through the client, and buildItems turns it into section headers, navigation
 * entries and read-only statistic rows. onItemAdded sends WrapperItems to other screens, choosing
 * the screen by the stable id that buildItems gave the entry. A topic listener is registered in
 * onStart and removed in onDetach. While registered, it shows a message dialog when the
 * "wsus_all_updates_approved" topic is notified.
 */
package wsus;

import android.os.Bundle;

import com.prilatix.PcMonitorApp;
import com.prilatix.R;
import com.prilatix.data.types.wsus.WSUSOverview;
import com.prilatix.data.types.wsus.WSUSUpdatePreset;

import java.io.Serializable;
import java.util.ArrayList;

import app.text.StringUtils;
import app.adhoc.FooterItem;
import app.adhoc.ListHeaderItem;
import app.adhoc.ListItem;
import app.adhoc.WrapperItem;
import app.loaders.DetailsListController;
import app.remote.ComputerMonitorClient;
import app.util3.ResourceUtils;
import dialogs.MessageDialogFragment;

public final class WsusOverviewList extends DetailsListController
{
	/**
	 * Kept in a field so that the same listener object passed to addListener in onStart can be
	 * passed to removeListener in onDetach.
	 */
	private PcMonitorApp.TopicListener updateListener = new PcMonitorApp.TopicListener()
	{
		@Override
		public final void onTopicNotified(String s)
		{
			// Only the all-updates-approved topic causes an action; any other topic string is
			// ignored.
			if("wsus_all_updates_approved".equals(s))
			{
				applyModel(MessageDialogFragment.newInstance(getString2(R.string.AllUpdateApprovals), getString2(R.string.TheChangesAreBeingApplied)));
			}
		}
	};
	
	@Override
	protected ArrayList<ListItem<?>> buildItems(Serializable model)
	{
		WSUSOverview data = (WSUSOverview)model;

		ArrayList<ListItem<?>> items = new ArrayList<ListItem<?>>();
		
		// A null model means no data has arrived yet, so the list is a single loading footer.
		if(data == null)
		{
			items.add(new FooterItem(getString2(R.string.loading_details)));
		}
		else if(data.isError())
		{
			// An error result with an empty message falls back to the generic "data not available"
			// text, so the footer is never blank.
			if(StringUtils.isEmpty(data.getErrorMessage()))
			{
				items.add(new FooterItem(ResourceUtils.getString(getContext(), R.string.data_not_available)));
			}
			else
			{
				items.add(new FooterItem(data.getErrorMessage()));
			}
		}
		else
		{
			// The ids 1 to 8 given to these navigation entries are the keys onItemAdded switches
			// on. They are not in display order: 8 sits under Updates, 5 and 7 under Computers,
			// and 6 under Server. Changing an id here needs the matching case changed there.
			items.add(new ListHeaderItem(getString2(R.string.Updates)));
			items.add(new WrapperItem(1,
									  R.drawable.sync,
									  getString2(R.string.AllUpdates),
									  getString2(R.string.BrowseAllUpdates), true));
			items.add(new WrapperItem(2,
									  R.drawable.sync,
									  getString2(R.string.CriticalUpdates),
									  getString2(R.string.BrowseCriticalUpdates), true));
			items.add(new WrapperItem(3,
									  R.drawable.sync,
									  getString2(R.string.SecurityUpdates),
									  getString2(R.string.BrowseSecUpdates), true));
			items.add(new WrapperItem(4,
									  R.drawable.sync,
									  getString2(R.string.WSUSUpdates),
									  getString2(R.string.BrowseWSUSUpdates), true));
			items.add(new WrapperItem(8,
									  R.drawable.search,
									  getString2(R.string.SearchUpdates),
									  getString2(R.string.SearchForUpdates), true));
	
			items.add(new ListHeaderItem(getString2(R.string.Computers)));
			items.add(new WrapperItem(5,
									  R.drawable.pc_online,
									  getString2(R.string.AllComputers),
									  getString2(R.string.BrowseAllComputers), true));
			items.add(new WrapperItem(7,
									  R.drawable.search,
									  getString2(R.string.SearchComputers),
									  getString2(R.string.SearchAllComputers), true));
	
			items.add(new ListHeaderItem(getString2(R.string.Server)));
			items.add(new WrapperItem(6,
									  R.drawable.sync,
									  getString2(R.string.Synchronization),
									  getString2(R.string.CheckSynchStatus), true));
	
			items.add(new ListHeaderItem(getString2(R.string.ComputerStatistics)));
			// Statistic rows use the value-and-label constructor with no id and serve only as
			// display. Each count is turned into its decimal text, for example 3 becomes "3".
			// String.valueOf here and the Integer cast with toString below give the same result.
			items.add(new WrapperItem(String.valueOf(data.getComputersWithErrors()),
									  getString2(R.string.ComputersWithErrors), 0));
			items.add(new WrapperItem(((Integer)data.getComputersNeedingUpdates()).toString(),
					  				  getString2(R.string.ComputersNeedingUpdates), 0));
			items.add(new WrapperItem(((Integer)data.getComputersInstalledOrNotApplicable()).toString(),
									  getString2(R.string.ComputersInstalledOrNA), 0));
	
			items.add(new ListHeaderItem(getString2(R.string.UpdateStatistics)));
			items.add(new WrapperItem(((Integer)data.getUpdatesWithErrors()).toString(),
									  getString2(R.string.UpdatesWithErrors), 0));
			items.add(new WrapperItem(((Integer)data.getUpdatesNeededByComputers()).toString(),
									  getString2(R.string.UpdatesNeededByComputers), 0));
			items.add(new WrapperItem(((Integer)data.getUpdatesInstalledOrNotApplicable()).toString(),
									  getString2(R.string.UpdatesInstalledOrNA), 0));
	
			items.add(new ListHeaderItem(getString2(R.string.ServerStatistics)));
			items.add(new WrapperItem(((Integer)data.getUnapprovedUpdates()).toString(),
									  getString2(R.string.UnapprovedUpdates), 0));
			items.add(new WrapperItem(((Integer)data.getApprovedUpdates()).toString(),
									  getString2(R.string.ApprovedUpdates), 0));
			items.add(new WrapperItem(((Integer)data.getDeclinedUpdates()).toString(),
					  				  getString2(R.string.DeclinedUpdates), 0));
			items.add(new WrapperItem(((Integer)data.getComputers()).toString(),
									  getString2(R.string.Computers), 0));
		}
		
		return items;
	}
	
	/**
	 * Only WrapperItems are handled. Ids that have no case, such as those of the statistic rows,
	 * do nothing.
	 */
	@Override
	public void onItemAdded(ListItem item)
	{
		if(item instanceof WrapperItem)
		{
			// Ids are the ones assigned to the menu entries in buildItems.
			switch((int)item.getStableId())
			{
				case 1:
					// All four update categories open the same WsusUpdatesFragment. They differ
					// only in the WSUSUpdatePreset stored under the "preset" key.
					Bundle args = new Bundle();
					args.putSerializable("preset", WSUSUpdatePreset.AllUpdates);
					openScreen(args, WsusUpdatesFragment.class);
					break;
				case 2:
					Bundle args2 = new Bundle();
					args2.putSerializable("preset", WSUSUpdatePreset.CriticalUpdates);
					openScreen(args2, WsusUpdatesFragment.class);
					break;
				case 3:
					Bundle args3 = new Bundle();
					args3.putSerializable("preset", WSUSUpdatePreset.SecurityUpdates);
					openScreen(args3, WsusUpdatesFragment.class);
					break;
				case 4:
					Bundle args4 = new Bundle();
					args4.putSerializable("preset", WSUSUpdatePreset.WSUSUpdates);
					openScreen(args4, WsusUpdatesFragment.class);
					break;
				// Ids 5 to 8 push screens without arguments, unlike the preset-based update
				// screens above.
				case 6:
					pushScreen(WsusSynchronizationStatusList.class);
					break;
				case 5:
					pushScreen(ComputersFragment.class);
					break;
				case 7:
					pushScreen(ComputerSearchFragment.class);
					break;
				case 8:
					pushScreen(WsusUpdateListFragment.class);
					break;
			}
		}
	}
	
	@Override
	protected Serializable loadInBackground(ComputerMonitorClient client)
	{
		// Loads data for whichever computer PcMonitorApp currently holds, identified by its
		// Identifier.
		return client.getWsusOverview(PcMonitorApp.getComputer().Identifier);
	}
	
	@Override
	public int getIconResource(Serializable model)
	{
		WSUSOverview data = (WSUSOverview)model;
		return R.drawable.server;
	}
	
	@Override
	public String getSubtitle(Serializable model)
	{
		WSUSOverview data = (WSUSOverview)model;
		return getString2(R.string.ManageWSUSServer);
	}
	
	@Override
	public Integer getRefreshInterval()
	{
		return 15;
	}
	
	@Override
	public String buildFooterText(Serializable model)
	{
		WSUSOverview data = (WSUSOverview)model;
		return getString2(R.string.WSUS);
	}
	
	@Override
	public String getTitle2()
	{
		// The title embeds the current computer's Name into the wsus_title format string.
		return ResourceUtils.getFormattedString(getContext(), R.string.wsus_title, PcMonitorApp.getComputer().Name);
	}
	
	@Override
	public void onStart()
	{
		// The base onStart runs first. The listener is then registered for this single topic only.
		super.onStart();
		
        String[] topics = new String[] { "wsus_all_updates_approved" };
		PcMonitorApp.addListener(updateListener, topics);
	}
	
	@Override
	public void onDetach()
	{
		// Balances the registration made in onStart, and is done before the base class detaches.
		PcMonitorApp.removeListener(updateListener);
		super.onDetach();
	}
}
