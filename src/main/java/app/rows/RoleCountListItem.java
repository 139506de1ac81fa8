/*
 * Turns a RoleCount into a list row: the role type picks the title string and the icon, and the
 * count becomes a pluralised summary. Both lookups fall back to an unknown-role title or a hosts
 * icon for types they do not list. The role type's enum ordinal serves as the row's stable id.
 */
package app.rows;

import android.content.res.Resources;

import com.prilatix.R;
import com.prilatix.data.types.role.RoleCount;

import app.adhoc.BaseListItem;

/**
 * Row of the roles tab: a server role with the number of systems that run it.
 */
public final class RoleCountListItem extends BaseListItem<RoleCount> {

    public RoleCountListItem(RoleCount roleCount) {
        super(roleCount);
    }

    @Override
    public boolean isEnabled() {
        // Every role row reports itself as enabled, whatever its count.
        return true;
    }

    @Override
    public String getTitle(Resources resources) {
        switch (data.getRoleType()) {
            case ACTIVEDIRECTORY: return resources.getString(R.string.ActiveDirRole);
            case AMAZON: return resources.getString(R.string.AmazonRole);
            case AZURE: return resources.getString(R.string.AzureRole);
            case ERA: return resources.getString(R.string.ESETRemoteAdminRole);
            case EXCHANGE: return resources.getString(R.string.ExchangeRole);
            case HYPERV: return resources.getString(R.string.HyperVRole);
            case IIS: return resources.getString(R.string.IISRole);
            case SCOM: return resources.getString(R.string.SCOMRole);
            case SNMP: return resources.getString(R.string.SNMPRole);
            case SQLSERVER: return resources.getString(R.string.SQLServerRole);
            case VMWARE: return resources.getString(R.string.VMWareRole);
            case WINBACKUP: return resources.getString(R.string.WinServerBackupRole);
            case XEN: return resources.getString(R.string.XenServerRole);
            case STORAGECRAFT: return resources.getString(R.string.StorageCraftSaadhowRoile);
            case WSUS: return resources.getString(R.string.WSUSRole);
            default: return resources.getString(R.string.UnknownRole);
        }
    }

    @Override
    public int getIconResId() {
        // Hyper-V, VMware and Xen have titles above but no icon case here, so they get the default
        // hosts icon, as unknown types do.
        switch (data.getRoleType()) {
            case ACTIVEDIRECTORY: return R.drawable.sitemap;
            case AMAZON: return R.drawable.aws;
            case AZURE: return R.drawable.azure96;
            case ERA: return R.drawable.shield_halved;
            case EXCHANGE: return R.drawable.mailbox;
            case IIS: return R.drawable.server;
            case SCOM: return R.drawable.monitor_heart_rate;
            case SNMP: return R.drawable.router;
            case SQLSERVER: return R.drawable.database;
            case WINBACKUP: return R.drawable.archive;
            case STORAGECRAFT: return R.drawable.storagecraft_allbackupjobs64;
            case WSUS: return R.drawable.sync;
            default: return R.drawable.hosts;
        }
    }

    @Override
    public String getSummary(Resources resources) {
        // The number comes first, then the plural form picked for that same number; a count of 3
        // gives "3 " followed by the quantity string for 3.
        return data.getCount() + " " + resources.getQuantityString(R.plurals.systems, data.getCount());
    }

    @Override
    public long getStableId() {
        // Each role type has its own ordinal, so ids stay unique only while the list holds one row
        // per type, and reordering the enum changes every id.
        return data.getRoleType().ordinal();
    }
}
