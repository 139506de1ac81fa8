/*
 * Drives the manual-workflow and workflow-execution screens under Robolectric against a
 * StandInServer loaded from backup-automation.json. Before each test, start() opens the server,
 * signs in and selects web01, and stop() closes the server afterwards. The first test taps through
 * to a workflow's Execute row, confirms the dialog and checks the parameters of the recorded
 * ExecuteManualWorkflow request. The other tests tap into an execution and look for the end or
 * pending label among the returned texts. The pending test replaces the server with one built from
 * an edited copy of the data.
 */
package app.workflow;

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

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import standin.MonitoringStandIn;
import testsupport.Screens;
import testsupport.StandInServer;

/** Workflows: web01's manual workflows (system details row WORKFLOWS) and the executions of the Tasks tab. */
@RunWith(RobolectricTestRunner.class)
public class WorkflowScreensTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private StandInServer server;
    private Activity activity;

    @Before
    public void start() throws Exception {
        // The fixture file is read again for every test, and the pending test edits its own parsed
        // copy, so no test sees another's changes.
        server = StandInServer.start(Files.readString(Path.of("src/test/resources/standin/backup-automation.json")));
        // Sign-in and the selection of web01 happen before any screen opens, and the executed
        // request is later expected to carry web01's identifier pc-web01.
        server.signIn(context, "jane", "token-jane-1");
        Screens.selectWeb01();
    }

    @After
    public void stop() {
        // In the pending test the field points to the replacement server by this time, so this
        // closes that one; the first server was already closed inside the test.
        server.close();
    }

    @Test
    public void aManualWorkflowRunsOnceConfirmed() throws Exception {
        activity = Screens.open(context, ManualWorkflowsFragment.class, new Bundle());
        List<String> texts = Screens.tap(activity, "Restart web stack", "Restarts IIS and its pools");
        assertTrue(texts.toString(), texts.contains(context.getString(R.string.Execute)));
        Screens.tapRow(activity, context.getString(R.string.Execute));
        // Clicking item 0 of the latest dialog is the user's confirmation, and only after it is
        // the request looked for on the server.
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(0);
        MonitoringStandIn.Command sent = Screens.sent(server, "ExecuteManualWorkflow");
        assertNotNull("no ExecuteManualWorkflow request", sent);
        // WorkflowId and ComputerIdentifier come back as strings from the recorded parameters,
        // with 21 for this workflow and pc-web01 for the selected system.
        assertEquals("21", sent.params.get("WorkflowId"));
        assertEquals("pc-web01", sent.params.get("ComputerIdentifier"));
    }

    @Test
    public void anExecutionShowsItsSteps() throws Exception {
        activity = Screens.open(context, WorkflowExecutionsFragment.class, new Bundle());
        List<String> texts = Screens.tap(activity, "Restart web stack", "Stop IIS");
        // workflow_end among the texts shows that the execution's steps were listed down to their
        // end.
        assertTrue(texts.toString(), texts.contains(context.getString(R.string.workflow_end)));
    }

    @Test
    public void aWaitingConditionStepOfARunningExecutionShowsPending() throws Exception {
        // The server from start() is closed first because the one started below replaces it with
        // edited data.
        server.close();
        JsonObject data = JsonParser.parseString(Files.readString(Path.of("src/test/resources/standin/backup-automation.json"))).getAsJsonObject();
        JsonObject summary = data.getAsJsonObject("soap").getAsJsonObject("GetWorkflowExecutionSummary").getAsJsonObject("result");
        // The summary's Status and the added step's Type and Status are set in the parsed data,
        // which is then serialized back for the new server.
        summary.addProperty("Status", 1);
        summary.getAsJsonObject("ExecutionSteps").getAsJsonArray("WorkflowExecutionStep").add(JsonParser.parseString(
                "{\"Title\": \"Check the pools\", \"Type\": 2, \"Status\": 0, \"CreatedDate\": \"2026-12-04T10:01:00\"}"));
        server = StandInServer.start(data.toString());
        server.signIn(context, "jane", "token-jane-1");
        activity = Screens.open(context, WorkflowExecutionsFragment.class, new Bundle());
        List<String> texts = Screens.tap(activity, "Restart web stack", "Check the pools");
        // pending has to be among the texts once the added Check the pools step is reached.
        assertTrue(texts.toString(), texts.contains(context.getString(R.string.pending)));
    }
}
