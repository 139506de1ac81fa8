/*
 * Searches the users of one domain in one of two modes set by the arguments. Without
 * "arg_group_path", a tapped user opens UserDetailFragment. With it, as GroupDetailsFragment
 * sends, the tapped user's path is stored and a prompt to add them to the named group is shown.
 * onConfigured starts AddUserToGroupTask once both paths are set and then goes back. The picked
 * user path is kept in saved state, and the title switches between search wording and add-to-group
 * wording.
 */
package ad.ui;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;

import com.prilatix.PcMonitorApp;
import com.prilatix.R;
import com.prilatix.data.types.ad.ADUser;
import com.prilatix.data.types.ad.ADUserSearchResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

import app.adhoc.FooterItem;
import app.adhoc.ListItem;
import app.items.UserItem;
import app.loaders.SearchListFragment;
import app.messages.MessageBuilder;
import app.remote.ComputerMonitorClient;
import app.remote.TaskExecutor;
import app.toast.ToastUtils;
import app.util3.ResourceUtils;

public final class UserSearchFragment extends SearchListFragment
{
    private String domainName;
    private String groupName;
    /**
     * A non-null value means add mode. It is set only from the arguments and drives both
     * onItemAdded and getTitle2.
     */
    private String groupPath;
    /**
     * Null until a user is picked in add mode or restored from saved state.
     */
    private String userPath;

    @Override
    public final void onConfigured(int i)
    {
        // The task starts only when the screen is in add mode and a user has been chosen. The int
        // argument is not read.
        if(userPath != null && groupPath != null)
        {
            Context context = getContext();
            String s = PcMonitorApp.getComputer().Identifier;
            String s1 = userPath;
            String s2 = groupPath;
            TaskExecutor.execute(new AddUserToGroupTask(s, s1, context, s2), new Void[0]);
            // goBack runs right after the task starts, without waiting for it, so the screen
            // closes while the request is still pending and the result appears later as a toast.
            goBack();
        }
    }

    @Override
    protected final ArrayList buildItems(Serializable serializable)
    {
        ADUserSearchResult aduserssearchresult = (ADUserSearchResult)serializable;
        Context context = getContext();
        ArrayList arraylist = new ArrayList();
        if(aduserssearchresult != null)
        {
            // The loop body is empty; the update clause wraps each found ADUser in a UserItem, in
            // result order.
            for(Iterator iterator = aduserssearchresult.Users.iterator(); iterator.hasNext(); arraylist.add(new UserItem((ADUser)iterator.next())))
            {
            }
            // The footer uses the users_found plural resource with the number of matches, the same
            // resource LockedUsersFragment uses.
            arraylist.add(new FooterItem(ResourceUtils.getQuantityString2(context, R.plurals.users_found, aduserssearchresult.Users.size())));
            return arraylist;
        } else
        {
            // A null result means the search has not returned yet, so only the searching footer is
            // shown.
            arraylist.add(new FooterItem(ResourceUtils.getString(context, R.string.searching_users)));
            return arraylist;
        }
    }

    @Override
    public final void onItemAdded(ListItem listitem)
    {
        if(listitem instanceof UserItem)
        {
            if(groupPath == null)
            {
                ADUser aduser = ((UserItem)listitem).getData();
                Bundle bundle = new Bundle();
                bundle.putSerializable("arg_user", aduser);
                openScreen(bundle, UserDetailFragment.class);
            } else
            {
                ADUser aduser1 = ((UserItem)listitem).getData();
                // The path is stored before the prompt so that onConfigured and onSaveState2 can
                // see the chosen user.
                userPath = aduser1.getPath();
                // add_to gets the user name first and the group name second, while
                // GroupSearchFragment passes the group name first.
                showError(0, ResourceUtils.getFormattedString(getContext(), R.string.add_to, new Object[] {
                    aduser1.getName(), groupName
                }), getString2(R.string.add));
            }
        }
    }

    @Override
    protected final Serializable loadResults(ComputerMonitorClient computermonitorclient, String s)
    {
        // Runs the query text s within domainName on the current computer and returns the raw
        // result for buildItems.
        return computermonitorclient.searchADUsers(PcMonitorApp.getComputer().Identifier, domainName, s);
    }

    @Override
    public final String getTitle2()
    {
        int i;
        // The title wording follows the mode: plain search when groupPath is null, adding to a
        // group otherwise; both are formatted with the computer name.
        if(groupPath == null)
        {
            i = R.string.search_users_title;
        } else
        {
            i = R.string.add_user_to_group_title;
        }
        return ResourceUtils.getFormattedString(getContext(), i, PcMonitorApp.getComputer().Name);
    }

    @Override
    protected final void onInitialize(Bundle bundle, Bundle bundle2)
    {
        if(bundle2 == null)
        {
            throw new RuntimeException("arguments are mandatory");
        }
        domainName = bundle2.getString("arg_domain_name");
        groupName = bundle2.getString("arg_group_name");
        groupPath = bundle2.getString("arg_group_path");
        // bundle is the saved state and is null on first creation, so userPath starts null and is
        // only restored after recreation.
        if(bundle != null)
        {
            userPath = bundle.getString("arg_user_path");
        }
    }

    @Override
    protected final void onSaveState2(Bundle bundle)
    {
        bundle.putString("arg_user_path", userPath);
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
            return (new ComputerMonitorClient(context)).addAdUserToGroup(computerId, userPath, groupPath);
        }

        @Override
        protected final void onPostExecute(Object obj)
        {
            Boolean boolean1 = (Boolean)obj;
            boolean flag;
            // A null result counts as failure, the same as false; MessageBuilder then picks the
            // sent string or the failed string from the flag.
            if(boolean1 != null && boolean1.booleanValue())
            {
                flag = true;
            } else
            {
                flag = false;
            }
            Context context1 = context;
            ToastUtils.show(context1, MessageBuilder.getResultMessage(context1, flag, R.string.AddUserToGroupCommandWasSent, R.string.AddUserToGroupCommandFailed));
        }

        /**
         * The parameter order differs from the field order: computer id, user path, context, then
         * group path, matching the call in onConfigured.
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
