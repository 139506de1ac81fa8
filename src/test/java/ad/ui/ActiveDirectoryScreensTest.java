/*
 * Drives the Active Directory screens under Robolectric against a local server loaded from a JSON
 * fixture. Each test opens a fragment through Screens, waits for the texts it needs, taps rows and
 * dialog items, and then checks the command the server recorded and its parameters. start signs in
 * and selects the system before each test, and stop closes the server afterwards, so no two tests
 * share a server.
 */
package ad.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.DatePicker;
import android.widget.EditText;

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

/** The Active Directory console of system dc1, from the forest to users and groups, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ActiveDirectoryScreensTest {
    /**
     * The locked user's directory path in the fixture; every command about that user must carry it
     * as UserPath.
     */
    private static final String BOB = "CN=Bob Roe,DC=corp,DC=example";
    private final Context context = RuntimeEnvironment.getApplication();
    private StandInServer server;

    @Before
    public void start() throws Exception {
        // The fixture path is relative, so it resolves against the working directory and the tests
        // expect to run from the module directory.
        server = StandInServer.start(Files.readString(Path.of("src/test/resources/standin/ad-exchange.json")));
        server.signIn(context, "ann", "tok-1");
        Screens.selectSystem("pc-dc1", "dc1");
    }

    @After
    public void stop() {
        server.close();
    }

    @Test
    public void theForestListsItsDomainsAndADomainOpensItsMenu() throws Exception {
        Activity activity = Screens.open(context, ForestFragment.class, new Bundle());
        // The domain row must be showing before it is tapped.
        Screens.textsShowing(activity, "corp.example");
        Screens.tapRow(activity, "corp.example");
        List<String> texts = Screens.textsShowing(activity, context.getString(R.string.search_groups));
        // Checks all three menu entries at once, with the shown texts as the failure message, so a
        // missing entry prints what was on screen.
        assertTrue(texts.toString(), texts.containsAll(List.of(context.getString(R.string.search_users),
                context.getString(R.string.locked_users), context.getString(R.string.search_groups))));
    }

    @Test
    public void aUserSearchSendsTheQueryAndShowsTheUsers() throws Exception {
        Activity activity = Screens.open(context, UserSearchFragment.class, domain());
        // The assertion below passes only when the server's reply to the typed query is listed.
        search(activity, "ann");
        List<String> texts = Screens.textsShowing(activity, "Ann Lee");
        assertTrue(texts.toString(), texts.contains("Ann Lee"));
    }

    @Test
    public void lockedUsersListsTheDomainsLockedUsers() throws Exception {
        List<String> texts = Screens.textsShowing(Screens.open(context, LockedUsersFragment.class, domain()), "Bob Roe");
        assertTrue(texts.toString(), texts.contains("Bob Roe"));
    }

    @Test
    public void aLockedUserShowsItsDetailsAndUnlockSendsTheCommand() throws Exception {
        Activity activity = Screens.open(context, LockedUsersFragment.class, domain());
        Screens.textsShowing(activity, "Bob Roe");
        Screens.tapRow(activity, "Bob Roe");
        String unlock = context.getString(R.string.Unlock);
        List<String> texts = Screens.textsShowing(activity, unlock);
        // The details screen must show the account name and a fixture value before Unlock is
        // tapped.
        assertTrue(texts.toString(), texts.contains("broe") && texts.contains("12"));
        Screens.tapRow(activity, unlock);
        // Screens.sent finds the recorded command by operation name; a null result means the tap
        // sent nothing, and assertNotNull then reports that with its message.
        MonitoringStandIn.Command sent = Screens.sent(server, "UnlockADUser");
        assertNotNull("no UnlockADUser request", sent);
        assertEquals(BOB, sent.params.get("UserPath"));
    }

    @Test
    public void disablingAUserWaitsForTheConfirmation() throws Exception {
        Activity activity = Screens.open(context, LockedUsersFragment.class, domain());
        Screens.textsShowing(activity, "Bob Roe");
        Screens.tapRow(activity, "Bob Roe");
        String disable = context.getString(R.string.disable);
        Screens.textsShowing(activity, disable);
        Screens.tapRow(activity, disable);
        // Right after the tap, no DisableADUser command may exist, because the screen first asks
        // for confirmation.
        assertTrue(server.commands().stream().noneMatch(c -> c.operation.equals("DisableADUser")));
        // Picks the first entry of the latest AlertDialog, which confirms; only then is the
        // command sent.
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(0);
        assertEquals(BOB, Screens.sent(server, "DisableADUser").params.get("UserPath"));
    }

    @Test
    public void theUsersGroupsOfferRemoveAndRemoveSendsIt() throws Exception {
        // Built by hand instead of with domain(), because this screen also needs the user's name
        // and path.
        Bundle args = new Bundle();
        args.putString("arg_domain_name", "corp.example");
        args.putString("arg_user_name", "Bob Roe");
        args.putString("arg_user_path", BOB);
        Activity activity = Screens.open(context, UserGroupsFragment.class, args);
        Screens.textsShowing(activity, "Sales");
        Screens.tapRow(activity, "Sales");
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(0);
        MonitoringStandIn.Command sent = Screens.sent(server, "RemoveAdUserFromGroup");
        assertNotNull("no RemoveAdUserFromGroup request", sent);
        assertEquals("CN=Sales,DC=corp,DC=example", sent.params.get("GroupPath"));
        // Removal must name both the tapped group and the user given in the arguments.
        assertEquals(BOB, sent.params.get("UserPath"));
    }

    @Test
    public void aGroupSearchOpensTheGroupAndAddUserAddsThePickedUser() throws Exception {
        Activity activity = Screens.open(context, GroupSearchFragment.class, domain());
        search(activity, "sal");
        Screens.textsShowing(activity, "Sales");
        Screens.tapRow(activity, "Sales");
        String addUser = context.getString(R.string.AddUser);
        Screens.textsShowing(activity, addUser);
        Screens.tapRow(activity, addUser);
        // The add-user screen has its own search box, so this second search picks the user to add.
        search(activity, "ann");
        Screens.textsShowing(activity, "Ann Lee");
        Screens.tapRow(activity, "Ann Lee");
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(0);
        MonitoringStandIn.Command sent = Screens.sent(server, "AddAdUserToGroup");
        assertNotNull("no AddAdUserToGroup request", sent);
        // The group comes from the first search and the user from the second, so both picks must
        // reach the command.
        assertEquals("CN=Sales,DC=corp,DC=example", sent.params.get("GroupPath"));
        assertEquals("CN=Ann Lee,DC=corp,DC=example", sent.params.get("UserPath"));
    }

    @Test
    public void resettingAPasswordAsksForTheNewOneAndSendsIt() throws Exception {
        Activity activity = Screens.open(context, LockedUsersFragment.class, domain());
        Screens.textsShowing(activity, "Bob Roe");
        Screens.tapRow(activity, "Bob Roe");
        String reset = context.getString(R.string.ResetPassword);
        Screens.textsShowing(activity, reset);
        Screens.tapRow(activity, reset);
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(0);
        // The first dialog item opens a password prompt; idling the main looper lets that prompt
        // appear before getLatestDialog is read, otherwise the first dialog would still be the
        // latest.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog prompt = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) prompt.findViewById(R.id.pwd)).setText("N3w-pass");
        // The neutral button submits the prompt, and the typed text must reach the server
        // unchanged as NewPassword.
        prompt.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        MonitoringStandIn.Command sent = Screens.sent(server, "ResetAdUserPassword");
        assertNotNull("no ResetAdUserPassword request", sent);
        assertEquals(BOB, sent.params.get("UserPath"));
        assertEquals("N3w-pass", sent.params.get("NewPassword"));
    }

    @Test
    public void theGroupsMenusAddGroupAddsTheUserToThePickedGroup() throws Exception {
        Bundle args = domain();
        args.putString("arg_user_name", "Bob Roe");
        args.putString("arg_user_path", BOB);
        Activity activity = Screens.open(context, UserGroupsFragment.class, args);
        Screens.textsShowing(activity, "Sales");
        shadowOf(activity).clickMenuItem(R.id.AddGroup);
        // The AddGroup menu item opens a group search; idling lets that screen appear before
        // search looks for its search box.
        shadowOf(Looper.getMainLooper()).idle();
        search(activity, "sal");
        // Waits for a text of the matching group's row before the group is tapped.
        Screens.textsShowing(activity, "Sales team");
        Screens.tapRow(activity, "Sales");
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(0);
        MonitoringStandIn.Command sent = Screens.sent(server, "AddAdUserToGroup");
        assertNotNull("no AddAdUserToGroup request", sent);
        assertEquals(BOB, sent.params.get("UserPath"));
        assertEquals("CN=Sales,DC=corp,DC=example", sent.params.get("GroupPath"));
    }

    @Test
    public void anExpiryDatePickedInTheCalendarIsSent() throws Exception {
        Activity activity = Screens.open(context, LockedUsersFragment.class, domain());
        Screens.textsShowing(activity, "Bob Roe");
        Screens.tapRow(activity, "Bob Roe");
        String setExpiry = context.getString(R.string.SetAccountExpiration);
        Screens.textsShowing(activity, setExpiry);
        Screens.tapRow(activity, setExpiry);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // DatePicker months count from zero, so month index 2 is expected back as month 03 in
        // ExpirationDate, with a zero time and no offset.
        Screens.find(dialog.getWindow().getDecorView(), DatePicker.class).updateDate(2027, 2, 31);
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        MonitoringStandIn.Command sent = Screens.sent(server, "SetAdUserExpirationDate");
        assertNotNull("no SetAdUserExpirationDate request", sent);
        assertEquals(BOB, sent.params.get("UserPath"));
        assertEquals("2027-03-31T00:00:00", sent.params.get("ExpirationDate"));
    }

    /**
     * The domain argument the domain-level screens here are opened with.
     */
    private static Bundle domain() {
        Bundle args = new Bundle();
        args.putString("arg_domain_name", "corp.example");
        return args;
    }

    /** Types the query into the search box and presses Enter. */
    private static void search(Activity activity, String query) {
        // The search box is looked up on the activity, so whichever screen is in front must have
        // one.
        EditText box = activity.findViewById(R.id.searchBox);
        box.setText(query);
        // Only a key-down Enter is dispatched; the screen starts its search on that press.
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }
}
