package app.systems

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.filters.SortOptionsBottomSheet
import com.google.gson.JsonParser
import com.prilatix.R
import com.prilatix.ui.activity.PcMonitorActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import testsupport.StandInServer
import java.nio.file.Files
import java.nio.file.Path

/** The Systems tab's paged list from the main screen, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class SystemsListTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * The server starts when JUnit creates the instance, which happens once per test. It is a var
     * so that a test can replace it with a server on altered data.
     */
    private var server = StandInServer.start(Files.readString(Path.of(DATA)))

    @After
    fun stop() = server.close()

    @Test
    fun anOfflineSystemIsRemovedAfterTheUserConfirms() {
        val main = mainScreen()
        // The long click goes to the nearest long-clickable ancestor of the name's TextView, since
        // the TextView itself need not be long-clickable.
        viewWithText(main, "desk07")!!.let { row -> rowOf(row).performLongClick() }
        val confirm = waitForDialog(main)
        // The dialog must show the ask_remove string formatted with the system name.
        assertTrue(texts(confirm.requireDialog().window!!.decorView).contains(context.getString(R.string.ask_remove, "desk07")))
        (confirm.requireDialog() as android.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The request can arrive after the click returns, so the test polls for it before reading
        // its ComputerIdentifier.
        waitFor { server.commands().any { it.operation == "RemoveRegisteredComputer" } }
        assertEquals("pc-desk07", server.commands().first { it.operation == "RemoveRegisteredComputer" }.params["ComputerIdentifier"])
    }

    @Test
    fun aRemovalTheServerRefusesIsReported() {
        server.close()
        val data = JsonParser.parseString(Files.readString(Path.of(DATA))).asJsonObject
        // A fault entry for the removal command is added under the data's soap section. A new
        // server is then started from this data after the first one was closed.
        data.getAsJsonObject("soap").add("RemoveRegisteredComputer", JsonParser.parseString("""{"fault": "Access denied"}"""))
        server = StandInServer.start(data.toString())
        val main = mainScreen()
        rowOf(viewWithText(main, "desk07")!!).performLongClick()
        (waitForDialog(main).requireDialog() as android.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // A refused removal must surface as exactly this toast text, otherwise the wait times out.
        waitFor { ShadowToast.getTextOfLatestToast() == "Failed to remove system" }
    }

    @Test
    fun anOnlineSystemOffersNoRemoval() {
        val main = mainScreen()
        rowOf(viewWithText(main, "web01")!!).performLongClick()
        shadowOf(Looper.getMainLooper()).idle()
        // After the looper has idled, no DialogFragment with a live dialog may exist anywhere in
        // the fragment tree.
        assertEquals(null, dialogIn((main as AppCompatActivity).supportFragmentManager))
    }

    @Test
    fun theSortSheetAsksForTheChosenOrder() {
        val main = mainScreen()
        main.findViewById<View>(R.id.sort_button)!!.performClick()
        val sheet = waitForDialog(main) as SortOptionsBottomSheet
        val view = sheet.requireView()
        view.findViewById<View>(R.id.radioDescending)!!.performClick()
        view.findViewById<View>(R.id.buttonApply)!!.performClick()
        // The sort choice goes out on a REST search call. The test waits until one such call
        // carries sortDirection desc.
        waitFor { server.commands().any { it.operation == "POST /webapi/mobile/systems/search" && it.params["sortDirection"] == "desc" } }
    }

    private fun mainScreen(): Activity {
        server.signIn(context, "jane", "token-jane-1")
        val main = Robolectric.buildActivity(PcMonitorActivity::class.java, Intent(context, PcMonitorActivity::class.java)).setup().get()
        // If desk07 never appears, the timeout message is the screen's texts, so the failure shows
        // what was listed instead.
        waitFor({ texts(main.window.decorView).toString() }) { viewWithText(main, "desk07") != null }
        return main
    }

    private fun rowOf(view: View): View {
        var row = view
        // Climbs parents until it reaches a long-clickable view. If there is none, it stops at the
        // topmost View, whose parent is not a View.
        while (!row.isLongClickable && row.parent is View) row = row.parent as View
        return row
    }

    private fun waitForDialog(activity: Activity): DialogFragment {
        var dialog: DialogFragment? = null
        waitFor { dialog = dialogIn((activity as AppCompatActivity).supportFragmentManager); dialog != null }
        return dialog!!
    }

    /**
     * Searches depth-first through the fragments and their child fragments, checking each fragment
     * before its children. It returns the first DialogFragment whose dialog exists.
     */
    private fun dialogIn(manager: FragmentManager): DialogFragment? {
        for (fragment: Fragment in manager.fragments) {
            if (fragment is DialogFragment && fragment.dialog != null) return fragment
            dialogIn(fragment.childFragmentManager)?.let { return it }
        }
        return null
    }

    private fun texts(v: View, out: MutableList<String> = mutableListOf()): List<String> {
        // Only shown TextViews count. All calls share one list, which is filled in tree order.
        if (v is TextView && v.isShown) out.add(v.text.toString())
        if (v is ViewGroup) for (i in 0 until v.childCount) texts(v.getChildAt(i), out)
        return out
    }

    private fun viewWithText(activity: Activity, text: String): View? = viewIn(activity.window.decorView, text)

    private fun viewIn(v: View, text: String): View? {
        // Returns the first shown TextView whose whole text equals text, searching depth-first.
        // Partial matches do not count.
        if (v is TextView && v.isShown && v.text.toString() == text) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) viewIn(v.getChildAt(i), text)?.let { return it }
        return null
    }

    private companion object {
        const val DATA = "src/test/resources/standin/systems-details.json"
    }

    private fun waitFor(condition: () -> Boolean) = waitFor({ "timed out" }, condition)

    private fun waitFor(message: () -> String, condition: () -> Boolean) {
        // Polls every 50 ms for up to 10 seconds and idles the main looper before each check so
        // that posted work runs. The message lambda is evaluated on every pass and becomes the
        // failure text on timeout.
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            assertTrue(message(), System.currentTimeMillis() < end)
            Thread.sleep(50)
        }
    }
}
