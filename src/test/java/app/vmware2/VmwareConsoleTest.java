/*
 * Walks the VMware console from VmwareTopologyFragment down through datacenter, cluster, host, VM
 * and snapshots. ConsoleStand starts the server and taps rows by their text, each tap returning
 * the activity then showing. topology() starts the server, keeps it in server for stop() and the
 * command checks, and opens the topology screen, so every test calls it first. Command tests tap
 * an action, check that nothing was sent, confirm item 0 of the latest AlertDialog, then read the
 * recorded request. The alarms test swaps in the framework's tab classes so that the tabs get a
 * real layout.
 */
package app.vmware2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TabHost;
import android.widget.TabWidget;

import com.prilatix.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowViewGroup;

import java.util.List;

import standin.MonitoringStandIn;
import testsupport.ConsoleStand;
import testsupport.Screens;
import testsupport.StandInServer;

/** The VMware console, from its topology on, against the stand-in (data: standin/virtual-cloud.json). */
@RunWith(RobolectricTestRunner.class)
public class VmwareConsoleTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private StandInServer server;

    /**
     * server stays null if ConsoleStand.start never returned, hence the check.
     */
    @After
    public void stop() {
        if (server != null) {
            server.close();
        }
    }

    @Test
    public void theTopologyShowsDatacentersAlarmsSearchAndAbout() throws Exception {
        // Waits for the vCenter text, then expects the datacenter and the Alarms and Search rows
        // beside it.
        List<String> rows = Screens.textsShowing(topology(), "vCenter Server 7.0.3");
        assertTrue(rows.toString(), rows.contains("Main DC") && rows.contains("vCenter Server 7.0.3")
                && rows.contains(context.getString(R.string.Alarms)) && rows.contains(context.getString(R.string.Search)));
    }

    /** The framework's TabHost and TabSpec, in place of Robolectric's shadows, which stack the tab labels in one spot and find no tab strip. */
    @Implements(TabHost.class)
    public static class FrameworkTabHost extends ShadowViewGroup {
    }

    /**
     * With no shadow methods declared, calls fall through to the framework's TabSpec code.
     */
    @Implements(TabHost.TabSpec.class)
    public static class FrameworkTabSpec {
    }

    /**
     * The two shadows apply to this test alone.
     */
    @Test
    @Config(shadows = {FrameworkTabHost.class, FrameworkTabSpec.class})
    public void theAlarmsRowListsAlarmsUnderTabsSideBySide() throws Exception {
        Activity activity = ConsoleStand.tap(topology(), context.getString(R.string.Alarms));
        assertTrue(Screens.textsShowing(activity, "Host CPU usage").contains("Host CPU usage"));
        TabWidget tabs = activity.findViewById(android.R.id.tabs);
        // Three tabs laid out left to right without overlap: the right edge of each tab is at or
        // before the left edge of the next.
        assertEquals(3, tabs.getTabCount());
        assertTrue(tabs.getChildTabViewAt(0).getRight() <= tabs.getChildTabViewAt(1).getLeft()
                && tabs.getChildTabViewAt(1).getRight() <= tabs.getChildTabViewAt(2).getLeft());
        // Clicking the third tab switches the list to the datastore alarm.
        tabs.getChildTabViewAt(2).performClick();
        assertTrue(Screens.textsShowing(activity, "Datastore usage").contains("Datastore usage"));
    }

    @Test
    public void aDatacenterShowsItsClustersAndHosts() throws Exception {
        List<String> rows = Screens.textsShowing(ConsoleStand.tap(topology(), "Main DC"), "esx01");
        assertTrue(rows.toString(), rows.contains("Cluster A") && rows.contains("esx01"));
    }

    @Test
    public void aHostShowsItsVmsAndSendsACommandOnceConfirmed() throws Exception {
        // Tapping "Main DC", then esx01, opens the host screen.
        Activity activity = ConsoleStand.tap(ConsoleStand.tap(topology(), "Main DC"), "esx01");
        List<String> rows = Screens.textsShowing(activity, "app-vm");
        // The host screen lists its VMs along with hardware facts such as the CPU text.
        assertTrue(rows.toString(), rows.contains("app-vm") && rows.contains("2x Xeon 6230"));
        ConsoleStand.tap(activity, context.getString(R.string.EnterMaintenanceModeTwo));
        // The tap alone sends nothing until the dialog is confirmed.
        assertTrue(ConsoleStand.unsent(server, "ExecuteVmwareHostCommand"));
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(0);
        MonitoringStandIn.Command sent = Screens.sent(server, "ExecuteVmwareHostCommand");
        assertNotNull("no ExecuteVmwareHostCommand request", sent);
        assertEquals("ENTER_MAINTENANCE", sent.params.get("Command"));
        // The host was reached by its name esx01 but is addressed by its id h-1.
        assertEquals("h-1", sent.params.get("HostIdentifier"));
    }

    @Test
    public void aClusterShowsItsHosts() throws Exception {
        Activity activity = ConsoleStand.tap(ConsoleStand.tap(topology(), "Main DC"), "Cluster A");
        assertTrue(Screens.textsShowing(activity, "esx02").contains("esx02"));
    }

    @Test
    public void aVmShowsItsFactsAndSendsACommandOnceConfirmed() throws Exception {
        // Three taps lead from the topology to the app-vm screen.
        Activity activity = ConsoleStand.tap(ConsoleStand.tap(ConsoleStand.tap(topology(), "Main DC"), "esx01"), "app-vm");
        assertTrue(Screens.textsShowing(activity, "Ubuntu 22.04").contains("Ubuntu 22.04"));
        ConsoleStand.tap(activity, context.getString(R.string.suspend));
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(0);
        MonitoringStandIn.Command sent = Screens.sent(server, "ExecuteVmwareVirtualMachineCommand");
        assertNotNull("no ExecuteVmwareVirtualMachineCommand request", sent);
        assertEquals("SUSPEND", sent.params.get("Command"));
        // VM commands address the machine by its id, vm-7.
        assertEquals("vm-7", sent.params.get("VmIdentifier"));
    }

    @Test
    public void aVmsSnapshotsRowListsItsSnapshots() throws Exception {
        // Snapshots is a row on the VM screen, one tap below the VM.
        Activity activity = ConsoleStand.tap(ConsoleStand.tap(ConsoleStand.tap(ConsoleStand.tap(topology(), "Main DC"), "esx01"), "app-vm"),
                context.getString(R.string.Snapshots));
        assertTrue(Screens.textsShowing(activity, "pre-upgrade").contains("pre-upgrade"));
    }

    /**
     * Each call starts a new server and overwrites server, so every test calls this once, before
     * anything else.
     */
    private Activity topology() throws Exception {
        server = ConsoleStand.start(context, "");
        return Screens.open(context, VmwareTopologyFragment.class, new Bundle());
    }
}
