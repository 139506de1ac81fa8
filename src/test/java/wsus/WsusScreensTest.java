package wsus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import app.roles.RoleSystemsFragment;

import com.prilatix.PcMonitorApp;
import com.prilatix.R;
import com.prilatix.data.types.computer.RegisteredComputer;
import com.prilatix.data.types.role.RoleType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.List;

import standin.MonitoringStandIn;
import testsupport.Screens;
import testsupport.StandInServer;

/** The WSUS console of system pc-1, opened at its overview and driven from there, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WsusScreensTest {
    /**
     * The Robolectric application, used to sign in, to open screens and to resolve the string
     * resources whose texts the rows show.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Set in start and closed in stop, so no test sees requests recorded by another.
     */
    private StandInServer server;

    @Before
    public void start() throws Exception {
        // The server must be running before signIn, because signIn stores the server's url in the
        // new instance's credentials.
        server = StandInServer.start(Files.readString(Path.of("src/test/resources/standin/wsus-sql.json")));
        server.signIn(context, "ann", "tok-1");
        // Tests that need another system call select again before they open a screen; the last
        // call wins.
        select("pc-1");
    }

    /**
     * The computer is built from only an Identifier and a Name, and the Name is wsus01 whatever
     * identifier is given.
     */
    private static void select(String identifier) {
        PcMonitorApp.setComputer(new RegisteredComputer(new SoapObject("", "RegisteredComputer")
                .addProperty("Identifier", new SoapPrimitive("", "Identifier", identifier))
                .addProperty("Name", new SoapPrimitive("", "Name", "wsus01"))));
    }

    @After
    public void stop() {
        server.close();
    }

    /** Opens the overview and taps its row; the row's screen takes the overview's place. */
    private Activity fromOverview(int row) throws InterruptedException {
        // The bundle is empty, so the overview works from the current computer that select set.
        Activity activity = Screens.open(context, WsusOverviewList.class, new Bundle());
        // tapRow does not wait and does nothing when no row matches, so the row must be showing
        // before the tap.
        Screens.textsShowing(activity, context.getString(row));
        Screens.tapRow(activity, context.getString(row));
        return activity;
    }

    /**
     * The search runs on Enter: only the key-down event is sent, and idle then runs the work that
     * the key posts to the main looper.
     */
    private static void search(Activity activity, String text) {
        EditText box = activity.findViewById(R.id.searchBox);
        box.setText(text);
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the filter screen's own load end before a row is tapped. */
    private static void settle() throws InterruptedException {
        // Takes 25 rounds of 20 ms, about half a second. The real sleep gives background threads
        // time to answer, and idleFor moves the main looper's clock by the same 20 ms so that
        // delayed tasks run.
        for (int i = 0; i < 25; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    private static void confirm() {
        // Runs pending main-thread work first, so the dialog that the tap asked for is showing
        // before the latest dialog is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // Item 0 is the dialog's first choice, which these tests use as the confirmation.
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(0);
    }

    @Test
    public void theWsusRolesSystemOpensTheOverviewWithTheServersCounts() throws Exception {
        Bundle args = new Bundle();
        // With RoleType.WSUS the role screen lists the systems of that role, and tapping wsus01
        // opens its overview.
        args.putSerializable("role", RoleType.WSUS);
        Activity activity = Screens.open(context, RoleSystemsFragment.class, args);
        Screens.textsShowing(activity, "wsus01");
        Screens.tapRow(activity, "wsus01");
        // The test waits for 23, one of the overview's counts, so that the other counts have
        // loaded before they are checked.
        List<String> texts = Screens.textsShowing(activity, "23");
        // Passing texts.toString() as the message makes a failure list everything that was
        // showing.
        assertTrue(texts.toString(), texts.containsAll(List.of(context.getString(R.string.UnapprovedUpdates), "31", "7", "18", "17")));
        // The overview must ask for the system chosen on the role screen, pc-1.
        assertEquals("pc-1", Screens.sent(server, "GetWsusOverview").params.get("ComputerIdentifier"));
    }

    @Test
    public void aLoadErrorShowsTheServersMessageOrThatNoDataIsAvailable() throws Exception {
        // The test expects pc-2's overview to fail with the server's own message shown as the
        // text.
        select("pc-2");
        Activity activity = Screens.open(context, WsusOverviewList.class, new Bundle());
        assertTrue(Screens.textsShowing(activity, "The WSUS service is not running").contains("The WSUS service is not running"));
        // For pc-3 the test expects the data_not_available text instead of the overview rows, so
        // the AllUpdates row must be absent.
        select("pc-3");
        activity = Screens.open(context, WsusOverviewList.class, new Bundle());
        String none = context.getString(R.string.data_not_available);
        List<String> texts = Screens.textsShowing(activity, none);
        assertTrue(texts.toString(), texts.contains(none) && !texts.contains(context.getString(R.string.AllUpdates)));
    }

    @Test
    public void aFullPageOfUpdatesOffersMoreWhichAsksAfterTheLastOne() throws Exception {
        // pc-4's first page of updates is full, so the list offers a LoadMore row.
        select("pc-4");
        Activity activity = fromOverview(R.string.AllUpdates);
        Screens.textsShowing(activity, context.getString(R.string.LoadMore));
        Screens.tapRow(activity, context.getString(R.string.LoadMore));
        // Screens.sent returns the first GetWsusUpdates request, which is the first page's load.
        // This loop instead polls for up to five seconds for a request whose Parameters name p-49,
        // the last update on that page.
        String next = null;
        for (int i = 0; i < 250 && next == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            next = server.commands().stream().filter(c -> c.operation.equals("GetWsusUpdates"))
                    .map(c -> c.params.get("Parameters")).filter(p -> p.contains("p-49")).findFirst().orElse(null);
        }
        assertNotNull("no GetWsusUpdates request after the last update p-49", next);
    }

    @Test
    public void criticalUpdatesListTheServersUpdatesWithTheStoredFilters() throws Exception {
        Activity activity = fromOverview(R.string.CriticalUpdates);
        List<String> texts = Screens.textsShowing(activity, "Definition update KB502");
        assertTrue(texts.toString(), texts.contains("Cumulative update KB501"));
        // Each test starts with empty settings (see TestApplication), so these filter names are
        // the ones the list uses when none have been chosen.
        String parameters = Screens.sent(server, "GetWsusUpdates").params.get("Parameters");
        assertTrue(parameters, parameters.contains("CriticalUpdates") && parameters.contains("FailedOrNeeded") && parameters.contains("Unapproved"));
    }

    @Test
    public void theUpdateFilterChosenIsWhatTheUpdatesListAsksFor() throws Exception {
        Activity filters = Screens.open(context, WsusUpdateFilterFragment.class, new Bundle());
        Screens.textsShowing(filters, context.getString(R.string.Declined));
        // Lets the filter screen finish loading its stored choice, so that the load cannot
        // overwrite the taps that follow.
        settle();
        Screens.tapRow(filters, context.getString(R.string.Declined));
        Screens.tapRow(filters, context.getString(R.string.Needed));
        Screens.textsShowing(fromOverview(R.string.AllUpdates), "Definition update KB502");
        String parameters = Screens.sent(server, "GetWsusUpdates").params.get("Parameters");
        // FailedOrNeeded also contains Needed, so only the negative check shows that the Needed
        // choice replaced the stored FailedOrNeeded.
        assertTrue(parameters, parameters.contains("Declined") && parameters.contains("Needed") && !parameters.contains("FailedOrNeeded"));
    }

    @Test
    public void updateSearchFindsTheUpdate() throws Exception {
        Activity activity = fromOverview(R.string.SearchUpdates);
        search(activity, "KB501");
        List<String> texts = Screens.textsShowing(activity, "Cumulative update KB501");
        assertTrue(texts.toString(), texts.contains("Cumulative update KB501"));
        // The search text must reach the server inside the request's Parameters.
        assertTrue(Screens.sent(server, "GetWsusSearchUpdatesResult").params.get("Parameters").contains("KB501"));
        assertEquals(View.GONE, activity.findViewById(R.id.btn_cancel).getVisibility());
    }

    @Test
    public void updateSearchNeedsThreeCharacters() throws Exception {
        Activity activity = fromOverview(R.string.SearchUpdates);
        search(activity, "KB");
        // getError returns a CharSequence, or null when no error is set; String.valueOf makes the
        // comparison work in both cases.
        assertEquals(context.getString(R.string.QueryNeeds3Chars), String.valueOf(((EditText) activity.findViewById(R.id.searchBox)).getError()));
        // This is checked right after search has idled the looper, with no waiting.
        assertTrue(server.commands().stream().noneMatch(c -> c.operation.equals("GetWsusSearchUpdatesResult")));
    }

    @Test
    public void anUpdateShowsItsDetailsAndSupersededUpdates() throws Exception {
        Activity activity = fromOverview(R.string.AllUpdates);
        Screens.textsShowing(activity, "Cumulative update KB501");
        // Tapping an update opens its details in the same activity, and tapping a superseded
        // update (KB400) opens that update's details in turn.
        Screens.tapRow(activity, "Cumulative update KB501");
        List<String> texts = Screens.textsShowing(activity, "Fixes a flaw in the print spooler");
        assertTrue(texts.toString(), texts.containsAll(List.of("MS26-501", "Windows Server 2022", "Cumulative update KB400")));
        Screens.tapRow(activity, "Cumulative update KB400");
        assertTrue(Screens.textsShowing(activity, "The October rollup").contains("The October rollup"));
    }

    @Test
    public void aConfirmedDeclineReachesTheServer() throws Exception {
        Activity activity = fromOverview(R.string.AllUpdates);
        Screens.textsShowing(activity, "Cumulative update KB501");
        Screens.tapRow(activity, "Cumulative update KB501");
        Screens.textsShowing(activity, context.getString(R.string.DeclineUpdate));
        Screens.tapRow(activity, context.getString(R.string.DeclineUpdate));
        // The decline is sent only after the dialog's first choice confirms it.
        confirm();
        MonitoringStandIn.Command sent = Screens.sent(server, "DeclineWsusUpdate");
        assertNotNull("no DeclineWsusUpdate request", sent);
        // u-1 is the identifier that the server's data gives KB501.
        assertEquals("u-1", sent.params.get("UpdateIdentifier"));
        assertEquals("pc-1", sent.params.get("ComputerIdentifier"));
    }

    @Test
    public void aDeclineAnsweredAfterGoingBackLeavesTheSupersedingUpdateAsItIs() throws Exception {
        Activity activity = fromOverview(R.string.AllUpdates);
        Screens.textsShowing(activity, "Cumulative update KB501");
        Screens.tapRow(activity, "Cumulative update KB501");
        Screens.textsShowing(activity, "Cumulative update KB400");
        // KB400 is opened from KB501's details, so going back returns to KB501.
        Screens.tapRow(activity, "Cumulative update KB400");
        Screens.textsShowing(activity, "The October rollup");
        Screens.tapRow(activity, context.getString(R.string.DeclineUpdate));
        confirm();
        activity.onBackPressed(); // back on KB501's details before the server answers
        assertNotNull("no DeclineWsusUpdate request", Screens.sent(server, "DeclineWsusUpdate"));
        // Lets the decline's answer arrive while KB501's details are showing; that answer must not
        // mark KB501 as declined.
        settle();
        List<String> texts = Screens.textsShowing(activity, "NotApproved");
        assertTrue(texts.toString(), texts.contains("NotApproved") && !texts.contains("Declined"));
    }

    @Test
    public void anUpdateApprovedForAGroupReachesTheServer() throws Exception {
        Activity activity = fromOverview(R.string.AllUpdates);
        approveForSalesDesktops(activity);
        MonitoringStandIn.Command sent = Screens.sent(server, "ApproveWsusUpdate");
        assertNotNull("no ApproveWsusUpdate request", sent);
        String parameters = sent.params.get("Parameters");
        // The approval must name the update u-1, the group g-1 (Sales desktops) and the Install
        // action.
        assertTrue(parameters, parameters.contains("u-1") && parameters.contains("g-1") && parameters.contains("Install"));
    }

    @Test
    public void theUpdatesListShowsAgainAfterEachApprovalFromAnUpdatesDetails() throws Exception {
        Activity activity = fromOverview(R.string.AllUpdates);
        for (int i = 0; i < 3; i++) {
            approveForSalesDesktops(activity); // the approval screen closes on the details
            // This waits for the approval request. In rounds two and three the first round's
            // request is still recorded, so sent returns at once.
            Screens.sent(server, "ApproveWsusUpdate");
            // Goes back from the update's details to the updates list for the next round.
            activity.onBackPressed();
        }
        // After three rounds of approving and going back, the list must still show its updates.
        List<String> texts = Screens.textsShowing(activity, "Definition update KB502");
        assertTrue(texts.toString(), texts.contains("Cumulative update KB501"));
    }

    @Test
    public void allListedUpdatesApprovedFromTheMenuReachTheServer() throws Exception {
        Activity activity = fromOverview(R.string.SecurityUpdates);
        Screens.textsShowing(activity, "Cumulative update KB501");
        // The menu's manage_all item approves every listed update at once, for the group that is
        // then tapped.
        shadowOf(activity).clickMenuItem(R.id.manage_all);
        Screens.textsShowing(activity, "All Computers");
        Screens.tapRow(activity, "All Computers");
        confirm();
        MonitoringStandIn.Command sent = Screens.sent(server, "ApproveWsusUpdates");
        assertNotNull("no ApproveWsusUpdates request", sent);
        String parameters = sent.params.get("Parameters");
        // The request names the list's category (SecurityUpdates), not single updates, together
        // with group g-0 (All Computers).
        assertTrue(parameters, parameters.contains("SecurityUpdates") && parameters.contains("g-0") && parameters.contains("Install"));
    }

    @Test
    public void computersListAndAComputerShowsItsUpdateCounts() throws Exception {
        Activity activity = fromOverview(R.string.AllComputers);
        List<String> texts = Screens.textsShowing(activity, "lab-pc02");
        assertTrue(texts.toString(), texts.contains("sales-pc07"));
        Screens.tapRow(activity, "sales-pc07");
        texts = Screens.textsShowing(activity, "Sales desktops");
        // The computer's details are expected to show its model and its update counts, 312 and 6.
        assertTrue(texts.toString(), texts.containsAll(List.of("OptiPlex 7090", "312", "6")));
    }

    @Test
    public void theComputerFilterChosenIsWhatTheComputersListAsksFor() throws Exception {
        Activity filters = Screens.open(context, ComputerFiltersFragment.class, new Bundle());
        Screens.textsShowing(filters, context.getString(R.string.NoStatus));
        // Same as for the update filter: the filter screen's load must end before the tap.
        settle();
        Screens.tapRow(filters, context.getString(R.string.NoStatus));
        Screens.textsShowing(fromOverview(R.string.AllComputers), "lab-pc02");
        String parameters = Screens.sent(server, "GetWsusComputers").params.get("Parameters");
        assertTrue(parameters, parameters.contains("NoStatus"));
    }

    @Test
    public void computerSearchFindsTheComputer() throws Exception {
        Activity activity = fromOverview(R.string.SearchComputers);
        search(activity, "lab");
        List<String> texts = Screens.textsShowing(activity, "lab-pc02");
        assertTrue(texts.toString(), texts.contains("lab-pc02"));
        // no cancel control shows: this screen never shows one (SearchFragment.showCancel)
        assertEquals(View.GONE, activity.findViewById(R.id.btn_cancel).getVisibility());
    }

    @Test
    public void synchronizationShowsItsStatusAndAConfirmedStartReachesTheServer() throws Exception {
        Activity activity = fromOverview(R.string.Synchronization);
        List<String> texts = Screens.textsShowing(activity, context.getString(R.string.SynchNow));
        // The synchronization screen shows the server's status (idle) and the result of the last
        // run (Succeeded).
        assertTrue(texts.toString(), texts.containsAll(List.of(context.getString(R.string.idle), context.getString(R.string.Succeeded))));
        Screens.tapRow(activity, context.getString(R.string.SynchNow));
        confirm();
        MonitoringStandIn.Command sent = Screens.sent(server, "ExecuteWsusSynchronizationCommand");
        assertNotNull("no ExecuteWsusSynchronizationCommand request", sent);
        // A confirmed SynchNow sends the Start command.
        assertEquals("Start", sent.params.get("Command"));
    }

    @Test
    public void synchronizationHistoryListsTheRunsAndARunShowsItsCounts() throws Exception {
        Activity activity = fromOverview(R.string.Synchronization);
        Screens.textsShowing(activity, context.getString(R.string.history));
        Screens.tapRow(activity, context.getString(R.string.history));
        // The history lists one run that failed and one that succeeded. Tapping the failed run
        // opens it, and the test waits for its count 12.
        List<String> texts = Screens.textsShowing(activity, context.getString(R.string.failed));
        assertTrue(texts.toString(), texts.contains(context.getString(R.string.Succeeded)));
        Screens.tapRow(activity, context.getString(R.string.failed));
        texts = Screens.textsShowing(activity, "12");
        assertTrue(texts.toString(), texts.containsAll(List.of("3", "1", "2")));
    }

    // update KB501 → Manage approval → Sales desktops → install, the first choice
    private void approveForSalesDesktops(Activity activity) throws Exception {
        // Each tap opens a screen that loads on its own, so every tap waits for its row's text
        // first. confirm then picks install, the dialog's first choice.
        Screens.textsShowing(activity, "Cumulative update KB501");
        Screens.tapRow(activity, "Cumulative update KB501");
        Screens.textsShowing(activity, context.getString(R.string.ManageUpdateApproval));
        Screens.tapRow(activity, context.getString(R.string.ManageUpdateApproval));
        Screens.textsShowing(activity, "Sales desktops");
        Screens.tapRow(activity, "Sales desktops");
        confirm();
    }
}
