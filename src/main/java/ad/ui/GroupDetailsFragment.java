/*
 * Shows one directory group passed in the arguments: a header with a tinted group icon, a subtitle
 * built from the group's summary type and description, and the group name as the footer. Nothing
 * is loaded, because loadInBackground returns an empty string. The only list entry is an add-user
 * action, and it is built only when the current computer is not read-only. Tapping it opens
 * UserSearchFragment in add-to-group mode by passing the group's domain, name and path.
 */
package ad.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;

import com.prilatix.PcMonitorApp;
import com.prilatix.R;
import com.prilatix.data.types.ad.ADGroup;
import com.prilatix.data.types.computer.GroupTypeEnum;

import java.io.Serializable;
import java.util.ArrayList;

import app.adhoc.ListHeaderItem;
import app.adhoc.ListItem;
import app.adhoc.WrapperItem;
import app.loaders.DetailsListController;
import app.remote.ComputerMonitorClient;
import app.util3.ResourceUtils;

public final class GroupDetailsFragment extends DetailsListController
{
    /**
     * Set from "arg_group" in setupContext. Every other method reads it, so setupContext must run
     * first.
     */
    private ADGroup group;

    @Override
    public final void setupContext(Bundle bundle, Bundle bundle2)
    {
        if(bundle2 == null)
        {
            throw new RuntimeException("arguments are mandatory");
        } else
        {
            group = (ADGroup)bundle2.getSerializable("arg_group");
            return;
        }
    }

    @Override
    protected final ArrayList buildItems(Serializable serializable)
    {
        String s = (String)serializable;
        Context context = getContext();
        ArrayList arraylist = new ArrayList();
        // On a read-only computer the list is empty, which hides the header and the add action
        // together.
        if(!PcMonitorApp.getComputer().isReadOnly)
        {
            arraylist.add(new ListHeaderItem(ResourceUtils.getString(context, R.string.details)));
            arraylist.add(new WrapperItem(R.drawable.user, R.drawable.user, ResourceUtils.getString(context, R.string.AddUser), ResourceUtils.getString(context, R.string.AddAnUserToTheGroup), true));
        }
        return arraylist;
    }

    @Override
    public final void onItemAdded(ListItem listitem)
    {
        // The add action is the only WrapperItem this screen builds, so any WrapperItem tap starts
        // the add flow without checking its title.
        if(listitem instanceof WrapperItem)
        {
            ADGroup adgroup = group;
            String s = adgroup.DomainName;
            String s1 = adgroup.Name;
            String s2 = adgroup.Path;
            Bundle bundle = new Bundle();
            // Passing "arg_group_path" is what switches UserSearchFragment into add mode; without
            // it, that screen's groupPath stays null and it only searches.
            bundle.putString("arg_domain_name", s);
            bundle.putString("arg_group_name", s1);
            bundle.putString("arg_group_path", s2);
            openScreen(bundle, UserSearchFragment.class);
        }
    }

    @Override
    public final int getIconResource(Serializable serializable)
    {
        String s = (String)serializable;
        int i;
        Drawable drawable;
        Handler handler;
        SetIconRunnable seticonrunnable;
        // Distribution groups are tinted with the positive colour, and every other group type with
        // the primary colour.
        if(group.GroupType == GroupTypeEnum.DISTRIBUTION)
        {
            i = R.color.positive;
        } else
        {
            i = R.color.primary_color;
        }
        // The tinted icon is set on the view directly instead of by resource id
        drawable = IconLoader.loadIcon(getContext(), R.drawable.user_friends, i);
        // A Handler created on this thread posts the runnable, so the drawable is applied on a
        // later pass of the loop after this method has returned, not during it.
        handler = new Handler();
        seticonrunnable = new SetIconRunnable(this, drawable);
        handler.post(seticonrunnable);
        return -1;
    }

    @Override
    public final String getSubtitle(Serializable serializable)
    {
        String s = (String)serializable;
        StringBuilder stringbuilder = new StringBuilder();
        String s1;
        // Both parts are optional: with both set, the result is "summary\ndescription"; with only
        // a description, that text alone; with neither, an empty string.
        if(group.SummaryType != null)
        {
            StringBuilder stringbuilder1 = new StringBuilder();
            stringbuilder1.append(group.SummaryType);
            stringbuilder1.append("\n");
            s1 = stringbuilder1.toString();
        } else
        {
            s1 = "";
        }
        stringbuilder.append(s1);
        String s2;
        if(group.Description != null)
        {
            s2 = group.Description;
        } else
        {
            s2 = "";
        }
        stringbuilder.append(s2);
        return stringbuilder.toString();
    }

    @Override
    public final Integer getRefreshInterval()
    {
        return null;
    }

    @Override
    public final String buildFooterText(Serializable serializable)
    {
        String s = (String)serializable;
        return group.Name;
    }

    @Override
    public final String getTitle2()
    {
        return ResourceUtils.getFormattedString(getContext(), R.string.ad_group_title, PcMonitorApp.getComputer().Name);
    }

    @Override
    protected final Serializable loadInBackground(ComputerMonitorClient computermonitorclient)
    {
        return "";
    }
}
