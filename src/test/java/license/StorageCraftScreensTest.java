/*
 * Drives the backup agent screens of one system against a local server loaded from a JSON fixture,
 * starting each test from the overview fragment. Each Screens.tap call names the row to tap and a
 * text the next screen should show. It returns the texts that the assertions then check.
 */
package license;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;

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

import app.util3.FormatUtils;
import dates.DateUtil;

import standin.MonitoringStandIn;
import testsupport.Screens;
import testsupport.StandInServer;

/** The StorageCraft screens of web01 (system details row STORAGECRAFT), from its overview on. */
@RunWith(RobolectricTestRunner.class)
public class StorageCraftScreensTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private StandInServer server;
    /**
     * Overview activity, opened fresh in start for every test.
     */
    private Activity activity;

    @Before
    public void start() throws Exception {
        server = StandInServer.start(Files.readString(Path.of("src/test/resources/standin/backup-automation.json")));
        server.signIn(context, "jane", "token-jane-1");
        Screens.selectWeb01();
        activity = Screens.open(context, StorageCraftOverviewFragment.class, new Bundle());
    }

    @After
    public void stop() {
        server.close();
    }

    @Test
    public void aFullBackupOfAJobRunsOnceConfirmed() throws Exception {
        List<String> texts = Screens.tap(activity, context.getString(R.string.AllBackupJobs), "System volume");
        assertTrue(texts.toString(), texts.contains("System volume"));
        // The job's screen shows its destination path and the full backup action.
        texts = Screens.tap(activity, "System volume", "\\\\nas\\images");
        assertTrue(texts.toString(), texts.contains(context.getString(R.string.ExecuteFullBackup)));
        Screens.tapRow(activity, context.getString(R.string.ExecuteFullBackup));
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertNotNull("no confirmation", dialog);
        // The first item of the confirmation list runs the backup.
        shadowOf(dialog).clickOnItem(0);
        MonitoringStandIn.Command sent = Screens.sent(server, "ExecuteStorageCraftBackupJob");
        assertNotNull("no ExecuteStorageCraftBackupJob request", sent);
        // The job is sent by identifier, with the action named in Command.
        assertEquals("sc-1", sent.params.get("JobIdentifier"));
        assertEquals("ExecuteFullBackup", sent.params.get("Command"));
    }

    @Test
    public void theHistoryLoadsTheNextPageAndOpensAnEntry() throws Exception {
        List<String> texts = Screens.tap(activity, context.getString(R.string.BackupHistory), "Newest image");
        assertTrue(texts.toString(), texts.contains(context.getString(R.string.load_more_backup_logs)));
        // The history shows its first page with a row to load more; the next page is added, so
        // entries from both pages show.
        texts = Screens.tap(activity, context.getString(R.string.load_more_backup_logs), "Older image");
        assertTrue(texts.toString(), texts.contains("Newest image") && texts.contains("Older image"));
        texts = Screens.tap(activity, "Older image", "Full");
        assertTrue(texts.toString(), texts.contains("C:"));
    }

    @Test
    public void aHistoryEntryShowsItsFinishTime() throws Exception {
        Screens.tap(activity, context.getString(R.string.BackupHistory), "Newest image");
        List<String> texts = Screens.tap(activity, "Newest image", "Incremental");
        // The expected text uses the app's own date parsing and formatting, so it follows the test
        // machine's time zone and locale rather than a fixed string.
        String finish = FormatUtils.formatDateTime(DateUtil.parse("2026-12-01T02:45:00Z", true), false);
        assertTrue(texts.toString(), texts.contains(finish));
    }

    @Test
    public void theLicenceShowsTheAgentsLicence() throws Exception {
        // The licence screen shows the licence details from the fixture.
        List<String> texts = Screens.tap(activity, context.getString(R.string.LicenseINfo), "Contoso Ltd");
        assertTrue(texts.toString(), texts.contains("HW-77"));
    }
}
