package app.roles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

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

import app.tags.AddTagFragment;
import app.tags.SystemTagsFragment;
import standin.MonitoringStandIn;
import testsupport.Screens;
import testsupport.StandInServer;

/** The Roles and tags tab, its role and tag lists, and one system's tags, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class RolesAndTagsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private StandInServer server;

    @Before
    public void start() throws Exception {
        // The server is started before signIn because signIn is a call on the running server.
        server = StandInServer.start(Files.readString(Path.of("src/test/resources/standin/systems-details.json")));
        server.signIn(context, "jane", "token-jane-1");
        // Every test here acts on web01, whose identifier the assertions expect to be sent as
        // pc-web01.
        Screens.selectWeb01();
    }

    @After
    public void stop() {
        server.close();
    }

    @Test
    public void aRoleOpensItsSystemsAndASystemOpensTheRolesConsole() throws Exception {
        Activity activity = Screens.open(context, RolesAndTagsFragment.class, new Bundle());
        List<String> texts = Screens.textsShowing(activity, "london");
        assertTrue(texts.toString(), texts.contains("web"));
        // The role row is found by substring because its text holds more than the bare role name.
        // A missing row leaves null, which fails the next assertion with the listed texts as its
        // message.
        String iis = texts.stream().filter(t -> t.contains("IIS")).findFirst().orElse(null);
        assertNotNull(texts.toString(), iis);
        // Roles without systems must not be listed, so any row mentioning SQL fails the test.
        assertTrue("a role with no systems is listed: " + texts, texts.stream().noneMatch(t -> t.contains("SQL")));
        Screens.tapRow(activity, iis);
        Screens.textsShowing(activity, "web01");
        // The Role parameter is the bare name, even though the tapped row text was longer.
        assertEquals("IIS", Screens.sent(server, "GetRegisteredSystemsForRole").params.get("Role"));
        Screens.tapRow(activity, "web01");
        assertEquals("pc-web01", Screens.sent(server, "GetIisDetails").params.get("ComputerIdentifier"));
    }

    @Test
    public void aSystemIsRemovedFromATagAfterConfirming() throws Exception {
        Activity activity = Screens.open(context, RolesAndTagsFragment.class, new Bundle());
        Screens.textsShowing(activity, "london");
        Screens.tapRow(activity, "web");
        Screens.textsShowing(activity, "web01");
        // The tags parameter is checked through the map's text form, so only the presence of "web"
        // somewhere in it is required.
        assertTrue(Screens.sent(server, "FetchRegisteredSystemsForTags").params.toString().contains("web"));
        longPressRow(activity, "web01");
        confirm();
        MonitoringStandIn.Command removed = Screens.sent(server, "RemoveTagsFromSystem");
        assertEquals("pc-web01", removed.params.get("ComputerIdentifier"));
        // Tags is a single string parameter, so the check uses containment rather than equality.
        // This lets the parameter hold more than one tag in an encoded form.
        assertTrue(removed.toString(), removed.params.get("Tags").contains("web"));
    }

    @Test
    public void aSystemsTagIsRemovedAfterConfirming() throws Exception {
        Activity activity = Screens.open(context, SystemTagsFragment.class, new Bundle());
        Screens.textsShowing(activity, "web");
        longPressRow(activity, "web");
        confirm();
        MonitoringStandIn.Command removed = Screens.sent(server, "RemoveTagsFromSystem");
        assertEquals("pc-web01", removed.params.get("ComputerIdentifier"));
        assertTrue(removed.toString(), removed.params.get("Tags").contains("web"));
    }

    @Test
    public void aPickedTagIsAddedToTheSystem() throws Exception {
        Activity activity = Screens.open(context, AddTagFragment.class, new Bundle());
        Screens.textsShowing(activity, "london");
        Screens.tapRow(activity, "london");
        // The done item in the options menu sends the picked tags. Clicking it through the
        // activity's shadow avoids finding the toolbar view.
        shadowOf(activity).clickMenuItem(com.prilatix.R.id.doneItem);
        MonitoringStandIn.Command added = Screens.sent(server, "AddTagsToSystem");
        assertEquals("pc-web01", added.params.get("ComputerIdentifier"));
        assertTrue(added.toString(), added.params.get("Tags").contains("london"));
    }

    @Test
    public void aCreatedTagIsSentTrimmedAndInLowerCase() throws Exception {
        Activity activity = Screens.open(context, AddTagFragment.class, new Bundle());
        Screens.textsShowing(activity, "london");
        // The create row is matched by the app's string resource, so the test follows that
        // resource rather than a fixed text.
        Screens.tapRow(activity, context.getString(com.prilatix.R.string.CreateANewTag));
        AlertDialog create = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        Screens.find(create.getWindow().getDecorView(), EditText.class).setText(" Paris ");
        // The neutral button confirms the new tag. Idling the main looper then runs the resulting
        // list update before the list is read.
        create.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Screens.textsShowing(activity, "paris").contains("paris"));
        shadowOf(activity).clickMenuItem(com.prilatix.R.id.doneItem);
        // The quotes around paris require the sent tag to be exactly "paris". This shows that "
        // Paris " was trimmed and lower-cased, not merely contained in a longer value.
        assertTrue(Screens.sent(server, "AddTagsToSystem").params.get("Tags").contains("\"paris\""));
    }

    /**
     * Long-presses every list row whose texts include text, by calling the list's long-click
     * listener directly with the row's position and id. It then idles the main looper so the
     * confirmation dialog appears. Each row view is built fresh from the adapter with no
     * convertView, so rows scrolled off screen are also checked. If no row matches, nothing is
     * pressed.
     */
    private void longPressRow(Activity activity, String text) {
        ListView list = Screens.find(activity.getWindow().getDecorView(), ListView.class);
        for (int i = 0; i < list.getCount(); i++) {
            if (Screens.texts(list.getAdapter().getView(i, null, list)).contains(text)) {
                list.getOnItemLongClickListener().onItemLongClick(list, null, i, list.getItemIdAtPosition(i));
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Clicks the first item of the most recent dialog, which these tests treat as the confirming
     * choice.
     */
    private void confirm() {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        shadowOf(dialog).clickOnItem(0);
    }
}
