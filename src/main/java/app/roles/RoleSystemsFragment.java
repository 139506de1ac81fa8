/*
 * Lists the registered computers for one role and opens that role's detail screen for a chosen
 * computer. setupContext must run first, because it reads the role from the "role" argument that
 * loadInBackground, getTitle2 and onItemAdded depend on. loadInBackground fetches the systems for
 * that role, and buildItems turns them into a sorted list with a header per group, or a single
 * footer while loading or when nothing is found. A missing role becomes UNKNOWN, which shows the
 * unknown-role title and makes item selection do nothing.
 */
package app.roles;

import android.os.Bundle;

import ad.ui.ForestFragment;
import amazon.AmazonRegionsFragment;
import app.adhoc.FooterItem;
import app.adhoc.ListHeaderItem;
import app.adhoc.ListItem;
import app.iis.IisDetailsFragment;
import app.loaders.ListController;
import app.remote.ComputerMonitorClient;
import app.adhoc.RegisteredComputerItem;
import app.scom.SCOMOverviewFragment;
import app.util3.ComputerComparator;
import app.vm.VmListFragment;
import app.vmware2.VmwareTopologyFragment;
import app.windows.BackupOverview;
import app.xen.HostsMenuScreen;
import azure2.AzureSubscriptionsFragment;
import client.ui.EraOverviewFragment;
import com.prilatix.PcMonitorApp;
import com.prilatix.R;
import com.prilatix.data.types.computer.RegisteredComputer;
import com.prilatix.data.types.computer.RegisteredSystems;
import com.prilatix.data.types.role.RoleType;
import exchange.ui.ExchangeFragment;
import license.StorageCraftOverviewFragment;
import snmp.SnmpAgentsFragment;
import ixmemex.SqlServerDetails;
import wsus.WsusOverviewList;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;

public final class RoleSystemsFragment extends ListController
{
    /**
     * Set in setupContext and never null afterwards. getTitle2 switches on it directly, so reading
     * it before setupContext runs would throw a NullPointerException.
     */
    private RoleType role;

    @Override
    protected final ArrayList buildItems(Serializable aData)
    {
        RegisteredSystems data = (RegisteredSystems) aData;
        String previousGroup = null;
        ArrayList systemItems = new ArrayList();
        // Null data, or a result whose systems are not yet loaded, gives a one-item list with the
        // loading footer instead of an empty list.
        if (data == null || data.isSystemsLoaded() == false) {
            // show loading screen
            systemItems.add(new FooterItem(getString2(R.string.loading_systems)));
            return systemItems;
        }

        // A loaded but empty result gets its own footer, so the user can tell it apart from
        // loading.
        if (data.getSystems().size() == 0) {
            // show no systems found
            systemItems.add(new FooterItem(getString2(R.string.NoSystemsFound)));
            return systemItems;
        }

        // Sorts the loaded list in place with ComputerComparator. The header logic below only
        // groups adjacent computers, so a group gets a single header only if its members end up
        // next to each other.
        Collections.sort(data.getSystems(), new ComputerComparator());

        // previousGroup starts null, so the first computer always gets a header. Example: groups
        // A, A, B give header A, computer, computer, header B, computer.
        for (Object system : data.getSystems()) {
            RegisteredComputer computer = (RegisteredComputer) system;
            // a header starts each new group
            if (!computer.Group.equals(previousGroup)) {
                previousGroup = computer.Group;
                systemItems.add(new ListHeaderItem(previousGroup));
            }

            systemItems.add(new RegisteredComputerItem(computer));
        }

        return systemItems;
    }

