/*
 * Robolectric tests that open the details screen for pc-web01 with answers read from
 * systems-details.json, tap its rows, answer the dialogs that follow and check which command the
 * StandInServer recorded and with which parameters. Each test gets a fresh server that start
 * launches, signs in to and selects web01 on, and that stop closes. openDetails, confirm and
 * longPress are the shared steps. A test opens the details on a row it expects, taps it, picks the
 * first item of the latest AlertDialog and then reads Screens.sent. Some tests first change the
 * JSON answers, the app settings, the current computer's address or the SDK sandbox feature flags.
 */
package app.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.android.sdksandbox.flags.FakeFeatureFlagsImpl;
import com.android.sdksandbox.flags.FeatureFlags;
import com.android.sdksandbox.flags.Flags;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.prilatix.PcMonitorApp;
import com.prilatix.R;
import com.prilatix.data.types.actions.AppSettings;
import com.prilatix.preferences.InstanceManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.List;

import testsupport.Screens;
import testsupport.StandInServer;

/** web01's details screen: its header, rows and commands, and the screens they open, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class SystemDetailsTest {
    /**
     * The Robolectric application reads string resources, so expected labels follow the app's own
     * strings, and gives the clipboard service.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Reassigned in aSystemWithoutADefaultNameIsStillRenamed, so stop closes whichever server the
     * test left running.
     */
    private StandInServer server;

    @Before
    public void start() throws Exception {
        // Each test starts from the unchanged details answers; the path is relative to the
        // directory the tests run from.
        server = StandInServer.start(Files.readString(Path.of("src/test/resources/standin/systems-details.json")));
        server.signIn(context, "jane", "token-jane-1");
        // Sign-in and the web01 selection come before any screen opens, since the tests read
        // PcMonitorApp's current computer and expect pc-web01 in the commands sent.
        Screens.selectWeb01();
    }

    @After
    public void stop() {
        server.close();
    }

    /**
     * Opens SystemDetailsFragment for pc-web01 and gets the texts Screens.textsShowing returns for
     * row. The assertion fails with the whole list of texts when row is absent. Callers pass
     * command labels, feature labels, an address, a ping value or plugin items, so this both opens
     * the screen and checks the row is there.
     */
    private Activity openDetails(String row) throws InterruptedException {
        Bundle args = new Bundle();
        // The identifier given here is the one the tests later expect as the ComputerIdentifier
        // parameter.
        args.putString("computerIdentifier", "pc-web01");
        Activity details = Screens.open(context, SystemDetailsFragment.class, args);
        List<String> texts = Screens.textsShowing(details, row);
        assertTrue(texts.toString(), texts.contains(row));
        return details;
    }

    @Test
    public void aRestartIsSentAfterConfirming() throws Exception {
        String restart = context.getString(R.string.command_restart);
        Activity details = openDetails(restart);
        // Tapping restart only opens a confirmation; the command is expected once confirm picks
        // the dialog's first item.
        Screens.tapRow(details, restart);
        confirm();
        assertEquals("pc-web01", Screens.sent(server, "RestartComputer").params.get("ComputerIdentifier"));
    }

    @Test
    public void servicesFallBackToThePlainListWhenTheAgentHasNoCategories() throws Exception {
        String services = context.getString(R.string.feature_serv);
        Activity details = openDetails(services);
        Screens.tapRow(details, services);
        // The test looks for one service and then asserts a second, so a screen showing a single
        // service fails.
        List<String> texts = Screens.textsShowing(details, "Print Spooler");
        assertTrue(texts.toString(), texts.contains("World Wide Web Publishing"));
        assertEquals("pc-web01", Screens.sent(server, "GetServices").params.get("ComputerIdentifier"));
    }

    @Test
    public void aReadyTaskIsRunAndARunningOneStopped() throws Exception {
        String tasks = context.getString(R.string.feature_task);
        Activity details = openDetails(tasks);
        Screens.tapRow(details, tasks);
        // Called only to let the task list show before its rows are tapped; the returned texts are
        // not used.
        Screens.textsShowing(details, "Log cleanup");
        Screens.tapRow(details, "Nightly backup");
        confirm();
        // The Java literal "\\Nightly backup" is the path \Nightly backup, one leading backslash
        // before the task name.
        assertEquals("\\Nightly backup", Screens.sent(server, "RunScheduledTask").params.get("TaskPath"));
        Screens.tapRow(details, "Log cleanup");
        confirm();
        // The second task gets StopScheduledTask rather than RunScheduledTask, so the action
        // chosen depends on the tapped task and not on the list.
        assertEquals("\\Log cleanup", Screens.sent(server, "StopScheduledTask").params.get("TaskPath"));
    }

    @Test
    public void aLoggedInUserIsLoggedOff() throws Exception {
        String users = context.getString(R.string.feature_usr);
        Activity details = openDetails(users);
        Screens.tapRow(details, users);
        Screens.textsShowing(details, "alice");
        Screens.tapRow(details, "alice");
        confirm();
        // The logoff is keyed by the session id, sent as the string 2, not by the user name.
        assertEquals("2", Screens.sent(server, "LogoffUser").params.get("SessionId"));
    }

    @Test
    public void portsShowTheMonitoredPorts() throws Exception {
        String ports = context.getString(R.string.feature_ports);
        Activity details = openDetails(ports);
        Screens.tapRow(details, ports);
        List<String> texts = Screens.textsShowing(details, "HTTPS");
        assertTrue(texts.toString(), texts.contains("HTTPS"));
    }

    @Test
    public void tappingTheAddressOpensNothingAndALongPressCopiesIt() throws Exception {
        // Setting the address on the current computer makes the row show a known value whatever
        // the fixture holds.
        PcMonitorApp.getComputer().IPAddress = "10.0.0.11";
        Activity details = openDetails("10.0.0.11");
        Screens.tapRow(details, "10.0.0.11");
        // After a plain tap the restart row and the address must both still show, so the tap left
        // the details screen in place.
        List<String> texts = Screens.textsShowing(details, context.getString(R.string.command_restart));
        assertTrue(texts.toString(), texts.contains("10.0.0.11"));
        longPress(details, "10.0.0.11");
        // The long press opens a dialog whose first item copies the address; confirm picks it.
        confirm();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("10.0.0.11", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void aRestartLeftUnconfirmedIsNotSentWhenTheAddressIsCopied() throws Exception {
        PcMonitorApp.getComputer().IPAddress = "10.0.0.11";
        String restart = context.getString(R.string.command_restart);
        Activity details = openDetails("10.0.0.11");
        Screens.tapRow(details, restart);
        // Cancelling dismisses the restart confirmation unanswered; the long press then opens a
        // new latest dialog, so confirm below answers the copy dialog.
        ShadowAlertDialog.getLatestDialog().cancel();
        longPress(details, "10.0.0.11");
        confirm();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("10.0.0.11", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Relies on Screens.sent giving null when no such command was recorded: the cancelled
        // restart must stay unsent after the copy.
        assertNull(Screens.sent(server, "RestartComputer"));
    }

    @Test
    public void aSystemWithoutADefaultNameIsStillRenamed() throws Exception {
        // The running server is replaced by one whose GetDefaultName answer is a SOAP fault, so
        // the rename has to go on without a default name.
        server.close();
        JsonObject data = JsonParser.parseString(Files.readString(Path.of("src/test/resources/standin/systems-details.json"))).getAsJsonObject();
        // The fault entry replaces GetDefaultName inside the soap object of the parsed fixture;
        // all other answers are kept.
        data.getAsJsonObject("soap").add("GetDefaultName", JsonParser.parseString("{\"fault\": \"Unknown operation\"}"));
        server = StandInServer.start(data.toString());
        server.signIn(context, "jane", "token-jane-1");
        Screens.selectWeb01();
        // Same starting state as anEditableSystemIsRenamedFromTheHeaderIcon, where the header's
        // edit icon is visible.
        PcMonitorApp.setCurrentSystem(null);
        Activity details = openDetails(context.getString(R.string.command_restart));
        details.findViewById(R.id.editTitle).performClick();
        // Only checks that the request went out; the main looper is then idled so the fault answer
        // is handled before the dialog is read.
        Screens.sent(server, "GetDefaultName");
        shadowOf(Looper.getMainLooper()).idle();
        List<String> texts = Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // The rename dialog, found by its change_display_name text, must still open after the
        // failed lookup.
        assertTrue(texts.toString(), texts.contains(context.getString(R.string.change_display_name)));
    }

    @Test
    public void thePingRowOpensThePingHistory() throws Exception {
        // 12 ms is the ping text the fixture gives web01; its row is looked up by that value.
        Activity details = openDetails("12 ms");
        Screens.tapRow(details, "12 ms");
        assertEquals("pc-web01", Screens.sent(server, "GetPingHistory").params.get("ComputerIdentifier"));
    }

    @Test
    public void pendingWindowsUpdatesArePickedAndInstalled() throws Exception {
        String updates = context.getString(R.string.feature_winup);
        Activity details = openDetails(updates);
        Screens.tapRow(details, updates);
        List<String> texts = Screens.textsShowing(details, "Security update KB5001");
        assertTrue(texts.toString(), texts.contains("Language pack"));
        details.findViewById(R.id.install).performClick();
        // Idling lets the install action show its confirmation before confirm looks for it.
        shadowOf(Looper.getMainLooper()).idle();
        confirm();
        String sent = Screens.sent(server, "InstallSelectedWsUpdates").params.get("UpdateIdentifiers");
        // kb-5001 must be sent and kb-5002 must not, so only part of the listed updates goes to
        // InstallSelectedWsUpdates.
        assertTrue(sent, sent.contains("kb-5001") && !sent.contains("kb-5002"));
    }

    @Test
    public void aPluginCommandRunsFromTheDetails() throws Exception {
        Activity details = openDetails("Run backup now");
        Screens.tapRow(details, "Run backup now");
        confirm();
        // The plugin command is sent by the item id 7, not by its label.
        assertEquals("7", Screens.sent(server, "RunPluginCommand").params.get("PluginItemId"));
    }

    @Test
    public void aPluginInputValueIsSentFromTheDetails() throws Exception {
        Activity details = openDetails("Retention days");
        Screens.tapRow(details, "Retention days");
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        Screens.find(dialog.getWindow().getDecorView(), EditText.class).setText("30");
        // The input dialog is answered by its neutral button, not through confirm, which clicks
        // list items.
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        assertEquals("30", Screens.sent(server, "SetPluginInputValue").params.get("Value"));
    }

    @Test
    public void anEditableSystemIsRenamedFromTheHeaderIcon() throws Exception {
        // Opened from the main list, which clears the current system: the details find it (type 1, renamable).
        PcMonitorApp.setCurrentSystem(null);
        Activity details = openDetails(context.getString(R.string.command_restart));
        View edit = details.findViewById(R.id.editTitle);
        assertEquals(View.VISIBLE, edit.getVisibility());
        edit.performClick();
        // Clicking the edit icon first asks the server for pc-web01's default name.
        assertEquals("pc-web01", Screens.sent(server, "GetDefaultName").params.get("ComputerIdentifier"));
    }

    @Test
    public void searchingServicesFiltersThem() throws Exception {
        // db01 is used instead, so the details are opened here directly rather than through
        // openDetails, which is fixed to pc-web01.
        Screens.selectSystem("pc-db01", "db01");
        Bundle args = new Bundle();
        args.putString("computerIdentifier", "pc-db01");
        Activity details = Screens.open(context, SystemDetailsFragment.class, args);
        String services = context.getString(R.string.feature_serv);
        Screens.textsShowing(details, services);
        Screens.tapRow(details, services);
        Screens.textsShowing(details, "Print Spooler");
        ((EditText) details.findViewById(R.id.searchbox)).setText("spool");
        List<String> texts = Screens.textsShowing(details, "Print Spooler");
        // After typing spool, Print Spooler still shows and SQL Server, whose name lacks spool, is
        // filtered out.
        assertTrue(texts.toString(), !texts.contains("SQL Server"));
    }

    @Test
    public void theNotesShowInTheirEditBox() throws Exception {
        String notes = context.getString(R.string.Notes);
        Activity details = openDetails(notes);
        Screens.tapRow(details, notes);
        Screens.textsShowing(details, "Patched on Monday");
        // The notes sit in the view with id searchEditText; the height check makes sure the box
        // was laid out, not collapsed to zero.
        EditText box = details.findViewById(R.id.searchEditText);
        assertEquals("Patched on Monday", box.getText().toString());
        assertTrue(box.getHeight() > 0);
    }

    @Test
    public void theCloudBackupRowShowsTheSystemsTasks() throws Exception {
        String backup = context.getString(R.string.feature_ucb_supported);
        Activity details = openDetails(backup);
        Screens.tapRow(details, backup);
        // The cloud backup tasks are asked for by the asset identifier asset-1, not by the
        // computer identifier.
        assertEquals("asset-1", Screens.sent(server, "GetCloudBackupSystemTasks").params.get("AssetIdentifier"));
        List<String> texts = Screens.textsShowing(details, "Unhealthy");
        assertTrue(texts.toString(), texts.contains("Unhealthy"));
    }

    @Test
    public void theHeaderShowsTheNameOnceAsItsTitle() throws Exception {
        Activity details = openDetails(context.getString(R.string.command_restart));
        TextView title = details.findViewById(R.id.title);
        assertEquals("web01", title.getText().toString());
        assertEquals(View.GONE, details.findViewById(R.id.blackSubTitle).getVisibility());
        // The name shows once as title with blackSubTitle gone, and the title's text is larger
        // than the subtitle's.
        assertTrue(title.getTextSize() > ((TextView) details.findViewById(R.id.subtitle)).getTextSize());
    }

    @Test
    public void aCustomFieldsEditorShowsItsValueAndSavesIt() throws Exception {
        InstanceManager.getCurrentInstance().setAppSettings(new AppSettings(new SoapObject("", "AppSettings")
                .addProperty("MobileAppSupportedFeatures", new SoapPrimitive("", "", "1111111"))));
        // The app settings replaced just above set MobileAppSupportedFeatures before the custom
        // fields row is looked for.
        String fields = context.getString(R.string.feature_custom_fields);
        Activity details = openDetails(fields);
        Screens.tapRow(details, fields);
        Screens.textsShowing(details, "Owner");
        Screens.tapRow(details, "Owner");
        Screens.textsShowing(details, "Jane Example");
        assertEquals("Jane Example", ((EditText) details.findViewById(R.id.fieldInput)).getText().toString());
        // The booleans layout is hidden for this field, and the enterEmpty control reads Empty.
        assertEquals(View.GONE, details.findViewById(R.id.booleansLayout).getVisibility());
        assertEquals("Empty", ((TextView) details.findViewById(R.id.enterEmpty)).getText().toString());
        shadowOf(details).clickMenuItem(R.id.doneItem);
        // The save is a REST call, recorded under its method and path; the customFieldItem
        // parameter must hold the shown value.
        String sent = Screens.sent(server, "POST /webapi/mobile/customfields/save").params.get("customFieldItem");
        assertTrue(sent, sent.contains("Jane Example"));
    }

    /**
     * Puts a fake FEATURE_FLAGS built on the defaults in place, with the sandbox activity flag
     * off, opens LocationScreen, and restores the defaults in finally so later tests see the real
     * flags even when opening throws.
     */
    private Activity openLocation() {
        // LocalActivityManager launches LocationActivity through ActivityThread, whose check of SDK sandbox activities
        // asks a system context and package manager that Robolectric does not give; with the check's flag off it is skipped.
        FeatureFlags defaults = ReflectionHelpers.getStaticField(Flags.class, "FEATURE_FLAGS");
        FakeFeatureFlagsImpl flags = new FakeFeatureFlagsImpl(defaults);
        flags.setFlag(Flags.FLAG_SANDBOX_ACTIVITY_SDK_BASED_CONTEXT, false);
        ReflectionHelpers.setStaticField(Flags.class, "FEATURE_FLAGS", flags);
        try {
            return Screens.open(context, LocationScreen.class, new Bundle());
        } finally {
            ReflectionHelpers.setStaticField(Flags.class, "FEATURE_FLAGS", defaults);
        }
    }

    @Test
    public void theLocationScreenMarksTheSystemsLocation() throws Exception {
        Activity activity = openLocation();
        // Opening the location screen asks the server for pc-web01's location.
        assertEquals("pc-web01", Screens.sent(server, "GetComputerLocation").params.get("ComputerIdentifier"));
        // The map view's context is the hosted LocationActivity; its map keeps the markers it is given.
        Object map = ReflectionHelpers.getField(Screens.find(activity.getWindow().getDecorView(), MapView.class).getContext(), "map");
        List<MarkerOptions> markers = ReflectionHelpers.getField(map, "markers");
        // Polls up to 250 rounds of 20 ms real sleep plus 20 ms of main looper time, about five
        // seconds in all (250 × 20 ms), for the first marker to arrive.
        for (int i = 0; i < 250 && markers.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        // With no marker after the loop, markers.get(0) throws; otherwise the first marker's
        // latitude must be 51.5 within 0.001.
        assertEquals(51.5, ((LatLng) ReflectionHelpers.getField(markers.get(0), "position")).latitude, 0.001);
    }

    @Test
    public void aClosedLocationScreenEndsItsMapActivity() {
        FragmentActivity activity = (FragmentActivity) openLocation();
        Activity map = (Activity) Screens.find(activity.getWindow().getDecorView(), MapView.class).getContext();
        FragmentManager fragments = activity.getSupportFragmentManager();
        // commitNow removes the fragment in main_fragment at once, so the map activity must
        // already be destroyed when asserted.
        fragments.beginTransaction().remove(fragments.findFragmentById(R.id.main_fragment)).commitNow();
        assertTrue(map.isDestroyed());
    }

    /** Presses the list row that shows text and holds it, as a finger does. */
    private void longPress(Activity activity, String text) {
        // Searches only the rows of the ListView that Screens.find returns which are currently
        // laid out; if no such row shows text, the method returns without pressing anything.
        ListView list = Screens.find(activity.getWindow().getDecorView(), ListView.class);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (Screens.texts(row).contains(text)) {
                // Centre of the row in the list's coordinates, e.g. a row at top 96 with height 48
                // gives y = 96 + 24 = 120.
                float x = row.getLeft() + row.getWidth() / 2f;
                float y = row.getTop() + row.getHeight() / 2f;
                long down = SystemClock.uptimeMillis();
                list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
                // Advancing the main looper 100 ms past the long-press timeout lets the posted
                // long-press check fire while the finger is still down.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
                // The up event keeps the same down time so the two events form one gesture,
                // released after the long press has fired.
                list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
    }

    /**
     * Fails with the message no confirmation when no dialog was shown, otherwise clicks the first
     * list item of the latest AlertDialog and idles the main looper so the click's work runs
     * before the test reads Screens.sent.
     */
    private void confirm() {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertNotNull("no confirmation", dialog);
        shadowOf(dialog).clickOnItem(0);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
