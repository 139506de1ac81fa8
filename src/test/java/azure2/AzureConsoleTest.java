/*
 * Walks the cloud subscription console under Robolectric, from the subscription list to a
 * subscription's overview, details, VM list and a VM command, against a server started by
 * ConsoleStand. Most tests go through subscriptions(), which starts the server and opens
 * AzureSubscriptionsFragment. The error test starts the server itself with a failing overview
 * answer. vmsRow() builds the label of the overview's VM row, which several tests look for and
 * tap. stop() closes whichever server a test started.
 */
package azure2;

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

/** The Azure console, from its subscription list on, against the stand-in (data: standin/virtual-cloud.json). */
@RunWith(RobolectricTestRunner.class)
public class AzureConsoleTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private StandInServer server;

    @After
    public void stop() {
        // server stays null if a test fails before a server starts, so the check keeps the close
        // from adding a second failure.
        if (server != null) {
            server.close();
        }
    }

    @Test
    public void theSubscriptionListShowsTheSystemsSubscriptions() throws Exception {
        List<String> rows = Screens.textsShowing(subscriptions(), "Testing");
        assertTrue(rows.toString(), rows.contains("Production") && rows.contains("Testing"));
    }

    @Test
    public void aSubscriptionOpensItsOverviewWithDetailsAndTheVmCount() throws Exception {
        Activity activity = ConsoleStand.tap(subscriptions(), "Production");
        List<String> rows = Screens.textsShowing(activity, vmsRow());
        // The overview has to show both the VM row with its count and the Subscription row that
        // leads to the details.
        assertTrue(rows.toString(), rows.contains(vmsRow()) && rows.contains(context.getString(R.string.Subscription)));
    }

    @Test
    public void anOverviewLoadErrorShowsTheServersMessage() throws Exception {
        // The text handed to ConsoleStand.start is a GetAzureSubscriptionOverview entry whose
        // result has IsError true and an ErrorDescription. The screen must show that description
        // together with AnErrorOccured.
        server = ConsoleStand.start(context, "\"GetAzureSubscriptionOverview\": {\"result\": {\"IsError\": true, \"ErrorDescription\": \"Certificate expired\"}}");
        Activity activity = ConsoleStand.tap(Screens.open(context, AzureSubscriptionsFragment.class, new Bundle()), "Production");
        List<String> rows = Screens.textsShowing(activity, "Certificate expired");
        assertTrue(rows.toString(), rows.contains("Certificate expired") && rows.contains(context.getString(R.string.AnErrorOccured)));
    }

    @Test
    public void theDetailsRowShowsTheSubscriptionsDetails() throws Exception {
        Activity activity = ConsoleStand.tap(ConsoleStand.tap(subscriptions(), "Production"), context.getString(R.string.Subscription));
        List<String> rows = Screens.textsShowing(activity, "admin@example.com");
        // Both values belong to the Production subscription's details in the data, which are
        // reached only through the Subscription row.
        assertTrue(rows.toString(), rows.contains("admin@example.com") && rows.contains("Active"));
    }

    @Test
    public void theVmRowListsTheSubscriptionsVms() throws Exception {
        Activity activity = ConsoleStand.tap(ConsoleStand.tap(subscriptions(), "Production"), vmsRow());
        assertTrue(Screens.textsShowing(activity, "vm-sql").contains("vm-sql"));
    }

    @Test
    public void aVmCommandIsSentOnlyOnceConfirmed() throws Exception {
        Activity activity = ConsoleStand.tap(ConsoleStand.tap(ConsoleStand.tap(subscriptions(), "Production"), vmsRow()), "vm-sql");
        assertTrue(Screens.textsShowing(activity, "10.1.0.4").contains("10.1.0.4"));
        ConsoleStand.tap(activity, context.getString(R.string.shut_down));
        // No command may be recorded after the shut_down tap alone, because only the dialog's
        // confirmation sends it.
        assertTrue(ConsoleStand.unsent(server, "ExecuteAzureVirtualMachineInstanceCommand"));
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(0);
        MonitoringStandIn.Command sent = Screens.sent(server, "ExecuteAzureVirtualMachineInstanceCommand");
        assertNotNull("no ExecuteAzureVirtualMachineInstanceCommand request", sent);
        // The request carries the command SHUTDOWN, Production's identifier sub-1, and the VM by
        // its name vm-sql, not by a separate identifier.
        assertEquals("SHUTDOWN", sent.params.get("Command"));
        assertEquals("sub-1", sent.params.get("SubscriptionIdentifier"));
        assertEquals("vm-sql", sent.params.get("VmName"));
    }

    private String vmsRow() {
        // The VirtualMachinesbracket text is completed with the count and a closing bracket. With
        // one VM in Production the label ends in 1), so a different VM count in the data would
        // make every test that taps this row miss it.
        return context.getString(R.string.VirtualMachinesbracket) + "1)";
    }

    private Activity subscriptions() throws Exception {
        server = ConsoleStand.start(context, "");
        return Screens.open(context, AzureSubscriptionsFragment.class, new Bundle());
    }
}
