/*
 * Walks the virtual host console under Robolectric from its menu screen down to hosts, VMs and
 * snapshots, against a server started by ConsoleStand. Every test begins with menu(), which starts
 * the server, stores it in the server field and opens HostsMenuScreen. stop() closes that server
 * only if one was started. Each command test taps a command, clicks the first item of the
 * confirmation dialog and checks the parameters of the recorded request. The host test also checks
 * that nothing was sent before the confirmation.
 */
package app.xen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;

import com.prilatix.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

import standin.MonitoringStandIn;
import testsupport.ConsoleStand;
import testsupport.Screens;
import testsupport.StandInServer;

/** The XenServer console, from its menu on, against the stand-in (data: standin/virtual-cloud.json). */
@RunWith(RobolectricTestRunner.class)
public class XenConsoleTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private StandInServer server;

    @After
    public void stop() {
        // server stays null if menu() fails before the server starts, so the check keeps the close
        // from adding a second failure to the test's own.
        if (server != null) {
            server.close();
        }
    }

    @Test
    public void theMenuOffersHostsAndVms() throws Exception {
        List<String> rows = Screens.textsShowing(menu(), context.getString(R.string.virtual_machines));
        // The whole list of texts is the failure message, so a failing run shows what the screen
        // did show instead.
        assertTrue(rows.toString(), rows.contains(context.getString(R.string.hosts))
                && rows.contains(context.getString(R.string.virtual_machines)));
    }

    @Test
    public void theHostsRowListsTheHosts() throws Exception {
        List<String> rows = Screens.textsShowing(ConsoleStand.tap(menu(), context.getString(R.string.hosts)), "xen-b");
        assertTrue(rows.toString(), rows.contains("xen-a") && rows.contains("xen-b"));
    }

    @Test
    public void aHostCommandIsSentOnlyOnceConfirmed() throws Exception {
        Activity activity = ConsoleStand.tap(ConsoleStand.tap(menu(), context.getString(R.string.hosts)), "xen-a");
        // The host's address on its screen shows that xen-a's own details loaded before a command
        // is tapped.
        assertTrue(Screens.textsShowing(activity, "10.2.0.10").contains("10.2.0.10"));
        ConsoleStand.tap(activity, context.getString(R.string.EnterMaintenanceModeTwo));
        // No ExecuteXenServerHostCommand may be recorded after the tap alone, so a command sent
        // without confirmation fails here.
        assertTrue(ConsoleStand.unsent(server, "ExecuteXenServerHostCommand"));
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(0);
        MonitoringStandIn.Command sent = Screens.sent(server, "ExecuteXenServerHostCommand");
        assertNotNull("no ExecuteXenServerHostCommand request", sent);
        // The EnterMaintenanceModeTwo row must send ENTER_MAINTENANCE_MODE, and xen-a must be
        // named by its identifier xh-1 from the data.
        assertEquals("ENTER_MAINTENANCE_MODE", sent.params.get("Command"));
        assertEquals("xh-1", sent.params.get("HostIdentifier"));
    }

    @Test
    public void theVmsRowListsTheVms() throws Exception {
        Activity activity = ConsoleStand.tap(menu(), context.getString(R.string.virtual_machines));
        assertTrue(Screens.textsShowing(activity, "mail-vm").contains("mail-vm"));
    }

    @Test
    public void aVmCommandIsSentOnceConfirmed() throws Exception {
        Activity activity = ConsoleStand.tap(ConsoleStand.tap(menu(), context.getString(R.string.virtual_machines)), "mail-vm");
        // 8 GB on the VM's screen shows that mail-vm's details loaded before the reboot row is
        // tapped.
        assertTrue(Screens.textsShowing(activity, "8 GB").contains("8 GB"));
        ConsoleStand.tap(activity, context.getString(R.string.reboot));
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(0);
        MonitoringStandIn.Command sent = Screens.sent(server, "ExecuteXenServerVmCommand");
        assertNotNull("no ExecuteXenServerVmCommand request", sent);
        // The reboot row sends CLEAN_REBOOT for mail-vm, whose identifier in the data is xv-1.
        assertEquals("CLEAN_REBOOT", sent.params.get("Command"));
        assertEquals("xv-1", sent.params.get("VmIdentifier"));
    }

    @Test
    public void aSnapshotIsRevertedOnceConfirmed() throws Exception {
        Activity activity = ConsoleStand.tap(ConsoleStand.tap(ConsoleStand.tap(menu(), context.getString(R.string.virtual_machines)),
                "mail-vm"), context.getString(R.string.Snapshots));
        // Tapping the snapshot row itself opens the revert confirmation, and item 0 of that dialog
        // confirms it.
        ConsoleStand.tap(activity, "before-update");
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(0);
        MonitoringStandIn.Command sent = Screens.sent(server, "RevertToXenServerVMSnapshot");
        assertNotNull("no RevertToXenServerVMSnapshot request", sent);
        assertEquals("xs-1", sent.params.get("SnapshotIdentifier"));
    }

    private Activity menu() throws Exception {
        // Each test passes through here, so each one starts its own server and sets the field that
        // stop() closes.
        server = ConsoleStand.start(context, "");
        return Screens.open(context, HostsMenuScreen.class, new Bundle());
    }
}
