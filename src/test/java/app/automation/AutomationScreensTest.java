/*
 * Exercises the automation and patch screens for web01, from the user's taps down to the requests
 * they send or the texts they show. Each test runs against a StandInServer loaded from
 * backup-automation.json, signed in and with web01 selected before the screen opens. Tests that
 * need a different server answer call restartWith. It closes the running server and starts a new
 * one from the same file with the chosen SOAP operations overridden. Sent requests are looked up
 * with Screens.sent and checked by their parameters.
 */
package app.automation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.prilatix.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import standin.MonitoringStandIn;
import testsupport.Screens;
import testsupport.StandInServer;

/** Automation of the Tasks tab and of web01's details: tasks, their executions, scripts run. */
@RunWith(RobolectricTestRunner.class)
public class AutomationScreensTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private StandInServer server;
    private Activity activity;

    @Before
    public void start() throws Exception {
        server = StandInServer.start(Files.readString(Path.of("src/test/resources/standin/backup-automation.json")));
        server.signIn(context, "jane", "token-jane-1");
        Screens.selectWeb01();
    }

    @After
    public void stop() {
        server.close();
    }

    @Test
    public void aTaskStartedFromItsScreenIsExecuted() throws Exception {
        activity = Screens.open(context, AutomationTasksFragment.class, new Bundle());
        // Screens.tap taps the first text and returns the texts once the second is showing; here
        // the task row leads to a screen offering StartTask.
        List<String> texts = Screens.tap(activity, "Clean temp folders", "All servers");
        assertTrue(texts.toString(), texts.contains(context.getString(R.string.StartTask)));
        Screens.tapRow(activity, context.getString(R.string.StartTask));
        MonitoringStandIn.Command sent = Screens.sent(server, "ExecuteAutomationTask");
        assertNotNull("no ExecuteAutomationTask request", sent);
        assertEquals("5", sent.params.get("TaskId"));
    }

    @Test
    public void aFailedScriptOfAnExecutionShowsItsOutput() throws Exception {
        activity = Screens.open(context, AutomationTasksFragment.class, new Bundle());
        // Each tap goes one level down: the task, its history, a failed execution, that
        // execution's day, the system, and then the script whose output is expected.
        Screens.tap(activity, "Clean temp folders", context.getString(R.string.automation_task_history));
        String history = context.getString(R.string.automation_task_history);
        List<String> texts = Screens.tap(activity, history, "Failed");
        // The day row's text is not fixed in advance, so the first text containing the year is
        // taken; if none does, the AssertionError lists every text.
        String day = texts.stream().filter(t -> t.contains("2026")).findFirst().orElseThrow(() -> new AssertionError(texts_(texts)));
        Screens.tap(activity, day, "web01");
        Screens.tap(activity, "web01", "Remove temp files");
        List<String> output = Screens.tap(activity, "Remove temp files", "Access denied: C:\\Windows\\Temp");
        assertTrue(output.toString(), output.contains("Access denied: C:\\Windows\\Temp"));
    }

    @Test
    public void theScriptsOfACategoryAreListed() throws Exception {
        activity = Screens.open(context, AdHocScriptCategoriesFragment.class, new Bundle());
        List<String> texts = Screens.tap(activity, "Maintenance", "Flush DNS cache");
        assertTrue(texts.toString(), texts.contains("Flush DNS cache"));
    }

    @Test
    public void aPolicyRunOnPartOfItsSystemsSaysSoInANote() throws Exception {
        activity = Screens.open(context, app.adhoc2.PatchManagementController.class, new Bundle());
        Screens.textsShowing(activity, "Weekly patching");
        Screens.tapRow(activity, "Weekly patching");
        // Item 0 of the latest dialog confirms the policy run and sends
        // ExecuteAddonSystemsCommand.
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(0);
        MonitoringStandIn.Command sent = Screens.sent(server, "ExecuteAddonSystemsCommand");
        assertNotNull("no ExecuteAddonSystemsCommand request", sent);
        assertEquals("1.7", sent.params.get("Identifiers"));
        // The expected note is built from the plural resource with quantity 3 and the format
        // arguments run-policy label, 1 and 3, so it follows the resources rather than a fixed
        // string.
        String note = context.getResources().getQuantityString(R.plurals.executed_successfully_on_systems, 3,
                context.getString(R.string.command_run_policy), 1, 3);
        List<String> texts = List.of();
        // The note is read from the latest dialog, so the loop re-reads it up to 250 times and
        // drives the screen through Screens.textsShowing between reads. It stops once the note is
        // present; after 250 misses the assertion below fails with the last texts.
        for (int i = 0; i < 250 && !texts.contains(note); i++) {
            Screens.textsShowing(activity, "");
            texts = Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        }
        assertTrue(texts.toString(), texts.contains(note));
    }

    @Test
    public void anAppInstalledWithRebootAsksForTheReboot() throws Exception {
        activity = Screens.open(context, app.adhoc2.AdHocInstallFragment.class, new Bundle());
        Screens.textsShowing(activity, "7-Zip");
        Screens.tapRow(activity, "7-Zip");
        // Item 1 of the dialog is the choice whose request must carry Reboot set to true, as the
        // assertions below check.
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(1);
        MonitoringStandIn.Command sent = Screens.sent(server, "PatchInstallApplication");
        assertNotNull("no PatchInstallApplication request", sent);
        assertEquals("prod-4", sent.params.get("ProductIdentifier"));
        assertEquals("true", sent.params.get("Reboot"));
    }

    @Test
    public void aServerWithoutAutomationSaysSo() throws Exception {
        // Both listing operations are answered with a fault, so each screen is expected to show
        // its own unsupported-feature text.
        restartWith("FetchAutomationTasks", "{\"fault\": \"Unknown operation\"}",
                "GetAutomationAdHocScriptCategories", "{\"fault\": \"Unknown operation\"}");
        String noAutomation = context.getString(R.string.TheServerDoesntSupportAutomation);
        activity = Screens.open(context, AutomationTasksFragment.class, new Bundle());
        List<String> texts = Screens.textsShowing(activity, noAutomation);
        assertTrue(texts.toString(), texts.contains(noAutomation));
        String noScripts = context.getString(R.string.error_support_ad_hoc_scripts);
        activity = Screens.open(context, AdHocScriptCategoriesFragment.class, new Bundle());
        texts = Screens.textsShowing(activity, noScripts);
        assertTrue(texts.toString(), texts.contains(noScripts));
    }

    @Test
    public void aPolicyListTheServerRefusesShowsItsError() throws Exception {
        // The policy list answer is an error result with a message, and the screen should show
        // that message as is.
        restartWith("GetOsPatchPolicyInformations", "{\"result\": {\"IsError\": true, \"ErrorMessage\": \"Patch management is off\"}}");
        activity = Screens.open(context, app.adhoc2.PatchManagementController.class, new Bundle());
        List<String> texts = Screens.textsShowing(activity, "Patch management is off");
        assertTrue(texts.toString(), texts.contains("Patch management is off"));
    }

    /** Restarts the stand-in with the given operations answered as given: operation, answer, operation, answer... */
    private void restartWith(String... operationsAndAnswers) throws Exception {
        // The running server is closed first so that only one is live. The data file is read again
        // on each call, so overrides from an earlier call do not carry over.
        server.close();
        JsonObject data = JsonParser.parseString(Files.readString(Path.of("src/test/resources/standin/backup-automation.json"))).getAsJsonObject();
        // Arguments are taken in pairs, operation then answer; an odd count makes index i + 1 run
        // past the end and throw.
        for (int i = 0; i < operationsAndAnswers.length; i += 2) {
            // JsonObject.add replaces any existing member of the same name, so a listed
            // operation's answer overrides the file's answer under soap.
            data.getAsJsonObject("soap").add(operationsAndAnswers[i], JsonParser.parseString(operationsAndAnswers[i + 1]));
        }
        server = StandInServer.start(data.toString());
        // The new server is signed into just as start does, while the web01 selection is not
        // repeated.
        server.signIn(context, "jane", "token-jane-1");
    }

    /**
     * Formats the texts for the AssertionError message of the day lookup.
     */
    private static String texts_(List<String> texts) {
        return texts.toString();
    }
}
