/*
 * Checks web01's remote administrator overview screen under Robolectric. The server runs
 * NotificationScreensTest's data with one GetERAOverview answer added to it. Each test calls
 * open() with the overview result it needs; open() starts the server, signs in, selects web01 and
 * opens EraOverviewFragment. stop() closes the server afterwards.
 */
package client.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.prilatix.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.notifications.NotificationScreensTest;
import testsupport.Screens;
import testsupport.StandInServer;

/** The ESET remote administrator's overview of a system. */
@RunWith(RobolectricTestRunner.class)
public class EsetScreensTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private StandInServer server;

    @After
    public void stop() {
        server.close();
    }

    private Activity open(String overview) throws Exception {
        // replaceFirst adds the GetERAOverview entry as the first member of the soap object, and
        // its pattern allows an optional space after the colon. The when clause ties the answer to
        // pc-web01. If the pattern does not match, the data is left unchanged.
        server = StandInServer.start(NotificationScreensTest.data().replaceFirst("\"soap\": ?\\{",
                "\"soap\": {\"GetERAOverview\": {\"when\": {\"ComputerIdentifier\": \"pc-web01\"}, \"result\": " + overview + "},"));
        server.signIn(context, "jane", "token-jane-1");
        Screens.selectWeb01();
        return Screens.open(context, EraOverviewFragment.class, new Bundle());
    }

    @Test
    public void theOverviewOpensTheClientsWithAlerts() throws Exception {
        // In both tests IsError is given as the JSON strings "false" and "true", not as booleans.
        Activity activity = open("{\"ServerName\": \"era01\", \"ServerVersion\": \"7.2\", \"IsError\": \"false\"}");
        String withAlerts = context.getString(R.string.ClientWithAlerts);
        List<String> texts = Screens.textsShowing(activity, withAlerts);
        assertTrue(texts.toString(), texts.contains(context.getString(R.string.Licenses)));
        Screens.tapRow(activity, withAlerts);
        // Tapping the alerts row must ask GetEraClients with the Filter WithAlerts.
        assertEquals("WithAlerts", Screens.sent(server, "GetEraClients").params.get("Filter"));
    }

    @Test
    public void anOverviewErrorShowsTheServersMessage() throws Exception {
        Activity activity = open("{\"IsError\": \"true\", \"ErrorMessage\": \"ERA server unreachable\"}");
        List<String> texts = Screens.textsShowing(activity, "ERA server unreachable");
        // The error message from the server is shown in place of the overview rows.
        assertTrue(texts.toString(), texts.contains("ERA server unreachable"));
    }
}
