/*
 * Robolectric tests build three activities through their lifecycle and check what each one starts,
 * loads or returns. The scanner test clicks the button and inspects the intent it starts, without
 * running the capture screen. The web sign-in tests call the WebView client's onPageFinished
 * directly with chosen URLs, so no page is fetched, and then check whether the activity finishes
 * with a code and state. The news test resolves a browsable view intent through the package
 * manager, checks the loaded URL and then follows the toolbar's up button.
 */
package com.prilatix.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;

import com.journeyapps.barcodescanner.CaptureActivity;
import com.prilatix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Path;

import testsupport.StandInServer;

/** The QR scanner, the documentation web sign-in and the news page, opened as Android opens an activity. */
@RunWith(RobolectricTestRunner.class)
public class QrAndWebSignInActivitiesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void theScanButtonStartsAQrCodeScan() {
        // setup() runs create, start and resume, so the views exist and their click listeners are
        // attached before the click.
        Activity activity = Robolectric.buildActivity(QrScannerActivity.class).setup().get();
        activity.findViewById(R.id.qr_button).performClick();
        // Robolectric records the intent passed to startActivity without launching it; if the
        // click started nothing this is null and the next line throws.
        Intent scan = shadowOf(activity).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        // The barcode library reads this string extra as the list of formats to accept, and here
        // it must be exactly QR_CODE.
        assertEquals("QR_CODE", scan.getStringExtra("SCAN_FORMATS"));
    }

    @Test
    public void theSignInPageIsLoadedAndItsCodeAndStateAreReturned() throws Exception {
        // The path is relative, so it resolves against the working directory and the test must run
        // from the module root; try-with-resources closes the server even when an assertion fails.
        try (StandInServer server = StandInServer.start(Files.readString(Path.of("stubs/server/example-data.json")))) {
            String page = server.url() + "/docs/sign-in";
            Intent intent = new Intent(context, LorsaRioWebViewActivity.class)
                    .putExtra("key_url", page).putExtra("key_title", "Documentation");
            Activity activity = Robolectric.buildActivity(LorsaRioWebViewActivity.class, intent).setup().get();
            WebView webView = activity.findViewById(R.id.webview);
            // The activity loads the key_url extra during setup; the shadow only records the last
            // URL passed to loadUrl.
            assertEquals(page, shadowOf(webView).getLastLoadedUrl());
            // This stands in for the sign-in redirect: the finished URL is on the server's host
            // and carries both code and state in its query.
            webView.getWebViewClient().onPageFinished(webView, server.url() + "/docs/done?code=c-1&state=s-1");
            assertTrue(activity.isFinishing());
            // The result code must be exactly 201, not RESULT_OK; the extras below carry the query
            // values unchanged.
            assertEquals(201, shadowOf(activity).getResultCode());
            assertEquals("c-1", shadowOf(activity).getResultIntent().getStringExtra("param_refresh_token_code"));
            assertEquals("s-1", shadowOf(activity).getResultIntent().getStringExtra("param_refresh_token_state"));
        }
    }

    @Test
    public void aPageOnAnotherHostWithCodeAndStateDoesNotEndTheSignIn() {
        Intent intent = new Intent(context, LorsaRioWebViewActivity.class)
                .putExtra("key_url", "https://docs.example.com/sign-in");
        Activity activity = Robolectric.buildActivity(LorsaRioWebViewActivity.class, intent).setup().get();
        WebView webView = activity.findViewById(R.id.webview);
        // The finished page is on a different host from key_url but carries both parameters, and
        // the activity is expected to keep running.
        webView.getWebViewClient().onPageFinished(webView, "https://help.example.org/search?code=404&state=open");
        assertFalse(activity.isFinishing());
    }

    @Test
    public void anotherAppsViewIntentOpensTheNewsPageOfItsUrl() {
        String page = "https://news.example.com/latest";
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("news://open?url=" + Uri.encode(page)))
                .addCategory(Intent.CATEGORY_BROWSABLE).setClassName("com.prilatix", NewsWebViewActivity.class.getName());
        // the manifest declares it, open to other apps
        assertTrue(context.getPackageManager().resolveActivity(intent, 0).activityInfo.exported);
        // Building with the same intent passes the news URI to the activity just as a launch from
        // another app would.
        Activity activity = Robolectric.buildActivity(NewsWebViewActivity.class, intent).setup().get();
        assertEquals(page, shadowOf((WebView) activity.findViewById(R.id.webview)).getLastLoadedUrl());
        // the toolbar's up button goes back to the main screen
        ViewGroup toolbar = activity.findViewById(R.id.toolbar);
        // The toolbar's navigation button is an ImageButton child, and the isShown check skips
        // hidden ones; every visible ImageButton is clicked, but only the next started intent is
        // checked.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton && toolbar.getChildAt(i).isShown()) {
                toolbar.getChildAt(i).performClick();
            }
        }
        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(PcMonitorActivity.class.getName(), main.getComponent().getClassName());
        // The up action both starts the main screen and finishes the news page.
        assertTrue(activity.isFinishing());
    }
}
