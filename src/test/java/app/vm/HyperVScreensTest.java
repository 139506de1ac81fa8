/*
 * Runs the Hyper-V screens through the Screens helpers against a StandInServer loaded from
 * ad-exchange.json, after signing in and selecting pc-hv1. Each test opens a fragment in an
 * activity, waits for given texts to show and taps rows by their text. The command tests then
 * confirm an AlertDialog and check the request the server recorded. Together they cover the VM
 * list reached from system details, shut down behind a confirmation, the replication action
 * offered for vm-1, and the commands offered for a machine that is turned off.
 */
package app.vm;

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
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import app.detail.SystemDetailsFragment;
import standin.MonitoringStandIn;
import testsupport.Screens;
import testsupport.StandInServer;

/** The Hyper-V console of system hv1, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HyperVScreensTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private StandInServer server;

    @Before
    public void start() throws Exception {
        // Each test gets a new server started from the same data file.
        server = StandInServer.start(Files.readString(Path.of("src/test/resources/standin/ad-exchange.json")));
        server.signIn(context, "ann", "tok-1");
        // Selects pc-hv1 before any screen opens; VmListFragment is opened with empty arguments
        // and the tests still expect hv1's machines.
        Screens.selectSystem("pc-hv1", "hv1");
    }

    @After
    public void stop() {
        server.close();
    }

    @Test
    public void theDetailsHyperVRowListsTheVirtualMachines() throws Exception {
        Bundle args = new Bundle();
        // The details screen is given the computer through its computerIdentifier argument.
        args.putString("computerIdentifier", "pc-hv1");
        Activity activity = Screens.open(context, SystemDetailsFragment.class, args);
        String row = context.getString(R.string.feature_hyperv);
        // Waits for the Hyper-V row to show before tapping it.
        Screens.textsShowing(activity, row);
        Screens.tapRow(activity, row);
        // After the tap, both machines of the system are listed.
        List<String> texts = Screens.textsShowing(activity, "web-vm");
        assertTrue(texts.toString(), texts.containsAll(List.of("web-vm", "test-vm")));
    }

    @Test
    public void aRunningMachineIsShutDownOnceConfirmed() throws Exception {
        Activity activity = Screens.open(context, VmListFragment.class, new Bundle());
        Screens.textsShowing(activity, "web-vm");
        Screens.tapRow(activity, "web-vm");
        // Tapping a machine opens its details; once its OS text shows, the Running state must show
        // as well.
        List<String> texts = Screens.textsShowing(activity, "Windows Server 2022");
        assertTrue(texts.toString(), texts.contains("Running"));
        Screens.tapRow(activity, context.getString(R.string.command_shut_down));
        // Nothing is sent yet, because the tap only raises a confirmation dialog.
        assertTrue(server.commands().stream().noneMatch(c -> c.operation.equals("ExecuteVirtualMachineCommand")));
        // Item 0 of the dialog confirms the command.
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(0);
        MonitoringStandIn.Command sent = Screens.sent(server, "ExecuteVirtualMachineCommand");
        assertNotNull("no ExecuteVirtualMachineCommand request", sent);
        // The shut-down request names the machine by its id, vm-1.
        assertEquals("vm-1", sent.params.get("VmIdentifier"));
        assertEquals("SHUT_DOWN", sent.params.get("Command"));
    }

    @Test
    public void theReplicationRowOffersTheAllowedActionAndSendsIt() throws Exception {
        Bundle args = new Bundle();
        args.putString("virtualMachineIdentifier", "vm-1");
        Activity activity = Screens.open(context, VirtualMachineDetailsFragment.class, args);
        String status = context.getString(R.string.status);
        Screens.textsShowing(activity, "Windows Server 2022");
        // The status row leads to the replication actions.
        Screens.tapRow(activity, status);
        String start = context.getString(R.string.StartRep);
        List<String> texts = Screens.textsShowing(activity, start);
        // Only the allowed action is listed: StartRep shows and InitFailover does not.
        assertTrue(texts.toString(), !texts.contains(context.getString(R.string.InitFailover)));
        Screens.tapRow(activity, start);
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(0);
        MonitoringStandIn.Command sent = Screens.sent(server, "ExecuteVirtualMachineReplicationCommand");
        assertNotNull("no ExecuteVirtualMachineReplicationCommand request", sent);
        // Replication commands name the machine as web-vm, where the shut-down command used the id
        // vm-1.
        assertEquals("web-vm", sent.params.get("VmName"));
        assertEquals("StartReplication", sent.params.get("Command"));
    }

    @Test
    public void aTurnedOffMachineOffersOnlyStart() throws Exception {
        Activity activity = Screens.open(context, VmListFragment.class, new Bundle());
        Screens.textsShowing(activity, "test-vm");
        Screens.tapRow(activity, "test-vm");
        // A machine that is turned off shows start but not shut down, pause or resume.
        List<String> texts = Screens.textsShowing(activity, context.getString(R.string.command_start));
        assertTrue(texts.toString(), texts.contains(context.getString(R.string.command_start)));
        assertTrue(texts.toString(), !texts.contains(context.getString(R.string.command_shut_down))
                && !texts.contains(context.getString(R.string.command_pause)) && !texts.contains(context.getString(R.string.command_resume)));
    }
}
