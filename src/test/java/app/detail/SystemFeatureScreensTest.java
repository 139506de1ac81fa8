/*
 * Robolectric tests that open web01's details with example-data.json served by the StandInServer,
 * tap one feature row and check the texts of the screen it opens. The policies test opens its
 * controller directly instead. Each test starts a server, signs in and selects web01 first, and
 * the server is closed after. The assertions compare fixed strings from that data with the texts
 * Screens.textsShowing returns once a chosen text shows.
 */
package app.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import testsupport.Screens;
import testsupport.StandInServer;

/** web01's hard disk, process, counter, security, antivirus and policy screens against the example data. */
@RunWith(RobolectricTestRunner.class)
public class SystemFeatureScreensTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private StandInServer server;

    @Before
    public void start() throws Exception {
        // These tests use the shared example data under stubs/server, so the expected strings
        // below come from that file, not from the details fixture.
        server = StandInServer.start(Files.readString(Path.of("stubs/server/example-data.json")));
        server.signIn(context, "jane", "token-jane-1");
        Screens.selectWeb01();
    }

    @After
    public void stop() {
        server.close();
    }

    /** Opens web01's details and taps its row; the row's screen takes the details' place. */
    private Activity openFromDetails(String row) throws InterruptedException {
        Bundle args = new Bundle();
        args.putString("computerIdentifier", "pc-web01");
        Activity details = Screens.open(context, SystemDetailsFragment.class, args);
        // The row is looked for before the tap, so the tap goes to a row already showing.
        Screens.textsShowing(details, row);
        Screens.tapRow(details, row);
        return details;
    }

    @Test
    public void hardDisksShowTheirFreeSpaceAndADiskOpensItsFiles() throws Exception {
        Activity activity = openFromDetails("Hard disks");
        List<String> texts = Screens.textsShowing(activity, "System (C:)");
        // Free and total size appear together as one text: 48 GB free of 120 GB.
        assertTrue(texts.toString(), texts.contains("48 GB free of 120 GB"));
        assertTrue(texts.toString(), texts.contains("Data (D:)"));
        Screens.tapRow(activity, "System (C:)");
        // Tapping a disk asks for its folder content with the drive as Path, C: for System (C:).
        assertEquals("C:", Screens.sent(server, "FetchFolderContent").params.get("Path"));
    }

    @Test
    public void processesShowTheirUsage() throws Exception {
        List<String> texts = Screens.textsShowing(openFromDetails("Processes"), "webserver");
        assertTrue(texts.toString(), texts.contains("System"));
        // The worker's description and its account must appear in the same text, hence anyMatch
        // over single texts.
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.contains("Web server worker") && t.contains("svc-web")));
    }

    @Test
    public void countersShowTheirValuesByCategory() throws Exception {
        List<String> texts = Screens.textsShowing(openFromDetails("Performance counters"), "% Processor Time");
        // Category names such as Processor show beside counter names such as Requests/sec.
        assertTrue(texts.toString(), texts.containsAll(List.of("Processor", "Web requests", "Requests/sec")));
    }

    @Test
    public void securityShowsEachProductsStatus() throws Exception {
        List<String> texts = Screens.textsShowing(openFromDetails("Security"), "Firewall");
        assertTrue(texts.toString(), texts.containsAll(List.of("Enabled", "Definitions out of date")));
    }

    @Test
    public void antivirusShowsItsOverview() throws Exception {
        List<String> texts = Screens.textsShowing(openFromDetails("Antivirus"), "Endpoint protection");
        assertTrue(texts.toString(), texts.containsAll(List.of("Real-time protection", "On", "Last scan")));
    }

    @Test
    public void policiesShowWhatAppliesAndWhatCould() throws Exception {
        // Opened with no arguments; the screen still lists policies with web01 selected in start.
        Activity activity = Screens.open(context, PoliciesController.class, new Bundle());
        List<String> texts = Screens.textsShowing(activity, "Servers baseline");
        assertTrue(texts.toString(), texts.containsAll(List.of("Applied policies", "Potential policies", "Web servers", "Nightly patching")));
    }
}
