/*
 * Checks the Windows Server Backup screens for web01 against a StandInServer loaded from
 * backup-automation.json. It covers the overview and its start command, how an overview error
 * shows, and the history down to a failed job. Each test signs in, selects web01, opens
 * BackupOverview in an activity and moves on by tapping rows by their text through Screens. A
 * command needs a confirmation dialog, whose item 0 confirms it, before the server's recorded
 * request is checked.
 */
package app.windows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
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

/** Windows Server Backup of web01 (the system details row WINBACKUP): overview, history, a job. */
@RunWith(RobolectricTestRunner.class)
public class WindowsBackupScreensTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private StandInServer server;

    @Before
    public void start() throws Exception {
        server = StandInServer.start(Files.readString(Path.of("src/test/resources/standin/backup-automation.json")));
        server.signIn(context, "jane", "token-jane-1");
        // Selection comes before any screen opens; BackupOverview gets empty arguments, and the
        // tests expect web01's data.
        Screens.selectWeb01();
    }

    @After
    public void stop() {
        server.close();
    }

    @Test
    public void startConfirmedSendsTheStartBackupCommand() throws Exception {
        Activity activity = Screens.open(context, BackupOverview.class, new Bundle());
        List<String> texts = Screens.textsShowing(activity, "Idle");
        // The overview settles on Idle and shows the value 3 from the data.
        assertTrue(texts.toString(), texts.contains("3"));
        Screens.tapRow(activity, context.getString(R.string.command_start));
        // Start goes through a confirmation dialog instead of sending right away.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertNotNull("no confirmation", dialog);
        shadowOf(dialog).clickOnItem(0);
        MonitoringStandIn.Command sent = Screens.sent(server, "StartWindowsBackup");
        assertNotNull("no StartWindowsBackup request", sent);
        // The request names the computer as pc-web01.
        assertEquals("pc-web01", sent.params.get("ComputerIdentifier"));
    }

    @Test
    public void anOverviewErrorShowsTheServersMessageAndNoCommand() throws Exception {
        // The server from start() is closed and replaced, so stop() closes the replacement.
        server.close();
        JsonObject data = JsonParser.parseString(Files.readString(Path.of("src/test/resources/standin/backup-automation.json"))).getAsJsonObject();
        // Same data, but GetWindowsBackupOverview now answers IsError with a message; add replaces
        // any entry already under that key.
        data.getAsJsonObject("soap").add("GetWindowsBackupOverview", JsonParser.parseString(
                "{\"result\": {\"IsError\": true, \"ErrorMessage\": \"Windows Server Backup is not installed\"}}"));
        server = StandInServer.start(data.toString());
        // The new server needs its own sign-in.
        server.signIn(context, "jane", "token-jane-1");
        Activity activity = Screens.open(context, BackupOverview.class, new Bundle());
        List<String> texts = Screens.textsShowing(activity, "Windows Server Backup is not installed");
        assertTrue(texts.toString(), texts.contains("Windows Server Backup is not installed"));
        // With the error, the server's message shows in place of the overview and the start row is
        // not offered.
        assertFalse(texts.toString(), texts.contains(context.getString(R.string.command_start)));
    }

    @Test
    public void aFailedJobOfTheHistoryShowsItsError() throws Exception {
        Activity activity = Screens.open(context, BackupOverview.class, new Bundle());
        Screens.textsShowing(activity, context.getString(R.string.BackupHistory));
        Screens.tapRow(activity, context.getString(R.string.BackupHistory));
        // The history is read once a Completed job shows, and a failed job must be listed as well.
        List<String> texts = Screens.textsShowing(activity, "Completed");
        assertTrue(texts.toString(), texts.contains(context.getString(R.string.failed)));
        // Opening the failed job shows its error text.
        Screens.tapRow(activity, context.getString(R.string.failed));
        texts = Screens.textsShowing(activity, "The backup disk is full");
        assertTrue(texts.toString(), texts.contains("The backup disk is full"));
    }
}
