package testsupport;

import android.app.Activity;
import android.content.Context;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;


import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

/**
 * Shared by the virtualisation and cloud console tests: starts the stand-in with the answers of
 * src/test/resources/standin/virtual-cloud.json, the given SOAP answers put over them, signs in as
 * ann and makes the file's system pc-vc (host01) the current computer.
 */
public final class ConsoleStand {
    private ConsoleStand() {
    }

    public static StandInServer start(Context context, String soap) throws Exception {
        JsonObject data = JsonParser.parseString(Files.readString(Path.of("src/test/resources/standin/virtual-cloud.json")))
                .getAsJsonObject();
        for (Map.Entry<String, com.google.gson.JsonElement> answer : JsonParser.parseString("{" + soap + "}")
                .getAsJsonObject().entrySet()) {
            data.getAsJsonObject("soap").add(answer.getKey(), answer.getValue());
        }
        StandInServer server = StandInServer.start(data.toString());
        server.signIn(context, "ann", "tok-1");
        Screens.selectSystem("pc-vc", "host01");
        return server;
    }

    /** Taps the row that shows text, once it shows; the screen it opens replaces this one in activity. */
    public static Activity tap(Activity activity, String text) throws InterruptedException {
        Screens.textsShowing(activity, text);
        Screens.tapRow(activity, text);
        return activity;
    }

    /** Whether the server has received no request of this operation. */
    public static boolean unsent(StandInServer server, String operation) {
        return server.commands().stream().noneMatch(command -> command.operation.equals(operation));
    }
}
