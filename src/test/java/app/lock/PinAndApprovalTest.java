/*
 * Tests two guarded flows through the real screens against a StandInServer seeded with the merged
 * notifications data. The first test turns on a command PIN in preferences, starts an app-pool
 * recycle from its list, and types wrong and right PINs on the dialog's keypad. The other two open
 * DialogActivity with a token whose srv claim is the server URL. They check the approval dialog's
 * content and the decision it sends. Each test starts a fresh server and signs jane in before
 * opening a screen, and the server is closed afterwards; openApproval must run before JWT is read.
 */
package app.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.prilatix.PcMonitorApp;
import com.prilatix.R;
import com.prilatix.ui.activity.DialogActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import app.iis.IisAppPoolsFragment;
import app.notifications.NotificationScreensTest;
import standin.MonitoringStandIn.Command;
import testsupport.Screens;
import testsupport.StandInServer;

/** The PIN asked before a command, and the two-step sign-in approval. */
@RunWith(RobolectricTestRunner.class)
public class PinAndApprovalTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private StandInServer server;

    @Before
    public void start() throws Exception {
        // The seed is the notifications test's merged data, so DefaultAppPool and web01 come from
        // the same example file as in that test.
        server = StandInServer.start(NotificationScreensTest.data());
        server.signIn(context, "jane", "token-jane-1");
        Screens.selectWeb01();
    }

    @After
    public void stop() {
        server.close();
    }

    @Test
    public void withPinOnCommandACommandWaitsForTheRightPin() throws Exception {
        // Three keys together arm the lock: usePin with a pin enables it, and pinOnCommand makes
        // commands ask for it. They are committed before the screen opens so that it sees them.
        PcMonitorApp.getPreferences().editor.putBoolean("usePin", true).putString("pin", "2580")
                .putBoolean("pinOnCommand", true).commit();
        Activity activity = Screens.open(context, IisAppPoolsFragment.class, new Bundle());
        Screens.textsShowing(activity, "DefaultAppPool");
        Screens.tapRow(activity, "DefaultAppPool");
        // Tapping the row opens a list of actions. Item 0 is taken as the recycle action, which
        // the final assertion confirms by the operation that reaches the server.
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(0);
        // Idling runs the pending fragment transaction, so the PIN dialog exists before it is
        // looked up by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment pin = (DialogFragment) ((AppCompatActivity) activity).getSupportFragmentManager()
                .findFragmentByTag("commandPinFragment");
        assertNotNull("no PIN asked", pin);

        // Three wrong PINs in a row. typePin idles after each one, so each attempt is handled
        // before the next is typed.
        typePin(pin.getDialog(), "1111");
        typePin(pin.getDialog(), "1112");
        typePin(pin.getDialog(), "1113");
        // The pause gives any command sent in the background time to reach the server before the
        // test checks that none did.
        Thread.sleep(300);
        assertTrue(server.commands().stream().noneMatch(c -> c.operation.equals("RecycleIisAppPool")));
        assertTrue("a command's PIN has no try limit", pin.getDialog().isShowing());

        // The right PIN releases the command, and the AppPoolName it carries must be the row that
        // was tapped.
        typePin(pin.getDialog(), "2580");
        assertEquals("DefaultAppPool", Screens.sent(server, "RecycleIisAppPool").params.get("AppPoolName"));
    }

    @Test
    public void aTwoStepSignInRequestShowsItsDetailsAndIsApproved() throws Exception {
        AppCompatActivity approval = openApproval();
        // Before showing anything, the approval asks the server about the request and names the
        // instance by its URL, the same value the token's srv claim carries.
        assertEquals(server.url(), Screens.sent(server, "GetTwoStepAuthenticationRequestInformation").params.get("InstanceName"));
        // the request's description, and the choices in words
        WebView description = (WebView) approvalView(approval, R.id.webView);
        // Waits up to 100 rounds. Each textsShowing call gives the screen another chance to settle
        // until the WebView has been given its HTML.
        for (int i = 0; i < 100 && shadowOf(description).getLastLoadData() == null; i++) {
            Screens.textsShowing(approval, "");
        }
        assertTrue(shadowOf(description).getLastLoadData().data.contains("Sign-in to the console from 203.0.113.7"));
        TextView approve = (TextView) approvalView(approval, R.id.approveTextView);
        // the window is not collapsed around the logo
        assertTrue(approve.getRootView().getWidth() > context.getResources().getDisplayMetrics().widthPixels / 2);
        assertEquals(context.getString(R.string.approve), approve.getText().toString());
        assertEquals(context.getString(R.string.decline), ((TextView) approvalView(approval, R.id.declineTextView)).getText().toString());
        // Approving sends the decision together with the same token the activity was started with.
        approve.performClick();
        Command sent = Screens.sent(server, "ProcessPushTwoStepAuthentication");
        assertEquals("true", sent.params.get("Approve"));
        assertEquals(JWT, sent.params.get("Jwt"));
    }

    @Test
    public void aRequestTheServerNoLongerHoldsIsReportedAsAlreadyProcessed() throws Exception {
        AppCompatActivity approval = openApproval();
        // Declining still sends the decision, as false.
        approvalView(approval, R.id.declineTextView).performClick();
        assertEquals("false", Screens.sent(server, "ProcessPushTwoStepAuthentication").params.get("Approve"));
        String warning = context.getString(R.string.failure_two_step_auth_request_already_processed);
        // The server reports that the request was already processed; the loop waits up to 100
        // rounds for the alert with that warning.
        for (int i = 0; i < 100 && !warning.equals(message()); i++) {
            Screens.textsShowing(approval, "");
        }
        assertEquals(warning, message());
    }

    private static String message() {
        // Returns null when the latest dialog is not an AlertDialog, so the polling loop keeps
        // waiting instead of failing on a cast.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog instanceof AlertDialog ? String.valueOf(shadowOf((AlertDialog) dialog).getMessage()) : null;
    }

    /** A push's token names the server (claim srv) by the instance's name, its address. */
    private String jwt() {
        // Uses URL-safe Base64 without padding, as JWT segments do. The header says alg none and
        // the signature is fixed text, so the token's content is only the srv claim.
        java.util.Base64.Encoder b64 = java.util.Base64.getUrlEncoder().withoutPadding();
        return b64.encodeToString("{\"alg\":\"none\"}".getBytes()) + "."
                + b64.encodeToString(("{\"srv\":\"" + server.url() + "\"}").getBytes()) + ".sig";
    }

    /**
     * Set by openApproval and read by the assertions, so it always holds the token of the approval
     * opened in the same test.
     */
    private String JWT;

    private AppCompatActivity openApproval() throws Exception {
        JWT = jwt();
        Intent intent = new Intent(context, DialogActivity.class).putExtra("arg_jwt", JWT);
        // setup takes the activity through create, start and resume. The approval dialog appears
        // later, so the loop waits up to 100 rounds for its approve view.
        AppCompatActivity activity = Robolectric.buildActivity(DialogActivity.class, intent).setup().get();
        for (int i = 0; i < 100 && approvalView(activity, R.id.approveTextView) == null; i++) {
            Screens.textsShowing(activity, "");
        }
        return activity;
    }

    private static View approvalView(AppCompatActivity activity, int id) {
        // Returns null while the fragment tagged two_step_auth_dialog is absent or has no dialog
        // yet, which is the condition the waiting loops test for.
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("two_step_auth_dialog");
        return dialog == null || dialog.getDialog() == null ? null : dialog.getDialog().findViewById(id);
    }

    private static void typePin(Dialog dialog, String digits) {
        int[] keys = {R.id.button0, R.id.button1, R.id.button2, R.id.button3, R.id.button4,
            R.id.button5, R.id.button6, R.id.button7, R.id.button8, R.id.button9};
        for (char c : digits.toCharArray()) {
            // c - '0' maps a digit character to its index in keys, so digits must contain only 0
            // to 9; any other character gives a wrong index or throws.
            dialog.findViewById(keys[c - '0']).performClick();
        }
        // Enter submits the typed PIN, and idling lets the check's outcome run before the caller
        // goes on.
        dialog.findViewById(R.id.button_enter).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
