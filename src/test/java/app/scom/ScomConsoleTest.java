package app.scom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.EditText;

import com.prilatix.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import standin.MonitoringStandIn;
import testsupport.ConsoleStand;
import testsupport.Screens;
import testsupport.StandInServer;

/** The SCOM console, from its overview on, against the stand-in (data: standin/virtual-cloud.json). */
@RunWith(RobolectricTestRunner.class)
public class ScomConsoleTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private StandInServer server;

    @After
    public void stop() {
        if (server != null) {
            server.close();
        }
    }

    @Test
    public void theOverviewShowsTheManagementGroupAndItsLinks() throws Exception {
        List<String> rows = Screens.textsShowing(overview(), "CorpGroup");
        assertTrue(rows.toString(), rows.contains("CorpGroup") && rows.contains("Retail")
                && rows.contains(context.getString(R.string.ActiveAlerts)) && rows.contains(context.getString(R.string.FAvourites)));
    }

    @Test
    public void theAlertsRowListsTheActiveAlerts() throws Exception {
        Activity activity = ConsoleStand.tap(overview(), context.getString(R.string.ActiveAlerts));
        assertTrue(Screens.textsShowing(activity, "Disk full").contains("Disk full"));
    }

    @Test
    public void anAlertIsClosedOnceConfirmed() throws Exception {
        // Taps chain: each tap returns the activity to act on next. Here that is the alerts list,
        // then the alert titled Disk full.
        Activity activity = ConsoleStand.tap(ConsoleStand.tap(overview(), context.getString(R.string.ActiveAlerts)), "Disk full");
        assertTrue(Screens.textsShowing(activity, "C: has 1% free").contains("C: has 1% free"));
        ConsoleStand.tap(activity, context.getString(R.string.MarkAsClosed));
        // While the confirmation dialog is still open, no close request may have reached the
        // server.
        assertTrue(ConsoleStand.unsent(server, "CloseSCOMAlert"));
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(0);
        MonitoringStandIn.Command sent = Screens.sent(server, "CloseSCOMAlert");
        assertNotNull("no CloseSCOMAlert request", sent);
        assertEquals("al-1", sent.params.get("AlertIdentifier"));
    }

    @Test
    public void theSearchFindsObjectsAndNeedsThreeCharacters() throws Exception {
        Activity activity = ConsoleStand.tap(overview(), context.getString(R.string.Search));
        EditText box = search(activity, "db");
        // Two characters set an error on the box instead of searching. getError returns a
        // CharSequence, so it is turned into a String before the comparison.
        assertEquals(context.getString(R.string.SearchQueryMustHaveAtLeast3Characters), String.valueOf(box.getError()));
        assertTrue(ConsoleStand.unsent(server, "SearchScom"));
        // Four characters pass the length check, so this search runs and lists the matching
        // object.
        search(activity, "db01");
        assertTrue(Screens.textsShowing(activity, "db01.corp").contains("db01.corp"));
    }

    @Test
    public void theFavouritesRowListsTheFavouriteObjects() throws Exception {
        Activity activity = ConsoleStand.tap(overview(), context.getString(R.string.FAvourites));
        assertTrue(Screens.textsShowing(activity, "db01.corp").contains("db01.corp"));
    }

    @Test
    public void anObjectActionIsSentOnceConfirmed() throws Exception {
        Activity activity = ConsoleStand.tap(ConsoleStand.tap(overview(), context.getString(R.string.FAvourites)), "db01.corp");
        assertTrue(Screens.textsShowing(activity, "Critical").contains("Critical"));
        ConsoleStand.tap(activity, context.getString(R.string.RecalculateMonitoredState));
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(0);
        MonitoringStandIn.Command sent = Screens.sent(server, "ExecuteScomAction");
        assertNotNull("no ExecuteScomAction request", sent);
        // The row label comes from a string resource, while the request carries the action name
        // RecalculateMonitoringState, so the test checks that the two are mapped.
        assertEquals("RecalculateMonitoringState", sent.params.get("Action"));
        assertEquals("obj-1", sent.params.get("ObjectIdentifier"));
    }

    @Test
    public void maintenanceModeSavedAsPresetEndsInAnHour() throws Exception {
        server = ConsoleStand.start(context, "\"ScheduleScomMaintenanceMode\": {\"result\": true}");
        Activity activity = ConsoleStand.tap(ConsoleStand.tap(Screens.open(context, SCOMOverviewFragment.class, new Bundle()),
                context.getString(R.string.FAvourites)), "db01.corp");
        ConsoleStand.tap(activity, context.getString(R.string.EnterMaintenanceModeTwo));
        // now is taken before the click, so the app's computed end is at least now plus the
        // preset.
        long now = System.currentTimeMillis();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        MonitoringStandIn.Command sent = Screens.sent(server, "ScheduleScomMaintenanceMode");
        assertNotNull("no ScheduleScomMaintenanceMode request", sent);
        // The first timestamp to the minute found in the Arguments text is taken as the end time.
        Matcher end = Pattern.compile("\\d{4}-\\d\\d-\\d\\dT\\d\\d:\\d\\d").matcher(sent.params.get("Arguments"));
        assertTrue(sent.params.toString(), end.find());
        SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm");
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        // The match is parsed as UTC and whole minutes are counted by integer division. An end of
        // now plus 60 minutes loses its seconds in the match, so it gives 60 or 59. The 58 to 60
        // range also absorbs time spent before the click.
        long minutes = (utc.parse(end.group()).getTime() - now) / 60000;
        assertTrue(end.group(), minutes >= 58 && minutes <= 60);
    }

    private Activity overview() throws Exception {
        server = ConsoleStand.start(context, "");
        return Screens.open(context, SCOMOverviewFragment.class, new Bundle());
    }

    /** Types query into the search box and presses enter, as the user starts a search. */
    private static EditText search(Activity activity, String query) {
        EditText box = activity.findViewById(R.id.searchBox);
        box.setText(query);
        // Only the key-down event is dispatched. The looper is then idled so that the length check
        // or the request has run before the caller asserts.
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        shadowOf(Looper.getMainLooper()).idle();
        return box;
    }
}
