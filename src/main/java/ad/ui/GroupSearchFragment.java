/*
 * Searches the groups of one domain in one of two modes chosen by the arguments. Without a user
 * path, tapping a group opens GroupDetailsFragment. With "arg_user_path" and "arg_user_name",
 * tapping a group stores its path and shows a prompt to add that user to it. onConfigured then
 * starts AddUserToGroupTask once both paths are known, and the task reports the outcome in a
 * toast. The chosen group path goes into the state bundle and is restored from it, so a pending
 * choice survives recreation.
 */
package ad.ui;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Toast;

import com.prilatix.PcMonitorApp;
import com.prilatix.R;
import com.prilatix.data.types.ad.ADGroup;
import com.prilatix.data.types.ad.ADGroupsSearchResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

import app.adhoc.FooterItem;
import app.adhoc.ListItem;
import app.items.GroupItem;
import app.loaders.SearchListFragment;
import app.remote.ComputerMonitorClient;
import app.remote.TaskExecutor;
import app.util3.ResourceUtils;

public final class GroupSearchFragment extends SearchListFragment
{
    private String domainName;
    private String groupPath;
    private String userName;
    /**
     * A non-null value means add mode. It comes only from the arguments and is never reassigned.
     */
    private String userPath;

    @Override
    public final void onConfigured(int i)
    {
        // Both checks are needed: without a user path there is nothing to add, and without a group
        // path no group has been picked yet. The int argument is not read.
        if(userPath != null && groupPath != null)
        {
            Context context = getContext();
            String s = PcMonitorApp.getComputer().Identifier;
            String s1 = userPath;
            String s2 = groupPath;
            // The task receives copies of the ids and the context, so it holds no reference to the
            // fragment while it runs.
            TaskExecutor.execute(new AddUserToGroupTask(s, s1, context, s2), new Void[0]);
        }
    }

    @Override
    protected final ArrayList buildItems(Serializable serializable)
    {
        ADGroupsSearchResult adgroupssearchresult = (ADGroupsSearchResult)serializable;
        Context context = getContext();
        ArrayList arraylist = new ArrayList();
        if(adgroupssearchresult != null)
        {
            // The loop body is empty; the update clause wraps each found ADGroup in a GroupItem,
            // in result order.
            for(Iterator iterator = adgroupssearchresult.Groups.iterator(); iterator.hasNext(); arraylist.add(new GroupItem((ADGroup)iterator.next())))
            {
            }
            // The footer uses the groups_found plural resource with the result count, so for
            // example 1 and 5 can select different plural forms.
            arraylist.add(new FooterItem(ResourceUtils.getQuantityString2(context, R.plurals.groups_found, adgroupssearchresult.Groups.size())));
            return arraylist;
        } else
        {
            // A null result means the search is still running, so only the searching footer is
            // shown.
            arraylist.add(new FooterItem(ResourceUtils.getString(context, R.string.searching_groups)));
            return arraylist;
        }
    }

    @Override
    public final void onItemAdded(ListItem listitem)
    {
        if(listitem instanceof GroupItem)
        {
            if(userPath == null)
            {
                ADGroup adgroup = ((GroupItem)listitem).getData();
                Bundle bundle = new Bundle();
                bundle.putSerializable("arg_group", adgroup);
                openScreen(bundle, GroupDetailsFragment.class);
            } else
            {
                ADGroup adgroup2 = ((GroupItem)listitem).getData();
                // The path is stored before the prompt so that onConfigured and onSaveState2 can
                // both see the selection.
                groupPath = adgroup2.Path;
                // add_to is formatted with the group name first and the user name second, and the
                // prompt's button is labelled with the add string.
                showError(0, ResourceUtils.getFormattedString(getContext(), R.string.add_to, new Object[] {
                    adgroup2.Name, userName
                }), getString2(R.string.add));
            }
        }
    }

    @Override
    protected final Serializable loadResults(ComputerMonitorClient computermonitorclient, String s)
    {
        // Runs the query text s against domainName on the current computer and returns the raw
        // search result for buildItems.
        return computermonitorclient.searchAdGroups(PcMonitorApp.getComputer().Identifier, domainName, s);
    }

    @Override
    public final String getTitle2()
    {
        return ResourceUtils.getFormattedString(getContext(), R.string.ad_search_groups_title, PcMonitorApp.getComputer().Name);
    }

    @Override
    protected final void onInitialize(Bundle bundle, Bundle bundle2)
    {
        if(bundle2 == null)
        {
            throw new RuntimeException("arguments are mandatory");
        }
        domainName = bundle2.getString("arg_domain_name");
        userName = bundle2.getString("arg_user_name");
        userPath = bundle2.getString("arg_user_path");
        // bundle is the saved state. It is null on first creation, so groupPath starts null and is
        // only restored after recreation.
        if(bundle != null)
        {
            groupPath = bundle.getString("arg_group_path");
        }
    }

    @Override
    protected final void onSaveState2(Bundle bundle)
    {
        // Only the picked group path is saved; the other fields are rebuilt from the arguments in
        // onInitialize.
        bundle.putString("arg_group_path", groupPath);
    }

    static final class AddUserToGroupTask extends AsyncTask
    {
        private Context context;
        private String computerId;
        private String userPath;
        private String groupPath;

        @Override
        protected final Object doInBackground(Object aobj[])
        {
            // Runs off the main thread and builds its own client from the stored context.
            return (new ComputerMonitorClient(context)).addAdUserToGroup(computerId, userPath, groupPath);
        }

        @Override
        protected final void onPostExecute(Object obj)
        {
            Boolean boolean1 = (Boolean)obj;
            Context context1 = context;
            int i;
            // A null result is reported the same way as false, as a failed command. A duration of
            // 0 is Toast.LENGTH_SHORT.
            if(boolean1 != null && boolean1.booleanValue())
            {
                i = R.string.AddUserToGroupCommandWasSent;
            } else
            {
                i = R.string.AddUserToGroupCommandFailed;
            }
            Toast.makeText(context1, context1.getString(i), 0).show();
        }

        /**
         * The parameter order differs from the field order: computer id, user path, context, then
         * group path.
         */
        public AddUserToGroupTask(String computerId, String userPath, Context context1, String groupPath)
        {
            context = context1;
            this.computerId = computerId;
            this.userPath = userPath;
            this.groupPath = groupPath;
        }
    }
}
