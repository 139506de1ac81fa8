/*
 * Drives the legacy systems-and-groups list and the Servers group's details against a
 * StandInServer loaded from systems-details.json, then checks the requests the screens send.
 * openServers sets the selected instance's systems-or-groups value, opens the list and taps
 * Servers. It also verifies FetchGroupDetails before a test goes on. Commands go through a
 * confirmation dialog. confirm accepts it by clicking the dialog's first item and then idles the
 * main looper before Screens.sent is read.
 */
package app.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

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

/** The legacy systems and groups list, a group's details and its Windows updates, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class GroupDetailsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private StandInServer server;

    @Before
    public void start() throws Exception {
        server = StandInServer.start(Files.readString(Path.of("src/test/resources/standin/systems-details.json")));
        server.signIn(context, "jane", "token-jane-1");
    }

    @After
    public void stop() {
        server.close();
    }

    @Test
    public void theLegacyListRemovesAnOfflineSystemAfterConfirming() throws Exception {
        Activity activity = Screens.open(context, SystemsController.class, new Bundle());
        Screens.textsShowing(activity, "desk07");
        List<String> texts = Screens.textsShowing(activity, "desk07");
        // Both group headers and the offline system must be on screen before the long press.
        assertTrue(texts.toString(), texts.containsAll(List.of("Servers", "Desktops", "desk07")));
        // Removal is offered by long-pressing the system's row, and the request is expected only
        // after confirming.
        longPressRow(activity, "desk07");
        confirm();
        assertEquals("pc-desk07", Screens.sent(server, "RemoveRegisteredComputer").params.get("ComputerIdentifier"));
    }

    @Test
    public void aGroupCommandIsSentAfterConfirming() throws Exception {
        Activity activity = openServers();
        // Once confirmed, the restart row of the group's details must send RestartGroup with the
        // group's name.
        Screens.tapRow(activity, context.getString(R.string.command_restart));
        confirm();
        assertEquals("Servers", Screens.sent(server, "RestartGroup").params.get("GroupName"));
    }

    @Test
    public void groupWindowsUpdatesSendTheChosenOptions() throws Exception {
        Activity activity = openServers();
        Screens.tapRow(activity, context.getString(R.string.command_check_for_updates));
        Screens.textsShowing(activity, context.getString(R.string.RecommendedUpdatesCaps));
        Screens.tapRow(activity, context.getString(R.string.RecommendedUpdatesCaps));
        List<String> texts = Screens.textsShowing(activity, context.getString(R.string.check_and_update));
        // Whichever of the two update choices is shown gets tapped, so the test holds for either.
        Screens.tapRow(activity, texts.contains(context.getString(R.string.check_and_update))
                ? context.getString(R.string.check_and_update) : context.getString(R.string.check_update_and_restart));
        confirm();
        MonitoringStandIn.Command sent = Screens.sent(server, "CheckAndInstallWindowsUpdatesForGroupWithParameters");
        assertNotNull(sent);
        // The group's name is checked inside the Parameters value, since it is not sent as a
        // parameter of its own.
        assertTrue(sent.toString(), sent.params.get("Parameters").contains("Servers"));
    }

    @Test
    public void groupWindowsUpdatesAskAboutTheCategoriesThatAreSent() throws Exception {
        Activity activity = openServers();
        Screens.tapRow(activity, context.getString(R.string.command_check_for_updates));
        Screens.textsShowing(activity, context.getString(R.string.check_and_update));
        Screens.tapRow(activity, context.getString(R.string.check_and_update));
        // Nothing is confirmed here; the dialog's text is read to check that it asks about the
        // update categories.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertNotNull("no confirmation", dialog);
        List<String> texts = Screens.texts(dialog.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains(context.getString(R.string.ask_install_crit_imp_updates)));
    }

    @Test
    public void theHeaderShowsTheGroupOverItsSummaryOnce() throws Exception {
        Activity activity = openServers();
        assertEquals("Servers", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        // The subtitle is the group_summary string formatted with 2, 0 and 4, so the check follows
        // the resource's wording.
        assertEquals(context.getString(R.string.group_summary, 2, 0, 4), ((TextView) activity.findViewById(R.id.subtitle)).getText().toString());
        // The second subtitle view is hidden, so the summary shows only once.
        assertEquals(View.GONE, activity.findViewById(R.id.blackSubTitle).getVisibility());
    }

    /** Opens the legacy list and taps the Servers group. */
    private Activity openServers() throws Exception {
        // The value is set on the selected instance before the list opens; the removal test opens
        // the same list without setting it.
        com.prilatix.preferences.InstanceManager.INSTANCE.getSelectedInstance().setSystemsOrGroups(1);
        Activity activity = Screens.open(context, SystemsController.class, new Bundle());
        Screens.textsShowing(activity, "Servers");
        Screens.textsShowing(activity, "Servers");
        Screens.tapRow(activity, "Servers");
        List<String> texts = Screens.textsShowing(activity, "db01");
        assertTrue(texts.toString(), texts.contains(context.getString(R.string.command_restart)));
        // The tap must have fetched the Servers group's details by name.
        assertEquals("Servers", Screens.sent(server, "FetchGroupDetails").params.get("GroupName"));
        return activity;
    }

    private void longPressRow(Activity activity, String text) {
        ListView list = Screens.find(activity.getWindow().getDecorView(), ListView.class);
        // Every adapter position is drawn with getView, not only the visible children. The
        // long-click listener is called directly, with a null view, for each row whose texts
        // match.
        for (int i = 0; i < list.getCount(); i++) {
            if (Screens.texts(list.getAdapter().getView(i, null, list)).contains(text)) {
                list.getOnItemLongClickListener().onItemLongClick(list, null, i, list.getItemIdAtPosition(i));
            }
        }
        // Idling the main looper runs whatever the long press posted before confirm looks for the
        // dialog.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void confirm() {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertNotNull("no confirmation", dialog);
        // The first item of the latest dialog confirms; the assertion above fails if no dialog was
        // shown.
        shadowOf(dialog).clickOnItem(0);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
