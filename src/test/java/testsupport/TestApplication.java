package testsupport;

import android.content.Context;

import com.prilatix.PcMonitorApp;
import com.prilatix.preferences.InstanceManager;
import com.prilatix.preferences.SecureSettings;

import org.koin.core.context.GlobalContext;

import java.lang.reflect.Field;
import java.util.List;

/**
 * The app's Application as Robolectric runs it: Robolectric builds a new Application for each test
 * in one JVM, while Koin, which the app starts once per process, keeps its global context, so the
 * previous test's Koin is stopped before the app starts again, and the settings singleton, which
 * keeps the first Application's store, is dropped so that each test starts with empty settings
 * (and the instance list's device registrations still pending from the previous test's instances,
 * which would keep the main screen from asking the server's settings on resume, are dropped).
 */
public class TestApplication extends PcMonitorApp {
    @Override
    protected void attachBaseContext(Context base) {
        GlobalContext.INSTANCE.stopKoin();
        try {
            Field settings = SecureSettings.class.getDeclaredField("instance");
            settings.setAccessible(true);
            settings.set(null, null);
            Field pending = InstanceManager.class.getDeclaredField("pendingRegistrations");
            pending.setAccessible(true);
            ((List<?>) pending.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.attachBaseContext(base);
    }
}
