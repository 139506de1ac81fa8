package app.automation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.prilatix.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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

    private List<String> tap(String row, String expected) throws InterruptedException {
        Screens.textsShowing(activity, row);
        Screens.tapRow(activity, row);
        return Screens.textsShowing(activity, expected);
    }

    @Test
    public void aTaskStartedFromItsScreenIsExecuted() throws Exception {
        activity = Screens.open(context, AutomationTasksFragment.class, new Bundle());
        List<String> texts = tap("Clean temp folders", "All servers");
        assertTrue(texts.toString(), texts.contains(context.getString(R.string.StartTask)));
        Screens.tapRow(activity, context.getString(R.string.StartTask));
        MonitoringStandIn.Command sent = Screens.sent(server, "ExecuteAutomationTask");
        assertNotNull("no ExecuteAutomationTask request", sent);
        assertEquals("5", sent.params.get("TaskId"));
    }

    @Test
    public void aFailedScriptOfAnExecutionShowsItsOutput() throws Exception {
        activity = Screens.open(context, AutomationTasksFragment.class, new Bundle());
        tap("Clean temp folders", context.getString(R.string.automation_task_history));
        String history = context.getString(R.string.automation_task_history);
        List<String> texts = tap(history, "Failed");
        String day = texts.stream().filter(t -> t.contains("2026")).findFirst().orElseThrow(() -> new AssertionError(texts_(texts)));
        tap(day, "web01");
        tap("web01", "Remove temp files");
        List<String> output = tap("Remove temp files", "Access denied: C:\\Windows\\Temp");
        assertTrue(output.toString(), output.contains("Access denied: C:\\Windows\\Temp"));
    }

    private static String texts_(List<String> texts) {
        return texts.toString();
    }
}
