/*
 * Exercises the cloud backup screens under Robolectric against a StandInServer loaded from
 * backup-automation.json. The path runs from BackupJobListFragment through a job's unhealthy
 * systems and a system's tasks to a task's details and log. start() opens the list for web01
 * before each test, and stop() closes the server. openTasks() replaces that server with one built
 * from an edited copy of the data, then taps down to web01's tasks. The assertions check the texts
 * that each tap step returns.
 */
package cloudbackup.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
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
import java.util.function.Consumer;

import testsupport.Screens;
import testsupport.StandInServer;

/** The cloud-backup jobs of the Tasks tab, from the list down to a task's log. */
@RunWith(RobolectricTestRunner.class)
public class CloudBackupJobScreensTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private StandInServer server;
    private Activity activity;

    @Before
    public void start() throws Exception {
        server = StandInServer.start(Files.readString(Path.of("src/test/resources/standin/backup-automation.json")));
        server.signIn(context, "jane", "token-jane-1");
        Screens.selectWeb01();
        activity = Screens.open(context, BackupJobListFragment.class, new Bundle());
    }

    @After
    public void stop() {
        server.close();
    }

    @Test
    public void anUnhealthySystemsFailedTaskShowsItsLog() throws Exception {
        // cloud_backup_unhealthy_count formatted with 1 gives the row label of a job with one
        // unhealthy system, which is what Nightly has in the data.
        String unhealthy = context.getString(R.string.cloud_backup_unhealthy_count, "1");
        List<String> texts = Screens.tap(activity, "Nightly", unhealthy);
        assertTrue(texts.toString(), texts.contains("Servers"));
        // Finding the texts does not show that the list got room on screen, so a ListView laid out
        // with zero height fails here.
        assertTrue("the job's rows are off-screen", Screens.find(activity.getWindow().getDecorView(), ListView.class).getHeight() > 0);
        texts = Screens.tap(activity, unhealthy, "web01");
        assertTrue(texts.toString(), texts.contains("web01"));
        // On the systems screen the search field's hint has to name systems.
        assertEquals(context.getString(R.string.cloud_backup_search_systems), ((EditText) activity.findViewById(R.id.searchEditText)).getHint());
        String missed = context.getString(R.string.missed);
        Screens.tap(activity, "web01", missed);
        texts = Screens.tap(activity, missed, context.getString(R.string.cloud_backup_show_logs));
        // 120 is a value from the task's details in the data, and seeing it shows that the details
        // screen opened.
        assertTrue(texts.toString(), texts.contains("120"));
        texts = Screens.tap(activity, context.getString(R.string.cloud_backup_show_logs), "Upload interrupted: disk read error");
        assertTrue(texts.toString(), texts.contains("Upload interrupted: disk read error"));
    }

    @Test
    public void anOrganizationPickedInTheFilterLeavesOnlyItsJobs() throws Exception {
        Screens.textsShowing(activity, "Weekly");
        // Waiting for Weekly first means the list has loaded before the filter is opened from the
        // R.id.filter menu item.
        shadowOf(activity).clickMenuItem(R.id.filter);
        List<String> texts = Screens.tap(activity, "South", "Weekly");
        // After South is picked Weekly stays, and Nightly must be gone.
        assertFalse(texts.toString(), texts.contains("Nightly"));
    }

    /** Restarts the stand-in with web01's task running (or as it is) and its details changed by change, and opens web01's tasks. */
    private void openTasks(boolean running, Consumer<JsonObject> change) throws Exception {
        // The server from start() is closed here, and the field then holds the replacement that
        // stop() closes.
        server.close();
        JsonObject data = JsonParser.parseString(Files.readString(Path.of("src/test/resources/standin/backup-automation.json"))).getAsJsonObject();
        JsonObject soap = data.getAsJsonObject("soap");
        if (running) {
            // Only the first BackupTaskListItem of GetCloudBackupSystemTasks gets Status Running;
            // the others keep what the data gives them.
            soap.getAsJsonObject("GetCloudBackupSystemTasks").getAsJsonObject("result")
                    .getAsJsonArray("BackupTaskListItem").get(0).getAsJsonObject().addProperty("Status", "Running");
        }
        // change receives the TaskDetails object itself, so removals such as EndTime reach the
        // data serialized below.
        change.accept(soap.getAsJsonObject("GetCloudBackupSystemTaskDetails").getAsJsonObject("result").getAsJsonObject("TaskDetails"));
        server = StandInServer.start(data.toString());
        server.signIn(context, "jane", "token-jane-1");
        activity = Screens.open(context, BackupJobListFragment.class, new Bundle());
        String unhealthy = context.getString(R.string.cloud_backup_unhealthy_count, "1");
        Screens.tap(activity, "Nightly", unhealthy);
        // This ends on web01's task list, where each test then taps the task by its status label.
        Screens.tap(activity, unhealthy, "web01");
    }

    @Test
    public void aRunningTasksLogIsHeadedRunning() throws Exception {
        // An empty change leaves the details as the data has them, so only the Running status
        // differs.
        openTasks(true, details -> { });
        String running = context.getString(R.string.running);
        Screens.tap(activity, "web01", running);
        Screens.tap(activity, running, "120");
        List<String> texts = Screens.tap(activity, "120", "Upload interrupted: disk read error");
        // The log screen of the running task has to carry the running label.
        assertTrue(texts.toString(), texts.contains(running));
    }

    @Test
    public void aRunningTaskWithoutAnEndTimeShowsItsProgress() throws Exception {
        // With EndTime removed, the running task's details must still open and show 120.
        openTasks(true, details -> details.remove("EndTime"));
        String running = context.getString(R.string.running);
        Screens.tap(activity, "web01", running);
        List<String> texts = Screens.tap(activity, running, "120");
        assertTrue(texts.toString(), texts.contains("120"));
    }

    @Test
    public void aTaskWithoutAnEndTimeShowsItsDetails() throws Exception {
        // A task that is not running also has to open its details when EndTime is missing.
        openTasks(false, details -> details.remove("EndTime"));
        String missed = context.getString(R.string.missed);
        Screens.tap(activity, "web01", missed);
        List<String> texts = Screens.tap(activity, missed, context.getString(R.string.cloud_backup_show_logs));
        assertTrue(texts.toString(), texts.contains("120"));
    }
}
