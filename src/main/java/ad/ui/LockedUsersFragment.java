/*
 * Lists the locked user accounts of one domain on the current computer, loaded in the background
 * with the domain name from "arg_domain_name". The result becomes one row per user plus a footer
 * with the count. While the result is null, only a loading footer is shown. Tapping a user opens
 * UserDetailFragment with that ADUser.
 */
package ad.ui;

import android.content.Context;
import android.os.Bundle;

import com.prilatix.PcMonitorApp;
import com.prilatix.R;
import com.prilatix.data.types.ad.ADLockedUsersResult;
import com.prilatix.data.types.ad.ADUser;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

import app.adhoc.FooterItem;
import app.adhoc.ListItem;
import app.items.UserItem;
import app.loaders.ListController;
import app.remote.ComputerMonitorClient;
import app.util3.ResourceUtils;

public final class LockedUsersFragment extends ListController
{
    private String domainName;

    @Override
    public final void setupContext(Bundle bundle1, Bundle bundle2)
    {
        if(bundle2 == null)
        {
            throw new RuntimeException("arguments are mandatory");
        }
        // Only a null bundle is rejected. If the key itself is missing, domainName is null and is
        // sent as is with the request.
        domainName = bundle2.getString("arg_domain_name");
    }

    @Override
    protected final ArrayList buildItems(Serializable serializable)
    {
        ADLockedUsersResult adlockedusersresult = (ADLockedUsersResult)serializable;
        Context context = getContext();
        ArrayList arraylist = new ArrayList();
        if(adlockedusersresult != null)
        {
            // The loop body is empty; the update clause adds one UserItem per locked user, in
            // result order.
            for(Iterator iterator = adlockedusersresult.Users.iterator(); iterator.hasNext(); arraylist.add(new UserItem((ADUser)iterator.next())))
            {
            }
            // The users_found plural resource is chosen by the count, so for example 0, 1 and 3
            // users can each get the right wording.
            arraylist.add(new FooterItem(ResourceUtils.getQuantityString2(context, R.plurals.users_found, adlockedusersresult.Users.size())));
            return arraylist;
        } else
        {
            arraylist.add(new FooterItem(ResourceUtils.getString(context, R.string.loading_locked_users)));
            return arraylist;
        }
    }

    @Override
    public final void onItemAdded(ListItem listitem)
    {
        if(listitem instanceof UserItem)
        {
            ADUser aduser = ((UserItem)listitem).getData();
            Bundle bundle = new Bundle();
            bundle.putSerializable("arg_user", aduser);
            openScreen(bundle, UserDetailFragment.class);
        }
    }

    @Override
    public final String getTitle2()
    {
        // The title is the locked-users label, a space, then the computer name, joined by
        // concatenation rather than a format string.
        return (new StringBuilder()).append(ResourceUtils.getString(getContext(), R.string.ad_locked_users)).append(" ").append(PcMonitorApp.getComputer().Name).toString();
    }

    @Override
    protected final Serializable loadInBackground(ComputerMonitorClient computermonitorclient)
    {
        return computermonitorclient.getADLockedUsers(PcMonitorApp.getComputer().Identifier, domainName);
    }
}
