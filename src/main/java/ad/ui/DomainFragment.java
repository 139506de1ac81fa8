/*
 * Shows a fixed menu for one directory domain taken from the arguments: a users header with user
 * search and locked users, then a groups header with group search. Each entry opens a search or
 * list screen for that domain. setupContext must run before the other methods, because it stores
 * the domain and caches the three entry titles that onItemAdded compares against to pick a screen.
 * Nothing is fetched: loadInBackground returns an empty string, so the list, subtitle and footer
 * come only from the stored domain and string resources.
 */
package ad.ui;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;

import com.prilatix.PcMonitorApp;
import com.prilatix.R;
import com.prilatix.data.types.ad.ADDomain;

import java.io.Serializable;
import java.util.ArrayList;

import app.adhoc.ListHeaderItem;
import app.adhoc.ListItem;
import app.adhoc.WrapperItem;
import app.loaders.DetailsListController;
import app.remote.ComputerMonitorClient;
import app.util3.ResourceUtils;

public final class DomainFragment extends DetailsListController
{
    /**
     * Read from "arg_domain" in setupContext. Its Name is handed to every child screen and shown
     * as the footer, and its Mode appears in the subtitle.
     */
    private ADDomain domain;
    /**
     * The cached titles double as keys: onItemAdded matches a tapped entry by comparing its title
     * text with these fields, so each entry in buildItems must use the same string as its field.
     */
    private String lockedUsersLabel;
    private String searchGroupsLabel;
    private String searchUsersLabel;

    @Override
    public final void setupContext(Bundle bundle, Bundle bundle2)
    {
        // The domain arrives only through the arguments, so a screen opened without them fails
        // here rather than later on a null domain.
        if(bundle2 == null)
        {
            throw new RuntimeException("arguments are mandatory");
        }
        domain = (ADDomain)bundle2.getSerializable("arg_domain");
        Context context = getContext();
        searchGroupsLabel = ResourceUtils.getString(context, R.string.search_groups);
        lockedUsersLabel = ResourceUtils.getString(context, R.string.locked_users);
        searchUsersLabel = ResourceUtils.getString(context, R.string.search_users);
    }

    @Override
    protected final ArrayList buildItems(Serializable serializable)
    {
        String s = (String)serializable;
        Context context = getContext();
        // The order is fixed: users header, user search, locked users, groups header, group
        // search. Every action row is a WrapperItem, which is what onItemAdded tests for.
        ArrayList arraylist = new ArrayList();
        arraylist.add(new ListHeaderItem(ResourceUtils.getString(context, R.string.users)));
        arraylist.add(new WrapperItem(R.drawable.search, R.drawable.search, searchUsersLabel, ResourceUtils.getString(context, R.string.search_users_in_current_domain), true));
        arraylist.add(new WrapperItem(R.drawable.user_lock, R.drawable.user_lock, lockedUsersLabel, ResourceUtils.getString(context, R.string.view_all_locked_users), true));
        arraylist.add(new ListHeaderItem(ResourceUtils.getString(context, R.string.groups)));
        arraylist.add(new WrapperItem(R.drawable.search, R.drawable.search, searchGroupsLabel, ResourceUtils.getString(context, R.string.search_groups_in_current_domain), true));
        return arraylist;
    }

    @Override
    public final void onItemAdded(ListItem listitem)
    {
        if(listitem instanceof WrapperItem)
        {
            Resources resources = getContext().getResources();
            // The title is resolved from resources again and compared as text, so the branches
            // below are tried in order and the first equal label wins.
            String s = ((WrapperItem)listitem).getTitle(resources);
            if(searchUsersLabel.equals(s))
            {
                // Each branch passes only the domain name, under "arg_domain_name", which is the
                // key the three target screens read.
                String s2 = domain.Name;
                Bundle bundle1 = new Bundle();
                bundle1.putString("arg_domain_name", s2);
                openScreen(bundle1, UserSearchFragment.class);
            } else
            if(lockedUsersLabel.equals(s))
            {
                String s1 = domain.Name;
                Bundle bundle = new Bundle();
                bundle.putString("arg_domain_name", s1);
                openScreen(bundle, LockedUsersFragment.class);
            } else
            if(searchGroupsLabel.equals(s))
            {
                String s3 = domain.Name;
                Bundle bundle2 = new Bundle();
                bundle2.putString("arg_domain_name", s3);
                openScreen(bundle2, GroupSearchFragment.class);
            }
        }
    }

    @Override
    public final int getIconResource(Serializable serializable)
    {
        String s = (String)serializable;
        return R.drawable.server;
    }

    @Override
    public final String getSubtitle(Serializable serializable)
    {
        String s = (String)serializable;
        StringBuilder stringbuilder = new StringBuilder();
        // Builds two lines, for example the localized domain label, a newline, then domain.Mode.
        stringbuilder.append(ResourceUtils.getString(getContext(), R.string.active_directory_domain));
        stringbuilder.append("\n");
        stringbuilder.append(domain.Mode);
        return stringbuilder.toString();
    }

    @Override
    public final Integer getRefreshInterval()
    {
        // Returning null, unlike ForestFragment's 60, asks for no periodic reload, since this
        // screen has nothing to load.
        return null;
    }

    @Override
    public final String buildFooterText(Serializable serializable)
    {
        String s = (String)serializable;
        return domain.Name;
    }

    @Override
    public final String getTitle2()
    {
        return ResourceUtils.getFormattedString(getContext(), R.string.ad_domain_title, PcMonitorApp.getComputer().Name);
    }

    @Override
    protected final Serializable loadInBackground(ComputerMonitorClient computermonitorclient)
    {
        return "";
    }
}
