/*
 * Opens the remote-desktop screens with a StandInServer seeded from the notifications data and
 * web01 selected. The sessions list shows a not-available text naming the native library's error
 * and never asks the server for agents. The viewer, started with a computer, agent and relay URI,
 * still asks the server to start the session before showing the engine's error dialog. A viewer
 * recreated from saved state with a start PIN shows exactly one PIN dialog.
 */
package app.remotedesktop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.prilatix.PcMonitorApp;
import com.prilatix.R;
import com.prilatix.mvvm.features.rd.RemoteDesktopActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import app.detail.RemoteDesktopAgentsFragment;
import app.notifications.NotificationScreensTest;
import testsupport.Screens;
import testsupport.StandInServer;

/** Remote desktop: the system's sessions, and a chosen session's viewer, whose engine is not available here. */
@RunWith(RobolectricTestRunner.class)
public class RemoteDesktopScreensTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private StandInServer server;

    @Before
    public void start() throws Exception {
        server = StandInServer.start(NotificationScreensTest.data());
        server.signIn(context, "jane", "token-jane-1");
        Screens.selectWeb01();
    }

    @After
    public void stop() {
        server.close();
    }

    @Test
    public void theSessionsScreenSaysThatRemoteControlIsNotAvailableWithoutTheNativeEngine() throws Exception {
        Activity sessions = Screens.open(context, RemoteDesktopAgentsFragment.class, new Bundle());
        // Formatting with an empty argument gives the string's fixed part with the detail left
        // out, which the checks below use as a prefix.
        String prefix = context.getString(R.string.remote_control_not_available, "");
        List<String> texts = Screens.textsShowing(sessions, "");
        // Waits up to 50 more rounds for the text to appear.
        for (int i = 0; i < 50 && texts.stream().noneMatch(t -> t.startsWith(prefix)); i++) {
            texts = Screens.textsShowing(sessions, "");
        }
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.startsWith(prefix) && t.contains("UnsatisfiedLinkError")));
        // No GetRdAgents call means the screen stops before it loads any sessions.
        assertTrue(server.commands().stream().noneMatch(c -> c.operation.equals("GetRdAgents")));
    }

    @Test
    public void theViewerAsksTheServerForTheSessionAndShowsTheEnginesError() throws Exception {
        Intent intent = new Intent(context, RemoteDesktopActivity.class)
                .putExtra("extra_computer_id", "pc-web01").putExtra("extra_agent_id", "agent-1")
                .putExtra("extra_uris", "wss://rd.example/relay").putExtra("extra_is_read_only", false);
        AppCompatActivity viewer = (AppCompatActivity) Robolectric.buildActivity(RemoteDesktopActivity.class, intent).setup().get();
        Screens.textsShowing(viewer, "");
        Fragment rd = viewer.getSupportFragmentManager().findFragmentByTag("RemoteDesktopFragment");
        // The error dialog is a child of RemoteDesktopFragment, so it is looked up in that
        // fragment's child manager, for up to 100 rounds.
        for (int i = 0; i < 100 && rd.getChildFragmentManager().findFragmentByTag("ErrorDialogFragment") == null; i++) {
            Screens.textsShowing(viewer, "");
        }
        assertNotNull(rd.getChildFragmentManager().findFragmentByTag("ErrorDialogFragment"));
        String request = Screens.sent(server, "StartRdSession").params.get("Request");
        // Request is sent as a JSON string and is checked only for the agent id from the intent.
        assertTrue(request, request.contains("\"AgentId\":\"agent-1\""));
    }

    @Test
    public void aViewerRestoredAfterItsProcessEndedShowsItsPinLockOnce() throws Exception {
        PcMonitorApp.getPreferences().editor.putBoolean("usePin", true).putString("pin", "2580")
                .putBoolean("pinOnStart", true).commit();
        Intent intent = new Intent(context, RemoteDesktopActivity.class)
                .putExtra("extra_computer_id", "pc-web01").putExtra("extra_agent_id", "agent-1")
                .putExtra("extra_uris", "wss://rd.example/relay").putExtra("extra_is_read_only", false);
        ActivityController<RemoteDesktopActivity> first = Robolectric.buildActivity(RemoteDesktopActivity.class, intent).setup();
        Bundle saved = new Bundle();
        // Saving the state and then tearing the first activity down mimics the process ending. The
        // restored activity is set up from that bundle with the same intent.
        first.saveInstanceState(saved).pause().stop().destroy();
        AppCompatActivity restored = Robolectric.buildActivity(RemoteDesktopActivity.class, intent).setup(saved).get();
        Screens.textsShowing(restored, "");
        // Counting the fragments, rather than just finding one, catches a second PIN dialog added
        // beside the one restored from the saved state.
        assertEquals(1, restored.getSupportFragmentManager().getFragments().stream()
                .filter(f -> "pinEntryDialog".equals(f.getTag())).count());
    }
}
