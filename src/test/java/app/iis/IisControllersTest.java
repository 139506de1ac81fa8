package app.iis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.prilatix.PcMonitorApp;
import com.prilatix.R;
import com.prilatix.data.types.computer.RegisteredComputer;
import com.prilatix.ui.activity.SecondActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import standin.MonitoringStandIn;
import testsupport.StandInServer;

/** IIS controllers opened in SecondActivity, as the app opens them, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class IisControllersTest {
    private static final String POOLS = "\"GetIisApplicationPools\": {\"when\": {\"ComputerIdentifier\": \"pc-1\"},"
            + " \"result\": {\"IISAplicationPool\": [{\"Name\": \"DefaultAppPool\", \"Status\": \"STARTED\"},"
            + " {\"Name\": \"Reports\", \"Status\": \"STOPPED\"}]}}";
    private final Context context = RuntimeEnvironment.getApplication();
    private StandInServer server;

    @After
    public void stop() {
        if (server != null) {
            server.close();
        }
    }

    @Test
    public void theListControllerShowsTheGivenAppPools() throws Exception {
        List<String> rows = rowsShowing(open(IisAppPoolsFragment.class, POOLS), "Reports");
        assertTrue(rows.toString(), rows.contains("DefaultAppPool") && rows.contains("Reports"));
    }

    @Test
    public void theDetailsControllerShowsTheGivenCounts() throws Exception {
        Activity activity = open(IisDetailsFragment.class, "\"GetIisDetails\": {\"when\": {\"ComputerIdentifier\": \"pc-1\"},"
                + " \"result\": {\"Version\": \"10.0\", \"WebSitesCount\": \"3\", \"ApplicationPoolsCount\": \"0\"}}");
        String sites = context.getResources().getQuantityString(R.plurals.number_of_web_sites, 3, 3);
        List<String> rows = rowsShowing(activity, sites);
        assertTrue(rows.toString(), rows.contains(sites) && rows.contains(context.getString(R.string.no)));
    }

    @Test
    public void aCommandConfirmedInTheDialogReachesTheServer() throws Exception {
        Activity activity = open(IisAppPoolsFragment.class, POOLS + ", \"RecycleIisAppPool\": {\"result\": true}");
        rowsShowing(activity, "DefaultAppPool");
        ListView list = find(activity.getWindow().getDecorView(), ListView.class);
        for (int i = 0; i < list.getCount(); i++) {
            if (texts(list.getAdapter().getView(i, null, list)).contains("DefaultAppPool")) {
                list.performItemClick(null, i, list.getItemIdAtPosition(i));
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        shadowOf(dialog).clickOnItem(0); // recycle, the first action of a started pool
        MonitoringStandIn.Command sent = null;
        for (int i = 0; i < 250 && sent == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            for (MonitoringStandIn.Command command : server.commands()) {
                if (command.operation.equals("RecycleIisAppPool")) {
                    sent = command;
                }
            }
        }
        assertNotNull("no RecycleIisAppPool request", sent);
        assertEquals("DefaultAppPool", sent.params.get("AppPoolName"));
        assertEquals("pc-1", sent.params.get("ComputerIdentifier"));
    }

    @Test
    public void aLoadErrorShowsTheErrorRow() throws Exception {
        List<String> rows = rowsShowing(open(IisAppPoolsFragment.class, "\"GetIisApplicationPools\": {\"fault\": \"Access denied\"}"),
                "Access denied");
        assertTrue(rows.toString(), rows.contains("Access denied"));
    }

    /** Starts the stand-in with these SOAP answers, signs in, picks system pc-1 and opens the controller. */
    private Activity open(Class<?> controller, String soap) throws Exception {
        server = StandInServer.start("{\"accounts\": [{\"username\": \"ann\", \"password\": \"pw\", \"token\": \"tok-1\"}],"
                + " \"soap\": {" + soap + "}}");
        server.signIn(context, "ann", "tok-1");
        PcMonitorApp.setComputer(new RegisteredComputer(new SoapObject("", "RegisteredComputer")
                .addProperty("Identifier", new SoapPrimitive("", "Identifier", "pc-1"))
                .addProperty("Name", new SoapPrimitive("", "Name", "web01"))));
        // as PcMonitorActivity starts a controller on a phone
        Intent intent = new Intent(context, SecondActivity.class);
        intent.putExtra("newFragmentId", controller);
        intent.putExtra("args", new Bundle());
        return Robolectric.buildActivity(SecondActivity.class, intent).setup().get();
    }

    /** The texts of the list's rows, once one of them shows text (or after five seconds). */
    private static List<String> rowsShowing(Activity activity, String text) throws InterruptedException {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < 250 && !rows.contains(text); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            ListView list = find(activity.getWindow().getDecorView(), ListView.class);
            rows.clear();
            for (int row = 0; list != null && row < list.getCount(); row++) {
                rows.addAll(texts(list.getAdapter().getView(row, null, list)));
            }
        }
        return rows;
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
