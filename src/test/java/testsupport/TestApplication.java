package testsupport;

import android.content.Context;

import com.prilatix.PcMonitorApp;
import com.prilatix.preferences.SecureSettings;

import org.koin.core.context.GlobalContext;

import java.lang.reflect.Field;

/**
 * The app's Application as Robolectric runs it: Robolectric builds a new Application for each test
 * in one JVM, while Koin, which the app starts once per process, keeps its global context, so the
 * previous test's Koin is stopped before the app starts again, and the settings singleton, which
 * keeps the first Application's store, is dropped so that each test starts with empty settings.
 */
public class TestApplication extends PcMonitorApp {
    @Override
    protected void attachBaseContext(Context base) {
        GlobalContext.INSTANCE.stopKoin();
        try {
            Field settings = SecureSettings.class.getDeclaredField("instance");
            settings.setAccessible(true);
            settings.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.attachBaseContext(base);
    }
}
