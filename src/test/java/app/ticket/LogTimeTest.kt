package app.ticket

import android.os.Looper
import app.event.Event
import app.event.EventManager
import app.interactors.GetStatus
import app.interactors.UpdateNoteUseCase
import app.resource.ResourceStatus
import app.result.DoneOutcome
import app.ticket2.GenericObject
import app.ticket2.ObjectType
import app.tickets.AppTicketsRepository
import app.tickets.AppTicketsRepositoryTest
import app.tickets.TicketApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testsupport.StandInServer

/** Logging time on the open ticket: the default role, a picked work type, hours, then save. */
@RunWith(RobolectricTestRunner::class)
class LogTimeTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Idles the main looper every 20 ms until done holds or 10 seconds pass. On timeout it returns
     * without failing, and the assertions that follow report the problem.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20)
        }
    }

    @Test
    fun aTimeLogIsSentAsANoteOfTheOpenTicket() {
        StandInServer.start("""{"soap": {
            "TicketingGetTicketDetails": {"result": {"Details": ${AppTicketsRepositoryTest.TICKET},
              "TimeLogRoles": {"GenericObject": [{"Id": "r1", "Name": "Engineer", "Type": "TimeLogRole", "IsDefault": true}]}}},
            "TicketingUpdateTicket": {"result": {"IsError": false}}}}""").use { server ->
            server.signIn(context, "ann", "pw")
            val events = EventManager()
            val repo = AppTicketsRepository(context, TicketApi(context), events)
            repo.getTicketDetails("t-1", false)
            val vm = NoteViewModel2(UpdateNoteUseCase(repo), GetStatus(repo), events)
            // The role is the details' default role r1, so the test waits for the details load to
            // reach the view model.
            idleUntil { vm.note.value!!.role != null }
            events.publish(Event.WORK_TYPE_SELECTED, GenericObject("w1", "Remote", ObjectType.TIMELOG_WORK_TYPE, false))
            idleUntil { vm.note.value!!.workType != null }
            vm.save()
            // Saving with no title or hours set yields a Stopped failure instead of a request.
            assertEquals(DoneOutcome.Stopped, vm.events.value!!.failure)
            vm.setTitle("Replaced the fan")
            vm.setHours("1.5")
            vm.save()
            idleUntil { vm.events.value?.status == ResourceStatus.SUCCESS }
            assertEquals(ResourceStatus.SUCCESS, vm.events.value!!.status)
            val sent = server.commands().last { it.operation == "TicketingUpdateTicket" }.params
            assertEquals("t-1", sent["Id"])
            val note = sent["Notes"]!!
            // The note is sent as one JSON string, so its fields are checked by substring: the
            // TimeLog type, the title, and the role and work-type ids.
            assertTrue(note, note.contains("\"Type\":\"TimeLog\"") && note.contains("Replaced the fan")
                && note.contains("\"Id\":\"r1\"") && note.contains("\"Id\":\"w1\""))
        }
    }
}
