package app.scom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.EditText;

import com.prilatix.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.MonitoringStandIn;
import testsupport.ConsoleStand;
import testsupport.Screens;
import testsupport.StandInServer;

/** A monitored object's SCOM tasks and their results, against the stand-in (data: standin/virtual-cloud.json). */
@RunWith(RobolectricTestRunner.class)
public class ScomTasksTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private StandInServer server;

    @After
    public void stop() {
        if (server != null) {
            server.close();
        }
    }

    @Test
    public void theTasksRowListsTheObjectsTasksOnce() throws Exception {
        // The plural resource for quantity 1, formatted with 1, is the count header the loaded
        // list shows.
        String found = context.getResources().getQuantityString(R.plurals.tasks_found, 1, 1);
        java.util.List<String> rows = Screens.textsShowing(tasks(), found);
        assertTrue(rows.toString(), rows.contains("Ping computer") && rows.contains(found));
        // Exactly one task-list request may reach the server for the opened row.
        assertEquals(1, server.commands().stream().filter(c -> c.operation.equals("GetScomTasks")).count());
    }

    @Test
    public void aSearchCancelledWhileItRunsOrOnceAnsweredLeavesTheFirstPage() throws Exception {
        Activity activity = tasks();
        String found = context.getResources().getQuantityString(R.plurals.tasks_found, 1, 1);
        String searching = context.getString(R.string.searching_tasks);
        Screens.textsShowing(activity, found);
        EditText box = activity.findViewById(R.id.searchBox);
        android.view.View cancel = activity.findViewById(R.id.btn_cancel);
        // the stand-in holds the search's answer back 1.5 s: the first cancel comes before it
        box.setText("Ping");
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        // Right after enter, the searching label must show and the cancel button must be visible
        // and enabled.
        assertTrue(Screens.textsShowing(activity, searching).contains(searching));
        assertTrue(cancel.isShown() && cancel.isEnabled());
        cancel.performClick();
        // After the cancel, the first page is back: the count header shows again and the gateway
        // task, which appears only once a search answer is shown, is absent.
        java.util.List<String> rows = Screens.textsShowing(activity, found);
        assertTrue(rows.toString(), rows.contains(found) && !rows.contains("Ping gateway"));
        // This second search is allowed to finish, so the gateway task appears and cancelling then
        // has to restore the first page.
        box.setText("Ping");
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        Screens.textsShowing(activity, "Ping gateway");
        cancel.performClick();
        Screens.textsShowing(activity, found);
        Thread.sleep(300); // time for a further load, if one went out
        rows = Screens.textsShowing(activity, found);
        // A single Ping computer row shows that the restored page was not appended to rows already
        // listed.
        assertEquals(rows.toString(), 1, rows.stream().filter("Ping computer"::equals).count());
        assertTrue(rows.toString(), !rows.contains("Ping gateway"));
        // Three task-list loads are expected: the opening one and one for each cancel. Two
        // searches are expected, one per enter, including the one cancelled while its answer was
        // held back.
        assertEquals(3, server.commands().stream().filter(c -> c.operation.equals("GetScomTasks")).count());
        assertEquals(2, server.commands().stream().filter(c -> c.operation.equals("SearchScomMonitoredObjectTasks")).count());
    }

    @Test
    public void aConfirmedStartRunsTheTaskAndShowsItsLatestResult() throws Exception {
        Activity activity = ConsoleStand.tap(tasks(), "Ping computer");
        assertTrue(Screens.textsShowing(activity, "Network").contains("Network"));
        ConsoleStand.tap(activity, context.getString(R.string.command_start));
        // Tapping start only asks for confirmation, so no start request may have gone out yet.
        assertTrue(ConsoleStand.unsent(server, "StartScomMonitoredObjectTask"));
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(0);
        MonitoringStandIn.Command sent = Screens.sent(server, "StartScomMonitoredObjectTask");
        assertNotNull("no StartScomMonitoredObjectTask request", sent);
        assertEquals("t-1", sent.params.get("TaskIdentifier"));
        assertEquals("obj-1", sent.params.get("ObjectIdentifier"));
        assertTrue(Screens.textsShowing(activity, "Reply from 10.0.0.5").contains("Reply from 10.0.0.5"));
    }

    @Test
    public void theResultsRowListsTheTasksResults() throws Exception {
        Activity activity = ConsoleStand.tap(ConsoleStand.tap(tasks(), "Ping computer"), context.getString(R.string.Results));
        assertTrue(Screens.textsShowing(activity, "Succeeded").contains("Succeeded"));
    }

    @Test
    public void aResultIsCancelledOnceConfirmed() throws Exception {
        Activity activity = ConsoleStand.tap(ConsoleStand.tap(ConsoleStand.tap(tasks(), "Ping computer"),
                context.getString(R.string.Results)), "Succeeded");
        assertTrue(Screens.textsShowing(activity, "Reply from 10.0.0.5").contains("Reply from 10.0.0.5"));
        // The cancel label here is a command on the shown result. Once confirmed, it reaches the
        // server as the Cancel command for result r-1.
        ConsoleStand.tap(activity, context.getString(R.string.cancel));
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(0);
        MonitoringStandIn.Command sent = Screens.sent(server, "ExecuteScomTaskResultCommand");
        assertNotNull("no ExecuteScomTaskResultCommand request", sent);
        assertEquals("Cancel", sent.params.get("Command"));
        assertEquals("r-1", sent.params.get("ResultIdentifier"));
    }

    /** The SCOM overview, a favourite object, its tasks row. */
    private Activity tasks() throws Exception {
        // Stores the new server in the field so that stop can close it.
        server = ConsoleStand.start(context, "");
        Activity activity = Screens.open(context, SCOMOverviewFragment.class, new Bundle());
        // The result of the object tap is discarded, and the next tap is made on the activity
        // opened here.
        ConsoleStand.tap(ConsoleStand.tap(activity, context.getString(R.string.FAvourites)), "db01.corp");
        return ConsoleStand.tap(activity, context.getString(R.string.BrowseConfiguredTasks));
    }
}
