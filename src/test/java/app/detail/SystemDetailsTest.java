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

import testsupport.Screens;
import testsupport.StandInServer;

/** web01's details screen: a power command and a feature row's screen, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class SystemDetailsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private StandInServer server;

    @Before
    public void start() throws Exception {
        server = StandInServer.start(Files.readString(Path.of("src/test/resources/standin/systems-details.json")));
        server.signIn(context, "jane", "token-jane-1");
        Screens.selectWeb01();
    }

    @After
    public void stop() {
        server.close();
    }

    private Activity openDetails(String row) throws InterruptedException {
        Bundle args = new Bundle();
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
        Screens.tapRow(details, restart);
        confirm();
        assertEquals("pc-web01", Screens.sent(server, "RestartComputer").params.get("ComputerIdentifier"));
    }

    @Test
    public void servicesFallBackToThePlainListWhenTheAgentHasNoCategories() throws Exception {
        String services = context.getString(R.string.feature_serv);
        Activity details = openDetails(services);
        Screens.tapRow(details, services);
        List<String> texts = Screens.textsShowing(details, "Print Spooler");
        assertTrue(texts.toString(), texts.contains("World Wide Web Publishing"));
        assertEquals("pc-web01", Screens.sent(server, "GetServices").params.get("ComputerIdentifier"));
    }

    @Test
    public void aReadyTaskIsRunAndARunningOneStopped() throws Exception {
        String tasks = context.getString(R.string.feature_task);
        Activity details = openDetails(tasks);
        Screens.tapRow(details, tasks);
        Screens.textsShowing(details, "Log cleanup");
        Screens.tapRow(details, "Nightly backup");
        confirm();
        assertEquals("\\Nightly backup", Screens.sent(server, "RunScheduledTask").params.get("TaskPath"));
        Screens.tapRow(details, "Log cleanup");
        confirm();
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

    private void confirm() {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertNotNull("no confirmation", dialog);
        shadowOf(dialog).clickOnItem(0);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
