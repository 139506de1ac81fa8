/*
 * Builds the top-level Roles and Tags list and routes a chosen row to the matching drill-down
 * screen. loadInBackground fetches a RolesTags result, and buildItems turns it into a Roles
 * section followed by a Tags section. onItemAdded opens RoleSystemsFragment or
 * GroupedSystemsFragment, passing the chosen role or tag name as an argument. computeRefreshDelay
 * stops the loader while the Roles tab is not selected.
 */
package app.roles;

import android.os.Bundle;

import app.adhoc.FooterItem;
import app.adhoc.ListHeaderItem;
import app.adhoc.ListItem;
import app.adhoc.TagBaseItem;
import app.callbacks.NavigationSections;
import app.loaders.ListController;
import app.remote.ComputerMonitorClient;
import app.rows.RoleCountListItem;
import app.tags.GroupedSystemsFragment;
import com.prilatix.R;
import com.prilatix.data.types.role.RoleCount;
import com.prilatix.data.types.role.RoleType;
import com.prilatix.data.types.role.RolesTags;
import com.prilatix.data.types.tag.Tag;
import com.prilatix.ui.activity.PcMonitorActivity;

import java.io.Serializable;
import java.util.ArrayList;

public final class RolesAndTagsFragment extends ListController
{
    /**
     * Searches source linearly for the first entry of the given role. The role is added to target
     * only if it is found with a count above zero, so absent or zero-count roles produce no row.
     */
    private static void addRoleCount(ArrayList target, ArrayList source, RoleType role)
    {
        RoleCount roleCount = null;
        for (Object aRoleCountList : source) {
            RoleCount tmp = (RoleCount) aRoleCountList;
            if (tmp.getRoleType() == role) {
                roleCount = tmp;
                break;
            }
        }
        if (roleCount != null && roleCount.getCount() > 0) {
            target.add(new RoleCountListItem(roleCount));
        }
    }

    @Override
    protected final int computeRefreshDelay()
    {
        // Without a host fragment the delay is 1 and no tab check is made.
        if (this.fragment == null) {
            return 1;
        }

        // stop loading while the roles tab is not shown
        if (this.fragment.getBaseActivity() instanceof PcMonitorActivity && !((PcMonitorActivity) this.fragment.getBaseActivity()).isTabSelected(NavigationSections.MonitorTab.ROLES)) {
            // The loader is stopped only when the base activity is a PcMonitorActivity whose Roles
            // tab is not selected; the delay then becomes 1.
            if (this.loader != null)
                this.loader.stopLoading();
            return 1;
        }
        // Otherwise the base class computes the delay as usual.
        return super.computeRefreshDelay();
    }

    @Override
    protected final ArrayList buildItems(Serializable aData)
    {
        RolesTags data = (RolesTags) aData;
        ArrayList items = new ArrayList();

        // Null data means the first load has not finished, so only the loading footer is shown.
        if (data == null) {
            // show loading screen
            items.add(new FooterItem(getString2(R.string.loading_roles_and_tags)));
            return items;
        }

        ArrayList roleCountItems = new ArrayList();
        // The ternary treats a null roles object like an empty list.
        if ((data.getRoles() != null ? data.getRoles().getRoleCountList().size() : 0) > 0) {
            // The order of these calls fixes the display order of roles, whatever order the server
            // returns them in. A RoleType not listed here never appears.
            addRoleCount(roleCountItems, data.getRoles().getRoleCountList(), RoleType.ACTIVEDIRECTORY);
            addRoleCount(roleCountItems, data.getRoles().getRoleCountList(), RoleType.AMAZON);
            addRoleCount(roleCountItems, data.getRoles().getRoleCountList(), RoleType.AZURE);
            addRoleCount(roleCountItems, data.getRoles().getRoleCountList(), RoleType.ERA);
            addRoleCount(roleCountItems, data.getRoles().getRoleCountList(), RoleType.EXCHANGE);
            addRoleCount(roleCountItems, data.getRoles().getRoleCountList(), RoleType.HYPERV);
            addRoleCount(roleCountItems, data.getRoles().getRoleCountList(), RoleType.IIS);
            addRoleCount(roleCountItems, data.getRoles().getRoleCountList(), RoleType.SCOM);
            addRoleCount(roleCountItems, data.getRoles().getRoleCountList(), RoleType.SNMP);
            addRoleCount(roleCountItems, data.getRoles().getRoleCountList(), RoleType.SQLSERVER);
            addRoleCount(roleCountItems, data.getRoles().getRoleCountList(), RoleType.VMWARE);
            addRoleCount(roleCountItems, data.getRoles().getRoleCountList(), RoleType.WINBACKUP);
            addRoleCount(roleCountItems, data.getRoles().getRoleCountList(), RoleType.XEN);
            addRoleCount(roleCountItems, data.getRoles().getRoleCountList(), RoleType.STORAGECRAFT);
            addRoleCount(roleCountItems, data.getRoles().getRoleCountList(), RoleType.WSUS);
        }

        // The Roles header is added only when at least one role had a nonzero count.
        if (roleCountItems.size() > 0) {
            items.add(new ListHeaderItem(getString2(R.string.Roles)));
            items.addAll(roleCountItems);
        }

        // Tags are listed in the order received, all under a single Tags header.
        if (data.getTags() != null && data.getTags().getTagList().size() > 0) {
            items.add(new ListHeaderItem(getString2(R.string.tags)));
            for (Object aTagList : data.getTags().getTagList()) {
                Tag tag = (Tag) aTagList;
                items.add(new TagBaseItem(tag));
            }
        }

        // Example: with no role counts above zero and no tags, items is still empty here, so the
        // not-found footer becomes the only row.
        if (items.size() == 0) {
            items.add(new FooterItem(getString2(R.string.NoRolesOrTagsFound)));
        }

        return items;
    }

    @Override
    public final void onItemAdded(ListItem item)
    {
        // The role is passed under "role", the key that RoleSystemsFragment.setupContext reads. A
        // tag passes its name under "name" instead.
        if (item instanceof RoleCountListItem) {
            RoleType roleType = ((RoleCountListItem) item).getItem().getRoleType();
            Bundle args = new Bundle();
            args.putSerializable("role", roleType);
            this.openScreen(args, RoleSystemsFragment.class);
        } else if (item instanceof TagBaseItem) {
            Tag tag = ((TagBaseItem) item).getItem();
            Bundle args = new Bundle();
            args.putSerializable("name", tag.getName());
            this.openScreen(args, GroupedSystemsFragment.class);
        }
    }

    @Override
    protected final Serializable loadInBackground(ComputerMonitorClient client)
    {
        return client.fetchRolesAndTags();
    }

    @Override
    public final String getTitle2()
    {
        return getString2(R.string.RolesAndTags);
    }

    @Override
    public final Integer getRefreshInterval()
    {
        // Fixed refresh interval of 10, the same value RoleSystemsFragment uses.
        return 10;
    }
}
