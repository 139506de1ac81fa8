/*
 * Follows a cloud-backup restore of web01 screen by screen: the backup executions, the file
 * browser, the destination folder browser and the restore summary. Each test runs against a
 * StandInServer built from the example data, signed in and with web01 selected. The file selection
 * lives in the AppComponent reached through PcMonitorApp. The browser test reads that selection
 * back after Next. restore writes it directly before the summary opens, so the summary has files
 * to show.
 */
package app.cloudbackup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import app.util3.FormatUtils;

import com.prilatix.PcMonitorApp;
import com.prilatix.R;
import com.prilatix.data.types.cloudbackup.restore.OperationType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Date;
import java.util.List;

import dates.DateUtil;
import dh.AppComponent;
import standin.MonitoringStandIn;
import testsupport.Screens;
import testsupport.StandInServer;

/** The cloud-backup restore screens of web01 in SecondActivity, one after the other as the user goes, against the example data. */
@RunWith(RobolectricTestRunner.class)
public class CloudBackupRestoreScreensTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private StandInServer server;

    @Before
    public void start() throws Exception {
        server = StandInServer.start(Files.readString(Path.of("stubs/server/example-data.json")));
        server.signIn(context, "jane", "token-jane-1");
        Screens.selectWeb01();
    }

    @After
    public void stop() {
        server.close();
    }

    @Test
    public void anExecutionTappedOpensTheVolumesOfItsBackup() throws Exception {
        Bundle args = new Bundle();
        args.putString("arg_system_id", "pc-web01");
        Activity activity = Screens.open(context, JobExecutionsFragment.class, args);
        // The expected row text is built with FormatUtils.formatLongDateUs from the parsed time
        // rather than written out, so it matches however that formatter renders the date.
        String day = FormatUtils.formatLongDateUs(DateUtil.parse("2026-12-02T02:00:00", false));
        List<String> rows = Screens.textsShowing(activity, day);
        assertTrue(rows.toString(), rows.contains(day));
        Screens.tapRow(activity, day);
        // Tapping the execution opens its volumes, where the drive root is expected.
        List<String> texts = Screens.textsShowing(activity, "C:\\");
        assertTrue(texts.toString(), texts.contains("C:\\"));
    }

    @Test
    public void filesTickedInASubfolderAndInItsParentAreWhatNextTakesToTheDestinationScreen() throws Exception {
        Date date = DateUtil.parse("2026-12-01T02:00:00", false);
        Activity activity = Screens.open(context, BackupFileBrowserFragment.class,
                BackupFileBrowserFragment.createArguments("pc-web01", date, OperationType.FULL, 42));
        // Each folder is waited for and clicked in turn, one level deeper per pass, so the loop
        // ends inside the innermost folder.
        for (String folder : List.of("C:\\", "inetpub", "wwwroot")) {
            Screens.textsShowing(activity, folder);
            row(activity, folder).performClick();
        }
        Screens.textsShowing(activity, "index.html");
        Screens.find(row(activity, "index.html"), CheckBox.class).performClick();
        // Two back presses climb from the innermost folder to the drive root, where web.config is
        // listed.
        activity.onBackPressed();
        activity.onBackPressed();
        Screens.textsShowing(activity, "web.config");
        Screens.find(row(activity, "web.config"), CheckBox.class).performClick();
        // Next takes the ticked files to the destination screen, which is expected to show the
        // computer and the destination-folder row.
        shadowOf(activity).clickMenuItem(R.id.nextItem);
        List<String> texts = Screens.textsShowing(activity, "web01");
        assertTrue(texts.toString(), texts.contains(context.getString(R.string.destination_folder)));
        // Both ticks survive leaving the subfolder; the expected list puts the root file first
        // although it was ticked last.
        assertEquals(List.of("C:\\web.config", "C:\\inetpub\\wwwroot\\index.html"), ((PcMonitorApp) context).getAppComponent().getItems());
    }

    @Test
    public void theDestinationScreenListsTheComputersFoldersOnly() throws Exception {
        Activity activity = Screens.open(context, FolderBrowserFragment.class, FolderBrowserFragment.createArguments(
                "pc-web01", new Date(), 42, "", "web01", false, OperationType.FULL));
        List<String> texts = Screens.textsShowing(activity, "Restore");
        assertTrue(texts.toString(), texts.contains("Restore"));
        // notes.txt must be absent, since this screen lists folders only.
        assertFalse(texts.toString(), texts.contains("notes.txt"));
    }

    @Test
    public void theSummaryShowsTheSelectionAndNextStartsTheRestore() throws Exception {
        // Without overwrite, Options is NONE; the other parameters come from the arguments and the
        // selection set up in restore.
        MonitoringStandIn.Command sent = restore(false);
        assertEquals("D:\\Restore", sent.params.get("DestinationPath"));
        assertEquals("42", sent.params.get("JobId"));
        assertTrue(sent.params.toString(), sent.params.get("Items").contains("web.config"));
        assertEquals("NONE", sent.params.get("Options"));
    }

    @Test
    public void overwriteExistingTickedOnTheSummarysBoxIsSentWithTheRestore() throws Exception {
        assertEquals("OVERWRITE_EXISTING", restore(true).params.get("Options"));
    }

    /** Opens the summary of web.config restored to D:\\Restore, checks Overwrite existing or not, and presses Next. */
    private MonitoringStandIn.Command restore(boolean overwrite) throws Exception {
        // The selection is held app-wide, so it is set before the summary opens, in the order
        // path, item, commit.
        AppComponent selection = ((PcMonitorApp) context).getAppComponent();
        selection.setPath("C:\\");
        selection.add("web.config", true);
        selection.commitSelection();
        Bundle args = new Bundle();
        args.putString("arg_system_id", "pc-web01");
        args.putString("arg_dest_path", "D:\\Restore");
        args.putLong("arg_job_id", 42);
        args.putLong("arg_date", DateUtil.parse("2026-12-01T02:00:00", false).getTime());
        args.putSerializable("arg_operation_type", OperationType.FULL);
        Activity activity = Screens.open(context, RestoreBackupFragment.class, args);
        // The summary row joins the selection's path and item name, so C:\ and web.config show as
        // C:\web.config; the destination path from the arguments must show too.
        List<String> texts = Screens.textsShowing(activity, "C:\\web.config");
        assertTrue(texts.toString(), texts.contains("D:\\Restore"));
        if (overwrite) {
            // The Overwrite existing row is found by its text among the ListView's children, so it
            // must already be laid out.
            ListView list = Screens.find(activity.getWindow().getDecorView(), ListView.class);
            for (int i = 0; i < list.getChildCount(); i++) {
                if (Screens.texts(list.getChildAt(i)).contains(context.getString(R.string.overwrite_existing))) {
                    // a finger on the check box itself, not on the label
                    View box = Screens.find(list.getChildAt(i), CheckBox.class);
                    // getLeft and getTop are relative to the row, so x and y give the box's centre
                    // in the row's coordinates, where the events are delivered.
                    float x = box.getLeft() + box.getWidth() / 2f, y = box.getTop() + box.getHeight() / 2f;
                    // A down followed by an up at that point forms one tap, sent through the row
                    // so that the row's own touch handling routes it.
                    list.getChildAt(i).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
                    list.getChildAt(i).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
                    // Idling the main looper runs whatever the tap posted before Next is pressed.
                    shadowOf(Looper.getMainLooper()).idle();
                }
            }
        }
        shadowOf(activity).clickMenuItem(R.id.nextItem);
        MonitoringStandIn.Command sent = Screens.sent(server, "RecoverCloudBackup");
        assertNotNull("no RecoverCloudBackup request", sent);
        return sent;
    }

    /** The row of the file browser's list that shows text. */
    private static View row(Activity activity, String text) {
        // Only the RecyclerView's attached children are searched, so the row must be laid out; the
        // first row whose texts include the text is returned.
        RecyclerView list = Screens.find(activity.getWindow().getDecorView(), RecyclerView.class);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Screens.texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        // The error lists every text of the list, to show what was there instead.
        throw new AssertionError("no row " + text + " in " + Screens.texts(list));
    }
}
