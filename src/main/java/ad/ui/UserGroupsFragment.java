/*
 * Lists the Active Directory groups a user belongs to and lets the user be removed from a group or
 * have one made their primary group. setupContext takes the domain, user name and user path from
 * the arguments. loadInBackground fetches the groups, and buildItems shows a loading footer until
 * a list arrives. Tapping a group stores it in a field that is saved across recreation and offers
 * one or two actions. onConfigured then runs a GroupCommandTask for that group, using the request
 * code as the action. The options menu opens a group search screen with the same three arguments.
 */
package ad.ui;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.Toast;

import app.adhoc.FooterItem;
import app.adhoc.ListItem;
import app.loaders.ListController;
import app.remote.ComputerMonitorClient;
import app.remote.TaskExecutor;
import app.util3.ResourceUtils;

import com.prilatix.PcMonitorApp;
import com.prilatix.R;
import com.prilatix.data.types.ad.ADGroup;
import com.prilatix.data.types.computer.GroupScopeEnum;
import com.prilatix.data.types.computer.GroupTypeEnum;

import java.io.Serializable;
import java.util.ArrayList;

import app.items.GroupItem;

public final class UserGroupsFragment extends ListController
{
	private String domainName;
	private String userName;
	private String userPath;
	/**
	 * Group last tapped; onConfigured does nothing while this is null.
	 */
	private ADGroup group;


	/**
	 * Saves only the selected group, since the path arguments come back from args in setupContext.
	 */
	@Override
	protected final void onRestoreState(Bundle restoreBundle)
	{
		restoreBundle.putSerializable("arg_group", this.group);
	}


	@Override
	protected final ArrayList buildItems(Serializable data)
	{
		final ArrayList<ADGroup> list = (ArrayList<ADGroup>)data;
		final ArrayList items = new ArrayList();

		// Show loading
		if (list == null)
		{
			// A null list means nothing has loaded yet, so a single loading footer is shown.
			items.add(new FooterItem(ResourceUtils.getString(this.getContext(), R.string.loading_groups)));
			return items;
		}

		// Each group row gets the read-only flag of the current computer.
		for (ADGroup s : list)
			items.add(new GroupItem(s, PcMonitorApp.getComputer().isReadOnly));

		return items;
	}


	@Override
	public final void onItemAdded(ListItem item)
	{
		final Context ctx = this.getContext();

		if (item instanceof GroupItem)
		{
			this.group = ((GroupItem)item).getItem();

			// If local/special group cannot be set as default group
			final boolean supportsPrimaryGroup = this.group.GroupScope != GroupScopeEnum.DOMAIN_LOCAL &&
					this.group.GroupScope != GroupScopeEnum.UNKNOWN && this.group.GroupType == GroupTypeEnum.SECURITY;

			// Remove & SetAsDefault actions
			final String[] actions = new String[(supportsPrimaryGroup? 2 : 1)];
			// Remove is always at index 0. A global security group also gets SetAsPrimaryGroup at
			// index 1, while a domain-local, unknown-scope or non-security group gets only Remove.
			actions[0] = ResourceUtils.getString(ctx, R.string.remove);

			if (supportsPrimaryGroup)
				actions[1] = ResourceUtils.getString(ctx, R.string.SetAsPrimaryGroup);

			this.showError(0, this.group.Name, actions);
		}
	}


	@Override
	protected final Serializable loadInBackground(ComputerMonitorClient client)
	{
		return client.getADUserGroups(PcMonitorApp.getComputer().Identifier, this.domainName, this.userPath);
	}


	@Override
	public final boolean hasMenu()
	{
		return true;
	}


	@Override
	public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
	{
		// Read-only computers get no menu, so the add-group action cannot be reached there.
		if (PcMonitorApp.getComputer().isReadOnly)
			return;

		inflater.inflate(R.menu.usergroups, menu);
	}


	@Override
	public final boolean onOptionsItemSelected(MenuItem item)
	{
		if (item.getItemId() == R.id.AddGroup)
		{
			String domainName = this.domainName;
			String userName = this.userName;
			String userPath = this.userPath;

			Bundle b = new Bundle();
			b.putString("arg_domain_name", domainName);
			b.putString("arg_user_name", userName);
			b.putString("arg_user_path", userPath);

			// Passes on the same three keys this screen received.
			this.openScreen(b, GroupSearchFragment.class);

			return true;
		}

		return false;
	}


	@Override
	public final void onConfigured(int requestCode)
	{
		// The request code becomes the task action: 0 removes the user from the group and any
		// other value sets the group as primary. This matches index 0 holding Remove in the
		// actions built by onItemAdded.
		if (this.group != null)
			TaskExecutor.execute(new GroupCommandTask(this.getContext(), PcMonitorApp.getComputer().Identifier, this.userPath, this.group.Path, requestCode), new Void[0]);
	}


	@Override
	public final void setupContext(Bundle savedInstanceState, Bundle args)
	{
		if (args == null)
			throw new RuntimeException("arguments are mandatory");

		this.domainName = args.getString("arg_domain_name");
		this.userName = args.getString("arg_user_name");
		this.userPath = args.getString("arg_user_path");

		if (savedInstanceState != null)
			this.group = (ADGroup)savedInstanceState.getSerializable("arg_group");
	}


	@Override
	public final String getTitle2()
	{
		return ResourceUtils.getFormattedString(this.getContext(), R.string.ad_user_groups_title, PcMonitorApp.getComputer().Name);
	}


	/**
	 * Holds the user and group paths and the action for one membership change, plus the context
	 * for the client and the toast.
	 */
	static final class GroupCommandTask extends AsyncTask
	{
		private Context context;

		private String identifier;

		private String userPath;
		private String groupPath;

		private int action;


		public GroupCommandTask(Context context, String identifier, String userPath, String groupPath, int action)
		{
			this.context = context;

			this.identifier = identifier;

			this.userPath = userPath;
			this.groupPath = groupPath;

			this.action = action;
		}


		/* Removes the user from the group (action 0) or makes it the user's primary group */
		@Override
		protected final Object doInBackground(Object[] params)
		{
			final ComputerMonitorClient client = new ComputerMonitorClient(this.context);

			if (this.action == 0)
				return client.removeAdUserFromGroup(this.identifier, this.userPath, this.groupPath);

			return client.setAdUserDefaultGroup(this.identifier, this.userPath, this.groupPath);
		}


		/**
		 * Executed after a group command has been executed
		 * @param result the result (whether failed or not)
		 */
		@Override
		protected final void onPostExecute(Object result)
		{
			// Anything other than TRUE, including null, counts as a failure.
			boolean succeeded = Boolean.TRUE.equals(result);

			String message;

			if (this.action == 0)
				message = succeeded ? this.context.getString(R.string.RemoveUserFromGroupSent) : this.context.getString(R.string.RemoveUserFromgroupCommandFailed);
			else
				message = succeeded ? this.context.getString(R.string.SetDefaultGroupCommandSent) : this.context.getString(R.string.SetDefaultGroupCommandFailed);

			Toast.makeText(this.context, message, Toast.LENGTH_SHORT).show();
		}
	}
}
