/*
 * Runs AppTicketsRepository against a StandInServer whose JSON data gives, for each SOAP
 * operation, a canned result, a fault or effects, sometimes chosen by a "when" map of request
 * parameters. Every test builds its repository through repository(). That call starts the server,
 * signs in and wires an EventSink that records each published event in events, so tests can check
 * both the returned data and the events raised. The tests cover paged search, how server errors
 * reach the caller, details caching until an update, GetTicketsFlow waiting for app settings, and
 * the saved filter.
 */
package app.tickets

import app.event.Event
import app.event.EventSink
import app.ticket2.EditableTicket
import app.ticket2.GenericObject
import app.ticket2.ObjectType
import com.prilatix.mvvm.core.interactor.exception.DataNotAvailableException
import kotlinx.coroutines.flow.first
import app.interactors.GetTicketsFlow
import app.result.DoneOutcome
import com.prilatix.data.types.actions.AppSettings
import com.prilatix.preferences.InstanceManager
import fetch.FetchState
import org.ksoap2.serialization.SoapObject
import org.ksoap2.serialization.SoapPrimitive
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testsupport.StandInServer

/** The ticket repository's paging, errors, cache and saved filter against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class AppTicketsRepositoryTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Holds the published events in order; the data argument is dropped, so tests compare only
     * event kinds.
     */
    private val events = ArrayList<Event>()
    /**
     * Set by repository(), so stop() closes only a server that a test started.
     */
    private var server: StandInServer? = null

    /**
     * Signs in before the repository is built; the search test checks that the Username sent
     * matches this sign-in name.
     */
    private fun repository(data: String): AppTicketsRepository {
        server = StandInServer.start(data).also { it.signIn(context, "ann", "pw") }
        return AppTicketsRepository(context, TicketApi(context), object : EventSink {
            override fun publish(event: Event, data: Any?) { events += event }
        })
    }

    @After
    fun stop() { server?.close() }

    @Test
    fun searchPagesByHundredAndReportsWhetherMoreFollow() {
        // Two answers for one operation: the first matches page 1 with the query and view, and the
        // second matches page 2 and returns null Items.
        val repo = repository("""{"soap": {"TicketingSearchTicketsByRequester": [
            {"when": {"PageNumber": "1", "SearchQuery": "printer", "RequesterId": "view-7"}, "result": {"HasMoreItems": true,
              "Items": {"Ticket": [$TICKET]}}},
            {"when": {"PageNumber": "2"}, "result": {"HasMoreItems": false, "Items": null}}]}}""")
        val first = repo.searchTicketsByRequester(1, "printer", "view-7")
        assertEquals(listOf("Printer jams"), first.list.map { it.title })
        assertTrue(first.hasMore)
        // PageSize is 100 without the caller passing it, and Username comes from the sign-in
        // rather than from an argument.
        assertEquals("100", server!!.commands()[0].params["PageSize"])
        assertEquals("ann", server!!.commands()[0].params["Username"])
        // Null Items with HasMoreItems false must give an empty list and hasMore false, not an
        // error.
        val second = repo.searchTicketsByRequester(2, "printer", "view-7")
        assertTrue(second.list.isEmpty())
        assertFalse(second.hasMore)
    }

    @Test
    fun serverErrorsReachTheCallerButLoadNotesKeepsTheCachedNotes() {
        // Three kinds of failure: an IsError result with a message, a SOAP fault, and an IsError
        // result for notes.
        val repo = repository("""{"soap": {
            "TicketingLoadTicketOptions": {"result": {"IsError": true, "ErrorMessage": "PSA offline"}},
            "TicketingDeleteTicket": {"fault": "Access denied"},
            "TicketingLoadNotes": {"result": {"IsError": true, "ErrorMessage": "boom"}}}}""")
        // An IsError result becomes DataNotAvailableException carrying the server's ErrorMessage
        // unchanged.
        try {
            repo.loadTicketOptions(); fail()
        } catch (e: DataNotAvailableException) {
            assertEquals("PSA offline", e.message)
        }
        // A fault reaches the caller as an Exception whose message contains the fault text; its
        // exact type is not pinned.
        try {
            repo.deleteTicket("t-1"); fail()
        } catch (e: Exception) {
            assertTrue(e.message, e.message!!.contains("Access denied"))
        }
        // Neither failure publishes an event.
        assertTrue(events.isEmpty())
        // loadNotes does not throw on IsError: with nothing cached it returns an empty list and
        // still reports hasMore true.
        val notes = repo.loadNotes(2, 10, "t-1")
        assertTrue(notes.list.isEmpty())
        assertTrue(notes.hasMore)
    }

    @Test
    fun detailsAreCachedUntilAnUpdateSucceeds() {
        // ${'$'} puts a literal dollar sign in the raw string, so the effect's set holds $Title;
        // the test expects it to write the update's Title into the stored details.
        val repo = repository("""{"soap": {
            "TicketingGetTicketDetails": {"when": {"Id": "t-1"}, "result": {"HasMoreNotes": false, "Details": $TICKET,
              "NoteTypes": {"GenericObject": [{"Id": "n1", "Name": "Reply", "Type": "NoteType", "IsDefault": true}]}}},
            "TicketingUpdateTicket": {"when": {"Id": "t-1", "Title": "Printer fixed"}, "result": {"IsError": false},
              "effects": [{"in": "TicketingGetTicketDetails", "where": {"Id": "t-1"}, "set": {"Title": "${'$'}Title"}}]}}}""")
        val ticket = repo.getTicketDetails("t-1", false)
        // Loading details also fills defaultNoteType from the returned NoteTypes.
        assertEquals("Reply", repo.defaultNoteType.noteType!!.name)
        val edit: EditableTicket = ticket.toEditableTicket().apply { title = "Printer fixed" }
        // Changing the EditableTicket copy leaves the repository's ticket title as it was.
        assertEquals("Printer jams", repo.getTicketDetails("t-1", false).title)
        // A successful update publishes TICKET_UPDATED once.
        repo.updateTicket(edit, ArrayList())
        assertEquals(listOf(Event.TICKET_UPDATED), events)
        // This read must reach the server again and see the title the update's effect wrote; a
        // cached copy kept past the update would still say "Printer jams".
        assertEquals("Printer fixed", repo.getTicketDetails("t-1", false).title)
    }

    @Test
    fun theTicketsFlowNeedsTicketingAndThenReadsTheViewsPage() = runBlocking {
        val repo = repository("""{"soap": {"TicketingSearchTicketsByRequester": {"when": {"RequesterId": "view-7", "PageNumber": "2"},
            "result": {"HasMoreItems": false, "Items": {"Ticket": [$TICKET]}}}}}""")
        // Page 2, an empty query and view-7, matching the only answer configured.
        val flow = GetTicketsFlow(repo).apply { setParams(2, "", "view-7") }
        // Skipping Loading states, the first settled state is Error with DoneOutcome.Deferred
        // while no app settings are set.
        assertEquals(FetchState.Error(DoneOutcome.Deferred), flow.ticketsFlow.first { it !is FetchState.Loading })
        // After these AppSettings are set, the same flow emits again and the test expects a
        // Success for the page.
        InstanceManager.getCurrentInstance().setAppSettings(AppSettings(SoapObject("", "AppSettings")
            .addProperty("MobileAppSupportedFeatures", SoapPrimitive("", "", "1"))
            .addProperty("TicketingProvider", SoapPrimitive("", "", "0"))
            .addProperty("PSALoggedInUsername", SoapPrimitive("", "", "ann"))))
        // The cast fails the test if the flow settles on anything but Success.
        val page = flow.ticketsFlow.first { it !is FetchState.Loading } as FetchState.Success
        assertEquals(listOf("t-1"), page.data.list.map { it.id })
    }

    @Test
    fun theSavedFilterIsKeptPublishedAndCleared() = runBlocking {
        // No SOAP answers are configured; the filter calls are expected to work without them.
        val repo = repository("{}")
        assertNull(repo.savedFilter)
        val view = GenericObject("v-3", "My open tickets", ObjectType.VIEW, false)
        // Saving keeps the view, makes observeSelectedFilter emit it and publishes FILTER_CHANGED
        // once.
        repo.saveSelectedFilter(view)
        assertEquals(view, repo.savedFilter)
        assertEquals(view, repo.observeSelectedFilter().first())
        assertEquals(listOf(Event.FILTER_CHANGED), events)
        repo.saveSelectedFilter(null)
        assertNull(repo.savedFilter)
    }

    companion object {
        /**
         * One ticket as JSON, spliced into several tests' data; the assertions check its Id t-1
         * and its Title "Printer jams".
         */
        const val TICKET = """{"Id": "t-1", "Title": "Printer jams", "Message": "Paper stuck", "Number": "1001",
            "Status": {"Id": "s1", "Name": "Open", "Sequence": "1", "FontColor": "#000000", "BackgroundColor": "#ffffff", "IsDefault": true},
            "Requester": {"Id": "u1", "Name": "Bob", "EmailAddress": "bob@example.com", "IsAgent": false},
            "CreatedOn": "2026-01-02T10:00:00", "ModifiedOn": "2026-01-03T10:00:00"}"""
    }
}
