package start;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Path;

import standin.MonitoringStandIn;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command of the README (named so that the normal test run skips it):
 * <pre>mvn -B test -Dtest=StartApp -Dstandin.data=stubs/server/example-data.json</pre>
 * It does the host's part and no more: it starts the stand-in server with the data file, launches
 * the launcher activity that the manifest names, follows the activities that it starts in turn, as
 * Android would, and writes a screenshot of what is shown to target/screens/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        String data = System.getProperty("standin.data", "stubs/server/example-data.json");
        MonitoringStandIn server = new MonitoringStandIn(Path.of(data)).start();
        try {
            System.out.println("Stand-in server at " + server.url() + " (sign in with its address as the server host name)");
            Context context = RuntimeEnvironment.getApplication();
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            if (launch == null) {
                throw new IllegalStateException("The manifest names no launcher activity");
            }
            Activity shown = launch(launch);
            for (Intent next = shadowOf(shown).getNextStartedActivity(); next != null;
                 next = shadowOf(shown).getNextStartedActivity()) {
                if (next.getComponent() == null) {
                    // a system screen (e.g. the permission prompt): Android shows it, not the app
                    System.out.println("The system would show: " + next.getAction());
                    continue;
                }
                shown = launch(next);
            }
            File file = new File("target/screens/start.png");
            screenshot(shown, file);
            System.out.println(shown.getClass().getSimpleName() + " is shown: " + file.getAbsolutePath());
        } finally {
            server.stop();
        }
    }

    private static Activity launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void screenshot(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        if (root.getWidth() == 0) {
            int width = activity.getResources().getDisplayMetrics().widthPixels;
            int height = activity.getResources().getDisplayMetrics().heightPixels;
            root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, width, height);
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
