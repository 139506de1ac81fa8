package data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import app.remote.ComputerMonitorClient;

import com.prilatix.data.types.Service;
import com.prilatix.ui.load.ListLoaderData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.ArrayList;

import testsupport.StandInServer;

/** The screens' loader against the stand-in: a load on a worker thread, delivered on the main one. */
@RunWith(RobolectricTestRunner.class)
public class DataLoaderTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private StandInServer server;

    /** Loads a system's services; the holder carries the error text of a failed load. */
    static final class ServicesLoader extends DataLoader<ListLoaderData, ArrayList<Service>> {
        /**
         * This is null until the first delivery, and the polling loop in load waits on it.
         */
        ListLoaderData delivered;

        ServicesLoader(Context context) {
            super(context, 1, "services");
        }

        @Override
        protected ArrayList<Service> loadInBackground(ComputerMonitorClient client) {
            return client.getServices("pc-1");
        }

        @Override
        protected ListLoaderData createDefaultData() {
            return new ListLoaderData();
        }

        @Override
        protected ListLoaderData createResult(ArrayList<Service> data, String errorMessage) {
            // The list is not put into the holder; only the error text is, which may be null after
            // a good load.
            ListLoaderData holder = new ListLoaderData();
            holder.setError(errorMessage);
            return holder;
        }

        @Override
        public void deliverResult(ListLoaderData data) {
            // Overriding deliverResult records the delivery on the main thread instead of passing
            // it on.
            delivered = holder(data);
        }
    }

    private ServicesLoader load(String soap) throws IOException, InterruptedException {
        server = StandInServer.start("{\"accounts\": [{\"username\": \"ann\", \"password\": \"pw\", \"token\": \"tok-1\"}],"
                + "\"soap\": {" + soap + "}}");
        server.signIn(context, "ann", "tok-1");
        ServicesLoader loader = new ServicesLoader(context);
        loader.start();
        // This allows up to 200 rounds of 20 ms, about four seconds, with the main looper idled
        // each round so the delivery can run.
        for (int i = 0; i < 200 && loader.delivered == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A loader that never delivers fails here rather than with a NullPointerException later.
        assertNotNull("nothing delivered", loader.delivered);
        return loader;
    }

    @After
    public void stop() {
        if (server != null) {
            server.close();
        }
    }

    @Test
    public void deliversTheLoadedResult() throws Exception {
        ServicesLoader loader = load("\"GetServices\": {\"when\": {\"ComputerIdentifier\": \"pc-1\"}, \"result\": {\"Service\": ["
                + "{\"Name\": \"spooler\", \"DisplayName\": \"Print Spooler\", \"Status\": \"Running\"}]}}");
        assertNull(loader.delivered.getError());
        assertEquals("Print Spooler", loader.getResult().get(0).DisplayName);
        // Once the result has been delivered the loader no longer reports itself as running.
        assertEquals(false, loader.isRunning());
    }

    @Test
    public void aFaultBecomesTheHoldersErrorAndNoResult() throws Exception {
        ServicesLoader loader = load("\"GetServices\": {\"fault\": \"Access denied\"}");
        assertEquals("Access denied", loader.delivered.getError());
        // After a fault the fault text reaches the holder and there is no result.
        assertNull(loader.getResult());
    }
}
