/*
 * Shows the team-switch dialog in a bare activity and records what it posts back through the
 * fragment result API under "switch_team". The answer helper taps one button, runs the main looper
 * so the click and the dismissal finish, and returns whether a result arrived and which team id it
 * carried.
 */
package dialogs

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Looper
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The question before the main screen switches to the team of a notification. */
@RunWith(RobolectricTestRunner::class)
class TeamSwitchDialogTest {

    private fun answer(button: Int): Pair<Boolean, String?> {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var answered = false
        // Starts as a non-null marker, so a listener that never runs can be told apart from one
        // that delivers a null team id.
        var teamId: String? = "unset"
        activity.supportFragmentManager.setFragmentResultListener("switch_team", activity) { _, result ->
            answered = true
            teamId = result.getString("result_switch_team")
        }
        val dialog = TeamSwitchDialog().apply { arguments = bundleOf("team_id" to "7") }
        dialog.show(activity.supportFragmentManager, "switch_team")
        // Showing a dialog fragment is posted, so the looper must run before the AlertDialog and
        // its buttons exist.
        shadowOf(Looper.getMainLooper()).idle()

        (dialog.dialog as AlertDialog).getButton(button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isAdded)
        return answered to teamId
    }

    @Test
    fun switchingAnswersWithTheTeamAndCancellingWithNone() {
        assertEquals(true to "7", answer(DialogInterface.BUTTON_POSITIVE))
        // Cancelling still answers, but without the team id "7" given in the arguments.
        val (answered, teamId) = answer(DialogInterface.BUTTON_NEGATIVE)
        assertTrue(answered)
        assertEquals(null, teamId)
    }
}
