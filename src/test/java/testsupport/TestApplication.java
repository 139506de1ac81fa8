package testsupport;

import android.content.Context;

import com.prilatix.PcMonitorApp;

import org.koin.core.context.GlobalContext;

/**
 * The app's Application as Robolectric runs it: Robolectric builds a new Application for each test
 * in one JVM, while Koin, which the app starts once per process, keeps its global context, so the
 * previous test's Koin is stopped before the app starts again.
 */
public class TestApplication extends PcMonitorApp {
    @Override
    protected void attachBaseContext(Context base) {
        GlobalContext.INSTANCE.stopKoin();
        super.attachBaseContext(base);
    }
}