    @Override
    public final void onItemAdded(ListItem item)
    {
        // Headers, footers and other non-computer rows are ignored, and so is every item when the
        // role is UNKNOWN.
        if (this.role == RoleType.UNKNOWN || !(item instanceof RegisteredComputerItem)) {
            return;
        }

        // The chosen computer becomes the app-wide current computer before the online check, so it
        // stays set even when the computer is offline and no screen opens.
        PcMonitorApp.setComputer(((RegisteredComputerItem)item).getItem());
        if (!PcMonitorApp.getComputer().IsOnline) {
            return;
        }

        // Each role maps to one detail screen; a role with no case here pushes nothing.
        switch (this.role) {
            case VMWARE:
                pushScreen(VmwareTopologyFragment.class);
                break;
            case HYPERV:
                pushScreen(VmListFragment.class);
                break;
            case XEN:
                pushScreen(HostsMenuScreen.class);
                break;
            case ACTIVEDIRECTORY:
                pushScreen(ForestFragment.class);
                break;
            case EXCHANGE:
                pushScreen(ExchangeFragment.class);
                break;
            case IIS:
                pushScreen(IisDetailsFragment.class);
                break;
            case SQLSERVER:
                pushScreen(SqlServerDetails.class);
                break;
            case AMAZON:
                pushScreen(AmazonRegionsFragment.class);
                break;
            case AZURE:
                pushScreen(AzureSubscriptionsFragment.class);
                break;
            case SNMP:
                pushScreen(SnmpAgentsFragment.class);
                break;
            case WINBACKUP:
                pushScreen(BackupOverview.class);
                break;
            case SCOM:
                pushScreen(SCOMOverviewFragment.class);
                break;
            case ERA:
                pushScreen(EraOverviewFragment.class);
                break;
            case STORAGECRAFT:
                pushScreen(StorageCraftOverviewFragment.class);
                break;
            case WSUS:
                pushScreen(WsusOverviewList.class);
                break;
        }
    }

    @Override
    protected final Serializable loadInBackground(ComputerMonitorClient client)
    {
        // Fetches the registered systems for the role read in setupContext; buildItems casts its
        // argument to RegisteredSystems.
        return client.getRegisteredSystemsForRole(this.role);
    }

    @Override
    public final String getTitle2()
    {
        // Every role handled in onItemAdded has its own title string. UNKNOWN and any other value
        // fall through to the unknown-role text.
        switch (role)
        {
        case ACTIVEDIRECTORY:
            return getString2(R.string.ActiveDirRole);
        case AMAZON:
            return getString2(R.string.AmazonRole);
        case AZURE:
            return getString2(R.string.AzureRole);
        case ERA:
            return getString2(R.string.ESETRemoteAdminRole);
        case EXCHANGE:
            return getString2(R.string.ExchangeRole);
        case HYPERV:
            return getString2(R.string.HyperVRole);
        case IIS:
            return getString2(R.string.IISRole);
        case SCOM:
            return getString2(R.string.SCOMRole);
        case SNMP:
            return getString2(R.string.SNMPRole);
        case SQLSERVER:
            return getString2(R.string.SQLServerRole);
        case VMWARE:
            return getString2(R.string.VMWareRole);
        case WINBACKUP:
            return getString2(R.string.WinServerBackupRole);
        case XEN:
            return getString2(R.string.XenServerRole);
        case STORAGECRAFT:
            return getString2(R.string.StorageCraftSaadhowRoile);
        case WSUS:
            return getString2(R.string.WSUSRole);
        default:
            return getString2(R.string.UnknownRole);
        }
    }

    @Override
    public final Integer getRefreshInterval()
    {
        // Fixed refresh interval of 10 returned to ListController.
        return 10;
    }

    @Override
    public final void setupContext(Bundle state, Bundle config)
    {
        // Arguments are required. Without them the fragment fails at once with a RuntimeException
        // instead of loading with no role.
        if (config == null) {
            throw new RuntimeException("arguments is null");
        }

        // Reads the key that RolesAndTagsFragment writes when a role row is chosen. An absent key
        // gives null, which is mapped to UNKNOWN.
        this.role = (RoleType) config.getSerializable("role");
        if (this.role == null)
            this.role = RoleType.UNKNOWN;
    }
}
