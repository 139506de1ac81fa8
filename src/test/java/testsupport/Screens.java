package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.prilatix.PcMonitorApp;
import com.prilatix.data.types.computer.RegisteredComputer;
import com.prilatix.ui.activity.SecondActivity;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.MonitoringStandIn;

/**
 * Shared by the screen tests: opens a controller as the app does on a phone and reads what the
 * screen shows.
 */
public final class Screens {
    private Screens() {
    }

    /** Makes the example data's system pc-web01 (web01) the current computer. */
    public static void selectWeb01() {
        selectSystem("pc-web01", "web01");
    }

    /** Makes the system with this identifier and name the current computer, as a chosen list row does. */
    public static void selectSystem(String identifier, String name) {
        PcMonitorApp.setComputer(new RegisteredComputer(new SoapObject("", "RegisteredComputer")
                .addProperty("Identifier", new SoapPrimitive("", "Identifier", identifier))
                .addProperty("Name", new SoapPrimitive("", "Name", name))));
    }

    /** Opens the controller in SecondActivity with these arguments, as PcMonitorActivity starts one on a phone. */
    public static Activity open(Context context, Class<?> controller, Bundle args) {
        Intent intent = new Intent(context, SecondActivity.class);
        intent.putExtra("newFragmentId", controller);
        intent.putExtra("args", args);
        return Robolectric.buildActivity(SecondActivity.class, intent).setup().get();
    }

    /** The texts on screen (a list's rows included), once one of them is text (or after five seconds). */
    public static List<String> textsShowing(Activity activity, String text) throws InterruptedException {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < 250 && !texts.contains(text); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            texts = texts(activity.getWindow().getDecorView());
        }
        return texts;
    }

    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ListView) {
            ListView list = (ListView) view;
            for (int row = 0; row < list.getCount(); row++) {
                texts.addAll(texts(list.getAdapter().getView(row, null, list)));
            }
            return texts;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    /** The first request of this operation that the server received (null after five seconds). */
    public static MonitoringStandIn.Command sent(StandInServer server, String operation) throws InterruptedException {
        for (int i = 0; i < 250; i++) {
            for (MonitoringStandIn.Command command : server.commands()) {
                if (command.operation.equals(operation)) {
                    return command;
                }
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        return null;
    }

    /** Taps the list row that shows row, once it shows, and returns the texts once expected shows. */
    public static List<String> tap(Activity activity, String row, String expected) throws InterruptedException {
        textsShowing(activity, row);
        tapRow(activity, row);
        return textsShowing(activity, expected);
    }

    /** Taps the list row that shows text. */
    public static void tapRow(Activity activity, String text) {
        ListView list = find(activity.getWindow().getDecorView(), ListView.class);
        for (int i = 0; i < list.getCount(); i++) {
            if (texts(list.getAdapter().getView(i, null, list)).contains(text)) {
                list.performItemClick(null, i, list.getItemIdAtPosition(i));
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static <T extends View> T find(View view, Class<T> type) {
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
