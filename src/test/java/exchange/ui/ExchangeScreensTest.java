/*
 * Drives the mail server console's fragments against a local server loaded from a JSON fixture,
 * signed in and with one system selected before each test. Each test opens one fragment with the
 * arguments it reads, names a text expected on screen, and taps the row that shows it. It then
 * answers the dialog that follows through confirm or enterNumber. Last, it looks up the command
 * the server recorded under its operation name and checks the parameters the app sent. The server
 * is closed after every test, so the next one starts from the fixture again.
 */
package exchange.ui;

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
import java.util.List;

import standin.MonitoringStandIn;
import testsupport.Screens;
import testsupport.StandInServer;

/** The Exchange console of system ex1 (server EX01), against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ExchangeScreensTest {
    /**
     * Mailbox identity shared by mailbox() and the hide test, which expects it back as
     * MailboxIdentity.
     */
    private static final String ANN = "corp.example/Users/Ann Lee";
    private final Context context = RuntimeEnvironment.getApplication();
    private StandInServer server;

    @Before
    public void start() throws Exception {
        // The fixture JSON supplies every list, row and value the tests below look for.
        server = StandInServer.start(Files.readString(Path.of("src/test/resources/standin/ad-exchange.json")));
        server.signIn(context, "ann", "tok-1");
        Screens.selectSystem("pc-ex1", "ex1");
    }

    @After
    public void stop() {
        server.close();
    }

    @Test
    public void theConsoleGroupsServersByRoleAndARoleOpensItsServersMenu() throws Exception {
        // The console screen lists a search entry and one row per server role; a role row leads to
        // its servers, and a server row leads to that server's menu.
        Activity activity = Screens.open(context, ExchangeFragment.class, new Bundle());
        String mailboxRole = context.getString(R.string.mailbox);
        List<String> texts = Screens.textsShowing(activity, "EX01");
        assertTrue(texts.toString(), texts.containsAll(List.of(context.getString(R.string.SearchMailboxes), mailboxRole,
                context.getString(R.string.client_access))));
        // The server name is expected on the role's screen before it is tapped.
        Screens.tapRow(activity, mailboxRole);
        Screens.textsShowing(activity, "EX01");
        Screens.tapRow(activity, "EX01");
        texts = Screens.textsShowing(activity, context.getString(R.string.ReplicationHealth));
        assertTrue(texts.toString(), texts.containsAll(List.of("ex01.corp.example", context.getString(R.string.ReceiveConnectors))));
    }

    @Test
    public void aReadyQueueIsSuspendedOnceConfirmed() throws Exception {
        Activity activity = Screens.open(context, ActiveQueuesFragment.class, new Bundle());
        // Queue identities are qualified with the server name, as in server\queue.
        Screens.textsShowing(activity, "EX01\\Submission");
        Screens.tapRow(activity, "EX01\\Submission");
        String suspend = context.getString(R.string.suspend);
        Screens.textsShowing(activity, suspend);
        Screens.tapRow(activity, suspend);
        // The confirmation is a list dialog whose first item performs the action.
        confirm();
        // Screens.sent finds the recorded command by operation name; null means the app never sent
        // it.
        MonitoringStandIn.Command sent = Screens.sent(server, "SuspendExchangeQueue");
        assertNotNull("no SuspendExchangeQueue request", sent);
        assertEquals("EX01\\Submission", sent.params.get("QueueIdentity"));
    }

    @Test
    public void aSuspendedQueueOffersResumeInsteadOfSuspend() throws Exception {
        Activity activity = Screens.open(context, ActiveQueuesFragment.class, new Bundle());
        Screens.textsShowing(activity, "EX01\\Shadow");
        Screens.tapRow(activity, "EX01\\Shadow");
        String resume = context.getString(R.string.resume);
        List<String> texts = Screens.textsShowing(activity, resume);
        // A suspended queue's menu offers resume in place of suspend, so the suspend text must be
        // absent.
        assertTrue(texts.toString(), !texts.contains(context.getString(R.string.suspend)));
        Screens.tapRow(activity, resume);
        confirm();
        MonitoringStandIn.Command sent = Screens.sent(server, "ResumeExchangeQueue");
        assertNotNull("no ResumeExchangeQueue request", sent);
        assertEquals("EX01\\Shadow", sent.params.get("QueueIdentity"));
    }

    @Test
    public void aDatabaseQuotaIsSetFromTheNumberPrompt() throws Exception {
        // Database and transport screens are scoped to one server through the targetServer
        // argument.
        Activity activity = Screens.open(context, DatabaseListFragment.class, targetServer());
        Screens.textsShowing(activity, "DB01");
        Screens.tapRow(activity, "DB01");
        // The row showing the current warning quota opens the number prompt; the typed value is
        // sent as a string, with the quota setting named in the Command parameter.
        Screens.textsShowing(activity, "1.9 GB");
        Screens.tapRow(activity, "1.9 GB");
        enterNumber("1800");
        MonitoringStandIn.Command sent = Screens.sent(server, "ExecuteExchangeDatabaseCommand");
        assertNotNull("no ExecuteExchangeDatabaseCommand request", sent);
        assertEquals("DB01", sent.params.get("DatabaseIdentity"));
        assertEquals("SetIssueWarningQuota", sent.params.get("Command"));
        assertEquals("1800", sent.params.get("Value"));
    }

    @Test
    public void aFoundMailboxIsHiddenFromTheAddressList() throws Exception {
        Activity activity = Screens.open(context, MailboxListFragment.class, new Bundle());
        EditText box = activity.findViewById(R.id.searchBox);
        box.setText("ann");
        // The search runs on the Enter key, delivered here as a key-down event to the search box.
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        Screens.textsShowing(activity, "Ann Lee");
        Screens.tapRow(activity, "Ann Lee");
        String hide = context.getString(R.string.hide_from_gal);
        List<String> texts = Screens.textsShowing(activity, hide);
        // The mailbox menu also shows the mailbox's address, which confirms the right mailbox was
        // opened.
        assertTrue(texts.toString(), texts.contains("alee@corp.example"));
        Screens.tapRow(activity, hide);
        confirm();
        MonitoringStandIn.Command sent = Screens.sent(server, "SetExchangeMailboxGalVisibility");
        assertNotNull("no SetExchangeMailboxGalVisibility request", sent);
        assertEquals(ANN, sent.params.get("MailboxIdentity"));
        // Hiding from the address list sends Hidden as the string "true".
        assertEquals("true", sent.params.get("Hidden"));
    }

    @Test
    public void mailboxStatisticsShowTheCounts() throws Exception {
        // These screens take the mailbox itself as a serialized argument rather than a name to
        // look up.
        List<String> texts = Screens.textsShowing(Screens.open(context, MailboxStatisticsFragment.class, mailbox()), "4211");
        assertTrue(texts.toString(), texts.contains("812 MB"));
    }

    @Test
    public void theConnectivityTestShowsItsResult() throws Exception {
        // The measured connectivity time is shown as the fixture gives it, in
        // hours:minutes:seconds form.
        List<String> texts = Screens.textsShowing(Screens.open(context, MailboxConnectivityFragment.class, mailbox()), "00:00:00.031");
        assertTrue(texts.toString(), texts.contains("00:00:00.031"));
    }

    @Test
    public void aDisabledProtocolIsEnabledOnceConfirmed() throws Exception {
        Activity activity = Screens.open(context, MailboxProtocolsFragment.class, mailbox());
        Screens.textsShowing(activity, "Pop");
        // A protocol row has no action menu: tapping it goes straight to the confirmation. For a
        // disabled protocol, that confirmation sends Enabled as "true".
        Screens.tapRow(activity, "Pop");
        confirm();
        MonitoringStandIn.Command sent = Screens.sent(server, "SetExchangeMailboxProtocolState");
        assertNotNull("no SetExchangeMailboxProtocolState request", sent);
        assertEquals("true", sent.params.get("Enabled"));
    }

    @Test
    public void aTransportLimitIsSetFromTheNumberPrompt() throws Exception {
        Activity activity = Screens.open(context, ExchangeTransportLimitsFragment.class, targetServer());
        List<String> texts = Screens.textsShowing(activity, "1000");
        // A limit of -1 is shown as the Unlimited text rather than as a number.
        assertTrue("-1 shows as unlimited: " + texts, texts.contains(context.getString(R.string.Unlimited)));
        Screens.tapRow(activity, "1000");
        enterNumber("500");
        MonitoringStandIn.Command sent = Screens.sent(server, "ExecuteExchangeServerTransportLimitCommand");
        assertNotNull("no ExecuteExchangeServerTransportLimitCommand request", sent);
        // The server from the arguments is sent together with the new value.
        assertEquals("EX01", sent.params.get("TargetServer"));
        assertEquals("500", sent.params.get("Value"));
    }

    @Test
    public void aReceiveConnectorIsDisabledOnceConfirmed() throws Exception {
        Activity activity = Screens.open(context, ReceiveConnectorsFragment.class, targetServer());
        Screens.textsShowing(activity, "Default Frontend");
        Screens.tapRow(activity, "Default Frontend");
        String disable = context.getString(R.string.disable);
        Screens.textsShowing(activity, disable);
        Screens.tapRow(activity, disable);
        confirm();
        MonitoringStandIn.Command sent = Screens.sent(server, "ExecuteExchangeReceiveConnectorCommand");
        assertNotNull("no ExecuteExchangeReceiveConnectorCommand request", sent);
        // A receive connector's identity is qualified by its server; disabling sends Value
        // "false".
        assertEquals("EX01\\Default Frontend", sent.params.get("ConnectorIdentity"));
        assertEquals("false", sent.params.get("Value"));
    }

    @Test
    public void aSendConnectorIsDisabledOnceConfirmed() throws Exception {
        // Send connectors are listed without a target server and identified by bare name.
        Activity activity = Screens.open(context, SendConnectorsFragment.class, new Bundle());
        Screens.textsShowing(activity, "Internet");
        Screens.tapRow(activity, "Internet");
        String disable = context.getString(R.string.disable);
        Screens.textsShowing(activity, disable);
        Screens.tapRow(activity, disable);
        confirm();
        MonitoringStandIn.Command sent = Screens.sent(server, "ExecuteExchangeSendConnectorCommand");
        assertNotNull("no ExecuteExchangeSendConnectorCommand request", sent);
        assertEquals("Internet", sent.params.get("ConnectorIdentity"));
        assertEquals("false", sent.params.get("Value"));
    }

    @Test
    public void servicesHealthOpensTheStoppedServices() throws Exception {
        Bundle args = new Bundle();
        // This screen reads name and identity instead of targetServer.
        args.putString("name", "EX01");
        args.putString("identity", "EX01");
        Activity activity = Screens.open(context, ServicesHealthFragment.class, args);
        String notRunning = context.getString(R.string.ServicesNotRunning);
        Screens.textsShowing(activity, "Mailbox Server Role");
        // The row for services that are not running opens the list of those services.
        Screens.tapRow(activity, notRunning);
        List<String> texts = Screens.textsShowing(activity, "MSExchangeRepl");
        assertTrue(texts.toString(), texts.contains("MSExchangeRepl"));
    }

    @Test
    public void aFailedReplicationTestShowsItsError() throws Exception {
        Activity activity = Screens.open(context, ReplicationTestResultsFragment.class, targetServer());
        Screens.textsShowing(activity, "ClusterService");
        Screens.tapRow(activity, "ClusterService");
        List<String> texts = Screens.textsShowing(activity, "The cluster service is stopped");
        // Opening a failed check shows its error message together with the failed status.
        assertTrue(texts.toString(), texts.contains(context.getString(R.string.failed)));
    }

    @Test
    public void aReplicationResultIsSharedByEmail() throws Exception {
        Activity activity = Screens.open(context, ReplicationTestResultsFragment.class, targetServer());
        Screens.textsShowing(activity, "ClusterService");
        Screens.tapRow(activity, "ClusterService");
        Screens.textsShowing(activity, "The cluster service is stopped");
        // The Email menu item starts a SEND intent, whose text must carry the check name, the
        // server and the error.
        shadowOf(activity).clickMenuItem(R.id.Email);
        android.content.Intent mail = shadowOf(activity).getNextStartedActivity();
        assertNotNull("no e-mail started", mail);
        assertEquals("android.intent.action.SEND", mail.getAction());
        String body = mail.getStringExtra("android.intent.extra.TEXT");
        assertTrue(body, body.contains("ClusterService") && body.contains("EX01") && body.contains("The cluster service is stopped"));
    }

    /**
     * Arguments for the server-scoped screens.
     */
    private static Bundle targetServer() {
        Bundle args = new Bundle();
        args.putString("targetServer", "EX01");
        return args;
    }

    private static Bundle mailbox() throws Exception {
        // Builds the mailbox from a SOAP object holding only Identity and Name, and puts it into
        // the bundle as a Serializable.
        Bundle args = new Bundle();
        args.putSerializable("exchangeMailbox", new com.prilatix.data.types.exchange.ExchangeMailbox(new SoapObject("", "ExchangeMailbox")
                .addProperty("Identity", new SoapPrimitive("", "Identity", ANN))
                .addProperty("Name", new SoapPrimitive("", "Name", "Ann Lee"))));
        return args;
    }

    /** Picks the confirmation dialog's action. */
    private static void confirm() {
        // Clicks the first item of the latest dialog, which is the action of a confirmation list.
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(0);
    }

    /** Types the number into the number prompt and saves it. */
    private static void enterNumber(String number) {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The prompt's EditText is found inside the dialog's window.
        Screens.find(dialog.getWindow().getDecorView(), EditText.class).setText(number);
        // The prompt saves through its neutral button.
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        // Runs the work the save posted, so the command is recorded before the test checks for it.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
