package start;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.prilatix.R;
import com.prilatix.feature.login.LoginActivity;
import com.prilatix.preferences.InstanceManager;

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
import testsupport.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command of the README (named so that the normal test run skips it):
 * <pre>mvn -B test -Dtest=StartApp -Dstandin.data=stubs/server/example-data.json [-Dstandin.user=jane -Dstandin.password=example]</pre>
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
            System.out.println("Stand-in server at " + server.url());
            Context context = RuntimeEnvironment.getApplication();
            String user = System.getProperty("standin.user");
            if (user != null) {
                signIn(context, server.url(), user, System.getProperty("standin.password", ""));
            }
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
            // the screen's background loads answer before the picture is taken
            for (int i = 0; i < 30; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(100);
            }
            File file = new File("target/screens/start.png");
            screenshot(shown, file);
            System.out.println(shown.getClass().getSimpleName() + " is shown: " + file.getAbsolutePath());
        } finally {
            server.stop();
        }
    }

    /**
     * The user's part, with -Dstandin.user (and -Dstandin.password): the server's address setting
     * of a new instance is the stand-in's, the sign-in screen signs in to it, and the user signs in
     * on the server's page, which the browser then leaves for the page it redirects to.
     */
    private static void signIn(Context context, String url, String user, String password) throws Exception {
        InstanceManager.INSTANCE.init(context);
        InstanceManager.INSTANCE.initOnboardingInstance();
        InstanceManager.INSTANCE.getOnboardingInstanceStateFlow().getValue().setUrlValue(url);
        InstanceManager.INSTANCE.finishOnboarding();
        AppCompatActivity login = (AppCompatActivity) launch(new Intent(context, LoginActivity.class).putExtra("skip_instance", true));
        WebView page = null;
        for (int i = 0; i < 100 && (page == null || page.getUrl() == null); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
            page = login.findViewById(R.id.webView);
        }
        if (page == null || page.getUrl() == null) {
            throw new IllegalStateException("The sign-in page did not open");
        }
        String landing = StandInServer.signInOnPage(page.getUrl(), user, password);
        shadowOf(page).getWebViewClient().onPageFinished(page, landing);
        for (int i = 0; i < 100 && !login.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        System.out.println(login.isFinishing() ? "Signed in as " + user : "The sign-in did not finish");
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
