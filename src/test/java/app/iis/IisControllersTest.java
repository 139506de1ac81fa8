/*
 * Robolectric tests that open IisAppPoolsFragment or IisDetailsFragment through Screens.open, with
 * a StandInServer built from inline JSON whose soap object gives each operation a result or a
 * fault. The open helper starts the server, signs in and selects pc-1 before opening the
 * controller, so each test passes only the answers it needs. Tests then read the shown rows or the
 * command the server recorded. stop closes the server only when a test got far enough to start
 * one.
 */
package app.iis;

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
import testsupport.Screens;
import testsupport.StandInServer;

/** IIS controllers opened in SecondActivity, as the app opens them, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class IisControllersTest {
    /**
     * GetIisApplicationPools answer shared by two tests: its when object names ComputerIdentifier
     * pc-1, the system open selects, and its result lists one started and one stopped pool.
     */
    private static final String POOLS = "\"GetIisApplicationPools\": {\"when\": {\"ComputerIdentifier\": \"pc-1\"},"
            + " \"result\": {\"IISAplicationPool\": [{\"Name\": \"DefaultAppPool\", \"Status\": \"STARTED\"},"
            + " {\"Name\": \"Reports\", \"Status\": \"STOPPED\"}]}}";
    private final Context context = RuntimeEnvironment.getApplication();
    private StandInServer server;

    @After
    public void stop() {
        // server stays null when a test fails before open starts it.
        if (server != null) {
            server.close();
        }
    }

    @Test
    public void theListControllerShowsTheGivenAppPools() throws Exception {
        // Looks for Reports, the second pool, then checks both pools are listed.
        List<String> rows = Screens.textsShowing(open(IisAppPoolsFragment.class, POOLS), "Reports");
        assertTrue(rows.toString(), rows.contains("DefaultAppPool") && rows.contains("Reports"));
    }

    @Test
    public void theDetailsControllerShowsTheGivenCounts() throws Exception {
        Activity activity = open(IisDetailsFragment.class, "\"GetIisDetails\": {\"when\": {\"ComputerIdentifier\": \"pc-1\"},"
                + " \"result\": {\"Version\": \"10.0\", \"WebSitesCount\": \"3\", \"ApplicationPoolsCount\": \"0\"}}");
        // The plural text for a count of 3 with 3 as argument, so the expectation follows the
        // resource wording.
        String sites = context.getResources().getQuantityString(R.plurals.number_of_web_sites, 3, 3);
        List<String> rows = Screens.textsShowing(activity, sites);
        // The answer's ApplicationPoolsCount is 0 and a no string is expected; the sites count
        // must show in its plural text.
        assertTrue(rows.toString(), rows.contains(sites) && rows.contains(context.getString(R.string.no)));
    }

    @Test
    public void aCommandConfirmedInTheDialogReachesTheServer() throws Exception {
        // The RecycleIisAppPool answer is appended after a comma, so it sits in the same soap
        // object as the pools.
        Activity activity = open(IisAppPoolsFragment.class, POOLS + ", \"RecycleIisAppPool\": {\"result\": true}");
        Screens.textsShowing(activity, "DefaultAppPool");
        Screens.tapRow(activity, "DefaultAppPool");
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        shadowOf(dialog).clickOnItem(0); // recycle, the first action of a started pool
        MonitoringStandIn.Command sent = Screens.sent(server, "RecycleIisAppPool");
        // Checked for null first, so a missing command fails with a message instead of a
        // NullPointerException below.
        assertNotNull("no RecycleIisAppPool request", sent);
        assertEquals("DefaultAppPool", sent.params.get("AppPoolName"));
        assertEquals("pc-1", sent.params.get("ComputerIdentifier"));
    }

    @Test
    public void aLoadErrorShowsTheErrorRow() throws Exception {
        // A fault answer for the pools call must show its text, Access denied, as a row.
        List<String> rows = Screens.textsShowing(open(IisAppPoolsFragment.class, "\"GetIisApplicationPools\": {\"fault\": \"Access denied\"}"),
                "Access denied");
        assertTrue(rows.toString(), rows.contains("Access denied"));
    }

    /** Starts the stand-in with these SOAP answers, signs in, picks system pc-1 and opens the controller. */
    private Activity open(Class<?> controller, String soap) throws Exception {
        // The inline JSON holds one account, signed in below, and a soap object wrapping the given
        // text, so soap must be comma-separated "name": {...} entries.
        server = StandInServer.start("{\"accounts\": [{\"username\": \"ann\", \"password\": \"pw\", \"token\": \"tok-1\"}],"
                + " \"soap\": {" + soap + "}}");
        server.signIn(context, "ann", "tok-1");
        Screens.selectSystem("pc-1", "web01");
        // No arguments are passed; the controllers are expected to use pc-1 as selected just
        // before.
        return Screens.open(context, controller, new Bundle());
    }
}
