/*
 * Starts DownloadService under Robolectric with an attachment id and a file Uri, then watches
 * notifications to learn how the download ended. download() puts both in the intent as extra_id
 * and extra_uri and runs one start command. It then idles the main looper until the latest
 * notification title stops starting with "Downloading ". The tests check the file written, the
 * query sent to StandInServer, the failure title after a SOAP fault, and that starts which overlap
 * keep the service running until the last one ends.
 */
package app.tickets

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.util.Base64
import com.prilatix.mvvm.features.ticket.DownloadService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testsupport.StandInServer
import java.io.File

/** An attachment is downloaded by the foreground service into the file the user picked. */
@RunWith(RobolectricTestRunner::class)
class DownloadServiceTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Returns the first settled notification title, or "no result" if none arrives within ten
     * seconds.
     */
    private fun download(id: String, target: File): String {
        val intent = Intent(context, DownloadService::class.java)
            .putExtra("extra_id", id).putExtra("extra_uri", Uri.fromFile(target))
        // startCommand(0, 1) passes no flags and start id 1.
        Robolectric.buildService(DownloadService::class.java, intent).create().startCommand(0, 1)
        val notifications = shadowOf(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        // The result arrives asynchronously, so the loop keeps idling the main looper to let
        // posted notification updates run, for at most 10000 ms.
        val end = System.currentTimeMillis() + 10000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            val title = notifications.allNotifications.lastOrNull()?.extras?.getString("android.title")
            // A title without the "Downloading " prefix marks the end, for success and failure
            // alike.
            if (title != null && !title.startsWith("Downloading ")) return title
            Thread.sleep(20)
        }
        return "no result"
    }

    @Test
    fun writesTheAttachmentAndTellsWhenItFails() {
        // The server's Contents are Base64; NO_WRAP keeps the encoding on one line inside the JSON
        // string.
        val contents = Base64.encodeToString("invoice 42".toByteArray(), Base64.NO_WRAP)
        StandInServer.start("""{"soap": {"TicketingDownloadAttachment": {"result": {"Contents": "$contents"}}}}""").use { server ->
            server.signIn(context, "ann", "pw")
            val file = File(context.cacheDir, "invoice.txt")
            assertEquals("Download completed", download("a-1", file))
            assertEquals("invoice 42", file.readText())
            // The attachment id travels inside a JSON "query" parameter and is pulled out by
            // matching its "Id" field.
            assertEquals("a-1", Regex("\"Id\":\"([^\"]*)").find(server.commands()[0].params["query"]!!)!!.groupValues[1])
        }
        StandInServer.start("""{"soap": {"TicketingDownloadAttachment": {"fault": "No such attachment"}}}""").use { server ->
            server.signIn(context, "ann", "pw")
            // A SOAP fault ends in the failure title rather than an exception reaching the test.
            assertEquals("Download failed", download("a-9", File(context.cacheDir, "other.txt")))
        }
    }

    @Test
    fun aSecondDownloadStartedMeanwhileKeepsTheServiceUntilItEnds() {
        val contents = Base64.encodeToString("invoice 42".toByteArray(), Base64.NO_WRAP)
        // A delay of 1000 ms holds each answer, so the second start arrives while the first
        // download is still running.
        StandInServer.start("""{"soap": {"TicketingDownloadAttachment": {"delay": 1000, "result": {"Contents": "$contents"}}}}""").use { server ->
            server.signIn(context, "ann", "pw")
            val first = File(context.cacheDir, "first.txt")
            val second = File(context.cacheDir, "second.txt")
            // One controller, so both start commands reach the same service instance.
            val controller = Robolectric.buildService(DownloadService::class.java).create()
            controller.withIntent(Intent(context, DownloadService::class.java)
                .putExtra("extra_id", "a-1").putExtra("extra_uri", Uri.fromFile(first))).startCommand(0, 1)
            // 300 ms lets the first download get under way before start id 2 arrives.
            Thread.sleep(300)
            controller.withIntent(Intent(context, DownloadService::class.java)
                .putExtra("extra_id", "a-2").putExtra("extra_uri", Uri.fromFile(second))).startCommand(0, 2)
            val service = shadowOf(controller.get())
            val end = System.currentTimeMillis() + 10000
            // Every wait shares the single ten-second deadline set above.
            fun waitFor(done: () -> Boolean) {
                while (System.currentTimeMillis() < end && !done()) {
                    shadowOf(Looper.getMainLooper()).idle()
                    Thread.sleep(20)
                }
            }
            // the first download's end stops only its own start, so the system keeps the service for the second
            waitFor { service.isStoppedBySelf }
            assertEquals(1, service.stopSelfId)
            // The second download then stops with its own start id and its file holds the
            // contents.
            waitFor { service.stopSelfId == 2 }
            assertEquals("invoice 42", second.readText())
        }
    }
}
