/*
 * Walks the cloud console screens from the region list down to a single instance. Each test starts
 * a StandInServer through regions and opens the region fragment on it. Tests then chain
 * ConsoleStand.tap calls, each taking the activity the previous tap left, and read the visible
 * texts with Screens.textsShowing. The server field is shared by regions, by the assertions that
 * inspect requests, and by stop, which closes it after every test.
 */
package amazon;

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

/** The Amazon console, from its region list on, against the stand-in (data: standin/virtual-cloud.json). */
@RunWith(RobolectricTestRunner.class)
public class AmazonConsoleTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private StandInServer server;

    @After
    public void stop() {
        // server is assigned only inside regions, so if ConsoleStand.start throws before
        // returning, stop still runs with a null field.
        if (server != null) {
            server.close();
        }
    }

    @Test
    public void theRegionListShowsTheSystemsRegions() throws Exception {
        List<String> rows = Screens.textsShowing(regions(""), "Virginia");
        // The rows list is the assertion message, so a failure prints every text that was on
        // screen.
        assertTrue(rows.toString(), rows.contains("Ireland") && rows.contains("Virginia"));
    }

    @Test
    public void aRegionLoadErrorShowsTheServersMessage() throws Exception {
        // The injected answer marks the region call as an error with a description; the screen is
        // expected to show that description together with the app's generic error text.
        List<String> rows = Screens.textsShowing(regions("\"GetAmazonRegions\": {\"result\": {\"ErrorDescription\": \"No credentials\", \"IsError\": true}}"),
                "No credentials");
        assertTrue(rows.toString(), rows.contains("No credentials") && rows.contains(context.getString(R.string.AnErrorOccured)));
    }

    @Test
    public void aRegionOpensItsOverviewWithAlarmsAndTheVmCount() throws Exception {
        Activity activity = ConsoleStand.tap(regions(""), "Ireland");
        // The row label carries the instance count, so the exact text is both waited for here and
        // tapped in later tests.
        String vms = "Virtual machines (2)";
        List<String> rows = Screens.textsShowing(activity, vms);
        assertTrue(rows.toString(), rows.contains(vms) && rows.contains(context.getString(R.string.TriggeredAlarms)));
    }

    @Test
    public void theTriggeredAlarmsRowListsTheRegionsAlarms() throws Exception {
        Activity activity = ConsoleStand.tap(ConsoleStand.tap(regions(""), "Ireland"), context.getString(R.string.TriggeredAlarms));
        assertTrue(Screens.textsShowing(activity, "cpu-high").contains("cpu-high"));
    }

    @Test
    public void anAlarmShowsItsDetails() throws Exception {
        Activity activity = ConsoleStand.tap(ConsoleStand.tap(ConsoleStand.tap(regions(""), "Ireland"), context.getString(R.string.TriggeredAlarms)), "cpu-high");
        List<String> rows = Screens.textsShowing(activity, "CPUUtilization");
        assertTrue(rows.toString(), rows.contains("CPUUtilization") && rows.contains("CPU above 90"));
    }

    @Test
    public void theVmRowListsTheRegionsInstances() throws Exception {
        Activity activity = ConsoleStand.tap(ConsoleStand.tap(regions(""), "Ireland"), "Virtual machines (2)");
        assertTrue(Screens.textsShowing(activity, "web-a").contains("web-a"));
    }

    @Test
    public void anInstanceCommandIsSentOnlyOnceConfirmed() throws Exception {
        Activity activity = ConsoleStand.tap(ConsoleStand.tap(ConsoleStand.tap(regions(""), "Ireland"), "Virtual machines (2)"), "web-a");
        assertTrue(Screens.textsShowing(activity, "ami-123").contains("ami-123"));
        ConsoleStand.tap(activity, context.getString(R.string.stop));
        // Tapping stop only opens a confirmation, so the command must not have reached the server
        // yet.
        assertTrue(ConsoleStand.unsent(server, "ExecuteAmazonInstanceCommand"));
        // Clicking item 0 of the latest dialog confirms; only after that does the request with
        // command, region and instance identifiers go out.
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(0);
        MonitoringStandIn.Command sent = Screens.sent(server, "ExecuteAmazonInstanceCommand");
        assertNotNull("no ExecuteAmazonInstanceCommand request", sent);
        assertEquals("STOP", sent.params.get("Command"));
        assertEquals("eu-west-1", sent.params.get("RegionIdentifier"));
        assertEquals("i-0abc", sent.params.get("InstanceIdentifier"));
    }

    /**
     * Starts the server with the given SOAP fragment and keeps it for stop and the request checks,
     * then opens the region list with empty arguments.
     */
    private Activity regions(String soap) throws Exception {
        server = ConsoleStand.start(context, soap);
        return Screens.open(context, AmazonRegionsFragment.class, new Bundle());
    }
}
