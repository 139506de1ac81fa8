package testsupport;

import android.content.Context;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.prilatix.preferences.InstanceManager;
import com.prilatix.preferences.InstanceSettings;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;

import standin.MonitoringStandIn;

/**
 * Shared by the tests: starts the monitoring stand-in on loopback with the data a test writes (the
 * data file's JSON, see MonitoringStandIn) and points a new signed-in instance at it.
 */
public final class StandInServer implements AutoCloseable {
    private final MonitoringStandIn standIn;

    private StandInServer(JsonObject data) throws IOException {
        standIn = new MonitoringStandIn(data).start();
    }

    /** Starts the stand-in with data, the data file's JSON text. */
    public static StandInServer start(String data) throws IOException {
        return new StandInServer(JsonParser.parseString(data).getAsJsonObject());
    }

    /** This server's address, http://127.0.0.1:port */
    public String url() {
        return standIn.url();
    }

    /** The requests the server received, oldest first. */
    public List<MonitoringStandIn.Command> commands() {
        return standIn.commands();
    }

    /**
     * Adds a new instance whose address is this server, signed in as username, and selects it
     * (the app's onboarding path), so that a client built from a Context talks to this server.
     */
    public InstanceSettings signIn(Context context, String username, String password) {
        InstanceManager manager = InstanceManager.INSTANCE;
        manager.init(context);
        manager.initOnboardingInstance();
        InstanceSettings instance = manager.getOnboardingInstanceStateFlow().getValue();
        instance.saveCredentials(username, password, url());
        // as the sign-in screen stores it with the token
        instance.setLastK1TokenUpdateTime(System.currentTimeMillis());
        manager.finishOnboarding();
        return instance;
    }

    /**
     * What the user does on the stand-in's sign-in page: posts its form. Returns the address that
     * the server redirects to (the page on which the app's web view sees the sign-in end), or null
     * when the page answers without a redirect.
     */
    public static String signInOnPage(String loginUrl, String username, String password) throws IOException {
        HttpURLConnection form = (HttpURLConnection) new URL(loginUrl).openConnection();
        form.setInstanceFollowRedirects(false);
        form.setRequestMethod("POST");
        form.setDoOutput(true);
        form.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = form.getOutputStream()) {
            out.write(("username=" + URLEncoder.encode(username, "UTF-8") + "&password="
                    + URLEncoder.encode(password, "UTF-8")).getBytes(StandardCharsets.UTF_8));
        }
        try {
            String location = form.getHeaderField("Location");
            return location == null ? null : new URL(new URL(loginUrl), location).toString();
        } finally {
            form.disconnect();
        }
    }

    @Override
    public void close() {
        standIn.stop();
    }
}
