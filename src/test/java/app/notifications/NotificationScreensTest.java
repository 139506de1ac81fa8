/*
 * Tests the notification screens against a StandInServer fed with the example data plus this
 * area's operations, with jane signed in before each test. The main screen's third tab lists
 * notifications and offers delete-all in its options menu. The per-system fragment opens a
 * notification's detail, deletes one by id, or deletes all for the computer. Each delete asks for
 * confirmation first: choose picks the dialog's first item, and the test then checks that the
 * matching operation reached the server. Other test classes use data() as their seed too.
 */
package app.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.prilatix.R;
import com.prilatix.ui.activity.PcMonitorActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import testsupport.Screens;
import testsupport.StandInServer;

/** The notifications list of the main screen, one system's notifications and a notification's actions. */
@RunWith(RobolectricTestRunner.class)
public class NotificationScreensTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private StandInServer server;

    /** The example data with this area's operations (src/test/resources/standin/misc-notifications.json) added. */
    public static String data() throws Exception {
        // The paths are relative to the working directory, so the tests must run from the
        // directory that holds both stubs and src.
        JsonObject data = JsonParser.parseString(Files.readString(Path.of("stubs/server/example-data.json"))).getAsJsonObject();
        JsonObject mine = JsonParser.parseString(Files.readString(Path.of("src/test/resources/standin/misc-notifications.json"))).getAsJsonObject();
        // Only the soap section is merged. Each operation from this area's file is added to the
        // example data and replaces an entry of the same name; accounts and everything else come
        // from the example file.
        mine.getAsJsonObject("soap").entrySet().forEach(e -> data.getAsJsonObject("soap").add(e.getKey(), e.getValue()));
        return data.toString();
    }

    @Before
    public void start() throws Exception {
        server = StandInServer.start(data());
        server.signIn(context, "jane", "token-jane-1");
    }

    @After
    public void stop() {
        server.close();
    }

    @Test
    public void theNotificationsTabListsTheServersNotifications() throws Exception {
        Activity main = Robolectric.buildActivity(PcMonitorActivity.class).setup().get();
        Screens.textsShowing(main, "web01");
        // Tab index 2 is the notifications tab. The earlier textsShowing for web01 lets the main
        // screen load before the tab is chosen.
        Screens.find(main.getWindow().getDecorView(), TabLayout.class).getTabAt(2).select();
        List<String> texts = Screens.textsShowing(main, "Backup finished");
        // Both notifications must be listed, not just the one that was waited for.
        assertTrue(texts.toString(), texts.contains("Disk D: is almost full"));
    }

    @Test
    public void theNotificationsTabsMenuDeletesAllAfterTheConfirmation() throws Exception {
        Activity main = Robolectric.buildActivity(PcMonitorActivity.class).setup().get();
        Screens.textsShowing(main, "web01");
        Screens.find(main.getWindow().getDecorView(), TabLayout.class).getTabAt(2).select();
        Screens.textsShowing(main, "Backup finished");
        // the list's notifications show the item in the main screen's menu
        assertTrue(shadowOf(main).getOptionsMenu().findItem(R.id.DeleteNotifications).isVisible());
        // Clicking the menu item opens a confirmation dialog, and choose(0) answers it. A
        // RemoveAllNotifications call that reaches the server shows that index 0 confirms.
        shadowOf(main).clickMenuItem(R.id.DeleteNotifications);
        choose(0);
        assertTrue(Screens.sent(server, "RemoveAllNotifications") != null);
    }

    @Test
    public void aSystemsNotificationOpensFromItsListAndIsDeleted() throws Exception {
        Screens.selectWeb01();
        // The arguments are empty, so the system shown comes from the selection made just before.
        Activity activity = Screens.open(context, ComputerNotificationsFragment.class, new Bundle());
        Screens.textsShowing(activity, "Disk D: is almost full");
        Screens.tapRow(activity, "Disk D: is almost full");
        List<String> texts = Screens.textsShowing(activity, context.getString(R.string.DeleteNot));
        assertTrue(texts.toString(), texts.contains("Disk D: is almost full"));
        // opened from the system, it offers no way to the system
        assertTrue(texts.toString(), !texts.contains(context.getString(R.string.GoToSystem)));
        // the priority dot stands clear of the date beside it
        assertTrue(activity.findViewById(R.id.image).getRight() < ((android.view.View) activity.findViewById(R.id.title).getParent()).getLeft());
        Screens.tapRow(activity, context.getString(R.string.DeleteNot));
        // Deleting from the detail sends the notification's id from the server data, 11.
        assertEquals("11", Screens.sent(server, "RemoveNotification").params.get("NotificationId"));
    }

    @Test
    public void aSystemsNotificationsAreDeletedAllAtOnceAfterTheConfirmation() throws Exception {
        Screens.selectWeb01();
        Activity activity = Screens.open(context, ComputerNotificationsFragment.class, new Bundle());
        Screens.textsShowing(activity, "Disk D: is almost full");
        shadowOf(activity).clickMenuItem(R.id.DeleteNotificationsComputer);
        choose(0);
        // The computer is sent by its identifier, pc-web01, not by its shown name.
        assertEquals("pc-web01", Screens.sent(server, "RemoveAllNotificationsForComputer").params.get("ComputerIdentifier"));
    }

    /** Picks the confirmation dialog's choice. */
    private static void choose(int choice) {
        // Idling first shows the dialog so that it becomes the latest one. Idling after the click
        // lets its handler run before the caller checks the server. The null view with position
        // and id equal to choice is enough for the list's item listener.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, choice, choice);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
