package app.ticket

import android.os.Looper
import androidx.lifecycle.MutableLiveData
import app.event.Event
import app.event.EventSink
import app.interactors.GetAlertList
import app.interactors.GetItemById
import app.interactors.GetPendingList
import app.interactors.SearchPage
import app.interactors.SaveItem
import app.interactors.GetSingleItem
import app.interactors.SearchPagedQuery
import app.resource.Resource
import app.resource.ResourceStatus
import app.result.Outcome
import app.ticket2.GenericObject
import app.ticket2.Note
import app.ticket2.Priority
import app.ticket2.TicketStatus
import app.tickets.AppTicketsRepository
import app.tickets.AppTicketsRepositoryTest
import org.junit.After
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testsupport.StandInServer

/** The ticket pickers (status, priority, queue, type, saved view) and the note view, over the stand-in's options. */
@RunWith(RobolectricTestRunner::class)
class TicketPickersTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Filled by the sink in publish order. A new instance is created per test, so single() asserts
     * that exactly one event was published.
     */
    private val published = ArrayList<Pair<Event, Any?>>()
    private val sink = object : EventSink {
        override fun publish(event: Event, data: Any?) { published += event to data }
    }
    private lateinit var server: StandInServer
    private lateinit var repo: AppTicketsRepository
    private lateinit var statuses: StatusSelectViewModel

    @Before
    fun start() {
        // The ticket JSON loses its last character, so Notes continues inside the Details object,
        // while the time-log work types and roles sit beside Details in the result. The search
        // entries give parameter values under when, alongside their results.
        server = StandInServer.start("""{"soap": {
            "TicketingSearchTickets": {"when": {"PageNumber": "1", "PageSize": "100"}, "result": {"HasMoreItems": false,
              "Items": {"GenericObject": [{"Id": "v1", "Name": "All open", "Type": "View"}, {"Id": "v2", "Name": "Mine", "Type": "View"}]}}},
            "TicketingSearchTicketsByAccount": {"when": {"AccountId": "t-1", "SearchQuery": "bo"}, "result": {"HasMoreItems": false,
              "Items": {"CCAddress": [{"Id": "c1", "Name": "Bob", "EmailAddress": "bob@example.com", "EntityType": "1"}]}}},
            "TicketingGetTicketsPage": {"when": {"IsImpersonate": "true", "SearchQuery": "an"}, "result": {"HasMoreItems": false,
              "Items": {"User": [{"Id": "u2", "Name": "Ann", "EmailAddress": "ann@example.com", "IsAgent": true}]}}},
            "TicketingLoadTicketOptions": {"result": {
              "Sources": {"GenericObject": [{"Id": "o1", "Name": "Phone", "Type": "TicketSource"}]},
              "Queues": {"GenericObject": [{"Id": "q1", "Name": "Service desk", "Type": "Queue", "IsDefault": true}]},
              "Types": {"GenericObject": [{"Id": "y1", "Name": "Incident", "Type": "TicketType"}, {"Id": "y2", "Name": "Request", "Type": "TicketType"}]},
              "Statuses": {"TicketStatus": [{"Id": "s1", "Name": "Open", "IsDefault": true}, {"Id": "s2", "Name": "In progress"}]},
              "Priorities": {"Priority": [{"Id": "p1", "Name": "Low"}, {"Id": "p2", "Name": "High", "Color": "#ff0000"}]}}},
            "TicketingGetTicketDetails": {"result": {"Details": ${AppTicketsRepositoryTest.TICKET.dropLast(1)},
              "Notes": {"Note": [{"Id": "n1", "PostedOn": "2026-01-02T11:00:00", "Message": "Rebooted it", "Type": "Normal",
                "Author": {"Id": "u2", "Name": "Ann"}, "NoteType": {"Id": "nt", "Name": "Reply", "Type": "NoteType"}}]}},
              "TimeLogWorkTypes": {"GenericObject": [{"Id": "w1", "Name": "Remote", "Type": "TimeLogWorkType"}]},
              "TimeLogRoles": {"GenericObject": [{"Id": "r1", "Name": "Engineer", "Type": "TimeLogRole", "IsDefault": true}]}}}}}""")
        server.signIn(context, "ann", "pw")
        // the app's Koin (started by the application), with the test's event sink in place
        loadKoinModules(org.koin.dsl.module { single<EventSink> { sink } })
        val koin = GlobalContext.get()
        repo = koin.get()
        // repo and statuses are taken from the container only after the sink module is loaded, and
        // the status tests expect their picks to reach published.
        statuses = koin.get()
    }

    @After
    fun stop() {
        server.close()
    }

    /**
     * Idles the main looper and polls every 20 ms for up to 10 seconds. It returns the first value
     * whose status is not LOADING, whether that is data or a failure. A value of that kind already
     * held when the call starts is returned at once.
     */
    private fun <T> await(live: MutableLiveData<Resource<T>>): Resource<T> {
        val end = System.currentTimeMillis() + 10000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            live.value?.takeIf { it.status != ResourceStatus.LOADING }?.let { return it }
            Thread.sleep(20)
        }
        // fail throws, so the trailing throw is never reached; it only lets the function end
        // without returning a value.
        fail("no result"); throw AssertionError()
    }

    @Test
    fun statusPickerSearchesAndPublishesThePick() {
        repo.loadTicketOptions()
        val vm = statuses
        // The query PROG must match In progress, so the search ignores case and matches inside
        // names, while Open is left out.
        vm.search("PROG")
        assertEquals(listOf("In progress"), await(vm.result).data!!.map { it.name })
        // Selection is by id: s2 is In progress in the options. Exactly one event may be
        // published, carrying the TicketStatus.
        vm.selectStatus("s2")
        assertEquals(Event.STATUS_SELECTED, published.single().first)
        assertEquals("In progress", (published.single().second as TicketStatus).name)
    }

    @Test
    fun priorityPickerPublishesThePriorityWithTheTappedId() {
        repo.loadTicketOptions()
        val vm = PriorityListViewModel(SearchPagedQuery(repo), sink)
        // An empty query lists every priority, in the order the options give them.
        vm.search("")
        val items = await(vm.priorityResult).data!!
        assertEquals(listOf("Low", "High"), items.map { it.name })
        // The second item's id is used, and the published Priority has to keep that option's
        // colour.
        vm.selectPriority(items[1].id)
        assertEquals("#ff0000", (published.single().second as Priority).color)
    }

    @Test
    fun priorityPickerIsLoadingUntilItsFirstPageArrives() {
        repo.loadTicketOptions()
        val vm = PriorityListViewModel(SearchPagedQuery(repo), sink)
        // Right after loadMore, before any idling, the result must already be LOADING. It must
        // then settle to both priorities.
        vm.loadMore()
        assertEquals(ResourceStatus.LOADING, vm.priorityResult.value?.status)
        assertEquals(listOf("Low", "High"), await(vm.priorityResult).data!!.map { it.name })
    }

    @Test
    fun queueTypeAndSourcePickersListTheOptionsAndPublishThePick() {
        repo.loadTicketOptions()
        val queues = QueueViewModel(GetAlertList(repo), sink)
        queues.loadQueues()
        // The only queue option is q1, so the loaded list holds just that id.
        assertEquals(listOf("q1"), await(queues.queueLiveData).data!!.map { it.id })
        queues.selectQueue("q1")
        val types = TicketTypesViewModel(GetPendingList(repo), sink)
        types.loadTicketTypes()
        assertEquals(listOf("Incident", "Request"), await(types.ticketTypesResult).data!!.map { it.name })
        types.selectTicketType("y2")
        // The sources view model comes from Koin, while the queue and type view models are built
        // here with the sink; all three must publish to the same list.
        val sources: SourcesViewModel = org.koin.core.context.GlobalContext.get().get()
        sources.loadSources()
        assertEquals(listOf("Phone"), await(sources.sourcesLiveData).data!!.map { it.name })
        sources.selectSource("o1")
        // The events must appear in the order the picks were made.
        assertEquals(listOf(Event.QUEUE_SELECTED, Event.TICKET_TYPE_SELECTED, Event.SOURCE_SELECTED), published.map { it.first })
        // published[1] is the ticket type pick y2, which is named Request in the options.
        assertEquals("Request", (published[1].second as GenericObject).name)
    }

    @Test
    fun savedViewPickerListsTheViewsAndKeepsThePick() {
        // No options are loaded first. The views come from the ticket search answer given for page
        // 1 with a page size of 100.
        val vm = FiltersViewModel(SearchPage(repo), SaveItem(repo), GetSingleItem(repo))
        vm.loadDefaultFilter()
        // One deadline covers both waits, so the apply step only gets what is left of the 10
        // seconds.
        val end = System.currentTimeMillis() + 10000
        while (vm.filtersResult.value?.data == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20)
        }
        assertEquals(listOf("All open", "Mine"), vm.filtersResult.value!!.data!!.map { it.name })
        var done = false
        // The callback sets done once the view is applied, and the loop below waits for it on the
        // same deadline.
        vm.applyFilter("v2") { done = true }
        while (!done && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20)
        }
        // The applied view is kept in the repository's savedFilter and announced exactly once, as
        // FILTER_CHANGED.
        assertEquals("Mine", repo.savedFilter!!.name)
        assertEquals(listOf(Event.FILTER_CHANGED), published.map { it.first })
    }

    @Test
    fun roleAndWorkTypePickersListTheTicketsTimeLogOptions() {
        // Roles and work types are listed in the ticket details answer, so the details are
        // requested before the pickers load.
        repo.getTicketDetails("t-1", false)
        val vm: RoleViewModel = org.koin.core.context.GlobalContext.get().get()
        vm.loadRoles()
        assertEquals(listOf("Engineer"), await(vm.rolesLiveData).data!!.map { it.name })
        vm.selectRole("r1")
        val workTypes: WorkTypesViewModel = org.koin.core.context.GlobalContext.get().get()
        workTypes.fetchWorkTypes()
        assertEquals(listOf("Remote"), await(workTypes.results).data!!.map { it.name })
        workTypes.selectWorkType("w1")
        assertEquals(listOf(Event.ROLE_SELECTED, Event.WORK_TYPE_SELECTED), published.map { it.first })
    }

    @Test
    fun ccPickerSearchesTheTicketsPeopleAndPublishesTheChosenOnes() {
        val vm: CcListViewModel = org.koin.core.context.GlobalContext.get().get()
        // The ticket id is set before searching. The cc answer lists AccountId t-1 and the query
        // bo.
        vm.setTicketId("t-1")
        vm.search("bo")
        assertEquals(listOf("Bob"), await(vm.result).data!!.map { it.name })
        // Selection takes a set of ids and an empty second list. The published payload is a list
        // of CCAddress, checked by its emails.
        vm.applySelection(linkedSetOf("c1"), ArrayList())
        assertEquals(Event.CC_SELECTED, published.single().first)
        assertEquals(listOf("bob@example.com"), (published.single().second as List<*>).map { (it as app.ticket2.CCAddress).email })
    }

    @Test
    fun contactPickerSearchesPeopleAndPublishesTheChosenOnes() {
        val vm: ContactPickerViewModel = org.koin.core.context.GlobalContext.get().get()
        // The contacts answer lists IsImpersonate true and the query an under its when entry.
        vm.includeSelected = true
        vm.search("an")
        assertEquals(listOf("Ann"), await(vm.contactsState).data!!.map { it.name })
        vm.applySelection(linkedSetOf("u2"), ArrayList())
        assertEquals(Event.PERSON_SELECTED, published.single().first)
    }

    @Test
    fun noteViewShowsAPreloadedNoteAndFailsForAnUnknownOne() {
        repo.getTicketDetails("t-1", false)
        val vm = NoteViewModel(GetItemById(repo))
        vm.loadNote("n1")
        // n1 is the note in the details answer loaded above, and its message is read from the
        // note.
        assertEquals("Rebooted it", (await(vm.noteLiveData).data as Note).message)
        vm.loadNote("n9")
        // An id not among the loaded notes gives Outcome.NotFound as the failure.
        assertEquals(Outcome.NotFound, await(vm.noteLiveData).failure)
    }
}
