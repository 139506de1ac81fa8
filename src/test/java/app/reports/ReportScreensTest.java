package app.reports;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.prilatix.data.types.report.ReportItemList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import testsupport.Screens;
import testsupport.StandInServer;

/** A report and one of its items, opened in SecondActivity as the app opens controllers, against the example data. */
@RunWith(RobolectricTestRunner.class)
public class ReportScreensTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private StandInServer server;

    @After
    public void stop() {
        server.close();
    }

    @Test
    public void aReportShowsItsGroupsAndAnItemOpensItsSubgroups() throws Exception {
        server = StandInServer.start(Files.readString(Path.of("stubs/server/example-data.json")));
        server.signIn(context, "jane", "token-jane-1");
        Bundle args = new Bundle();
        // The report carries only an Id of "12" and a Name, set as SoapPrimitive properties, and
        // is stored as a Serializable under the "report" key.
        args.putSerializable("report", new ReportItemList(new SoapObject("", "ReportItemList")
                .addProperty("Id", new SoapPrimitive("", "Id", "12"))
                .addProperty("Name", new SoapPrimitive("", "Name", "Inventory"))));
        Activity activity = Screens.open(context, ReportDetailsFragment.class, args);
        List<String> rows = Screens.textsShowing(activity, "web01");
        // The failure message is the whole list of texts, so a miss shows what the screen did
        // display. Both the group label and the item's disk count must be present.
        assertTrue(rows.toString(), rows.contains("Hardware") && rows.contains("2 disks"));

        // Tapping the row that shows web01 moves on to that item's subgroups, which are checked by
        // a heading and by one of its values.
        Screens.tapRow(activity, "web01");
        List<String> texts = Screens.textsShowing(activity, "C: 80% used");
        assertTrue(texts.toString(), texts.contains("Disks") && texts.contains("C: 80% used"));
    }
}
