/*
 * Checks two patch screens for the system web01: assigning a patch policy and listing its install
 * history. Before each test a StandInServer is started from the example data file, then signed
 * into, and then web01 is selected. That order means each screen opens with a signed-in server and
 * a chosen system. stop closes the server afterwards.
 */
package app.adhoc2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;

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

import standin.MonitoringStandIn;
import testsupport.Screens;
import testsupport.StandInServer;

/** The patch-policy and install-history screens of web01, opened in SecondActivity against the example data. */
@RunWith(RobolectricTestRunner.class)
public class PatchPolicyAndInstallHistoryTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private StandInServer server;

    @Before
    public void start() throws Exception {
        // The path is relative to the directory the tests run in, so the data file must be
        // reachable from there.
        server = StandInServer.start(Files.readString(Path.of("stubs/server/example-data.json")));
        server.signIn(context, "jane", "token-jane-1");
        Screens.selectWeb01();
    }

    @After
    public void stop() {
        server.close();
    }

    @Test
    public void aPolicyPickedAndConfirmedIsAssignedToTheSystem() throws Exception {
        Activity activity = Screens.open(context, PatchPolicyAssignController.class, new Bundle());
        List<String> texts = Screens.textsShowing(activity, "Weekly patching");
        assertTrue(texts.toString(), texts.contains("Critical updates only"));
        Screens.tapRow(activity, "Weekly patching");
        // Picking the policy raises a confirmation; clicking its first item is what sends
        // SetOsPatchPolicy.
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(0);
        MonitoringStandIn.Command sent = Screens.sent(server, "SetOsPatchPolicy");
        assertNotNull("no SetOsPatchPolicy request", sent);
        // The request carries the policy's id and web01's computer identifier, both read back as
        // strings.
        assertEquals("7", sent.params.get("PolicyId"));
        assertEquals("pc-web01", sent.params.get("ComputerIdentifier"));
    }

    @Test
    public void theInstallHistoryShowsTheSystemsEvents() throws Exception {
        Activity activity = Screens.open(context, AdHocInstallHistoryFragment.class, new Bundle());
        // The screen is waited on until one install event shows, and then a second event must be
        // listed too.
        List<String> texts = Screens.textsShowing(activity, "7-Zip 23.01");
        assertTrue(texts.toString(), texts.contains("Notepad++ 8.6"));
    }
}
