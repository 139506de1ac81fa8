/*
 * Wraps a SOAP ticket client: each method builds a request object, sends it through TicketApi,
 * throws if the response has its IsError flag set, and parses the reply into model types. Lookup
 * lists are cached in this instance. loadTicketOptions fills sources, types, queues, statuses and
 * priorities, and getTicketDetails fills the notes, note types and timelog lists, so the local
 * searches and default getters return empty or null results until the matching load has run.
 * Successful writes publish TICKET_UPDATED on the event sink. Update, add-note and delete also
 * clear the cached ticket. The selected ticket filter lives in the selected instance's shared
 * preferences and is observed as a conflated flow.
 */
package app.tickets

import android.content.Context
import android.content.SharedPreferences

import app.event.EventSink

import app.soap.SoapConverters

import app.event.Event as RoleAction

import app.ticket2.CCAddress
import app.ticket2.Contact
import app.ticket2.DefaultNoteType
import app.ticket2.DefaultTicketOptions
import app.ticket2.DefaultTimelogOptions
import app.ticket2.EditableNote
import app.ticket2.EditableTicket
import app.ticket2.GenericObject
import app.ticket2.Note
import app.ticket2.NoteKind
import app.ticket2.ObjectType
import app.ticket2.Pagination
import app.ticket2.Priority
import app.ticket2.Ticket
import app.ticket2.TicketStatus

import app.util3.FormatUtils

import com.prilatix.data.types.KSoapUtil
import com.prilatix.data.types.actions.MobileAppSupportedFeatures
import com.prilatix.mvvm.core.interactor.exception.DataNotAvailableException
import com.prilatix.mvvm.core.interactor.exception.DataNotFoundException
import com.prilatix.preferences.InstanceManager

import org.ksoap2.serialization.SoapObject

import keys2.parseCcUsers
import keys2.parseNotes
import keys2.parsePriority
import keys2.parseStatus
import keys2.parseTicket
import keys2.parseTicketTypes
import keys2.parseUser

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.callbackFlow

/**
 * The caches are plain ArrayLists that the load methods clear and refill in place, so a list
 * reference taken earlier shows the new contents after the next load.
 */
class AppTicketsRepository(
    context: Context,
    private val client: TicketApi,
    private val observable: EventSink,
) {

    /**
     * Read once when the repository is built, so the preferences and settings used here stay tied
     * to the instance selected at that moment; isTicketingAvailable instead reads the selected
     * instance on every call.
     */
    private val preferences = InstanceManager.selectedInstance

    /**
     * Holds one ticket and is not matched against the requested id, so switching to another ticket
     * needs forceRefresh or a prior clear by update, add-note or delete.
     */
    private var ticketDetails: Ticket? = null

    /**
     * Replaced by the preloaded notes in getTicketDetails and appended to by loadNotes;
     * findNoteById searches only what is held here.
     */
    private val notes = ArrayList<Note>()
    /**
     * sources, types and queues are filled only by loadTicketOptions.
     */
    val sources = ArrayList<GenericObject>()
    val types = ArrayList<GenericObject>()
    val queues = ArrayList<GenericObject>()
    /**
     * statuses and priorities are reachable only through the search methods and the defaults
     * returned by loadTicketOptions.
     */
    private val statuses = ArrayList<TicketStatus>()
    private val priorities = ArrayList<Priority>()
    /**
     * noteTypes and the two timelog lists are filled only by getTicketDetails.
     */
    val noteTypes = ArrayList<GenericObject>()
    val timeLogRoles = ArrayList<GenericObject>()
    val timeLogWorkTypes = ArrayList<GenericObject>()

    /**
     * Returns the first note whose id matches; throws DataNotFoundException when none does,
     * including before any notes were loaded.
     */
    fun findNoteById(id: String?): Note {
        return notes.find { it.id == id }
            ?: throw DataNotFoundException()
    }

    /**
     * Wraps the first note type flagged as default, or null when none is flagged or
     * getTicketDetails has not run yet.
     */
    val defaultNoteType:DefaultNoteType get() = DefaultNoteType(
        noteTypes.find { it.isDefault }
    )

    /**
     * Appends the requested page to the shared notes list and returns that whole accumulated list,
     * not just the new page. For example, 5 preloaded notes plus a 20-item page return 25 notes.
     * Any exception is printed and swallowed, and the current list comes back with hasMore true so
     * the caller can ask again.
     */
    fun loadNotes(pageNumber: Int, pageSize: Int, id: String): Pagination<Note> {

        // Same list object as the field, so addAll below changes the cached notes.
        val notes = notes

        try {

            // The notes search always sends an empty query string.
            val searchRequest = createSearchRequest(pageNumber, pageSize, "")

            val result = client.loadNotes(searchRequest, id)

            checkForError(result)

            val hasMoreItems = KSoapUtil.getBoolean(result, "HasMoreItems")

            notes.addAll(parseNotes(result, "Items"))

            return Pagination(notes, hasMoreItems)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        // Reached only on failure; nothing was added, so the list is unchanged.
        return Pagination(notes, true)
    }

    /**
     * Case-insensitive substring match over the cached priorities. An empty query matches every
     * entry, and hasMore is always false because the whole list is already local.
     */
    fun searchPriorities(
        searchQuery: String
    ): Pagination<Priority> {

        val filtered =
            priorities.filterTo(ArrayList()) {
                it.name.contains(searchQuery, true)
            }

        return Pagination(filtered, hasMore = false)
    }

    /**
     * Same local filtering as searchPriorities, applied to the cached statuses.
     */
    fun searchStatuses(
        searchQuery: String
    ): Pagination<TicketStatus> {

        val filtered =
            statuses.filterTo(ArrayList()) {
                it.name.contains(searchQuery, true)
            }

        return Pagination(filtered, hasMore = false)
    }

    /**
     * Null when the captured instance has no app settings.
     */
    val supportedFeatures: MobileAppSupportedFeatures?
        get() = preferences.appSettings?.supportedFeatures

    /**
     * Fetches only when forced or when nothing is cached. The fetch preloads up to 5 notes and
     * then refreshes the notes, timelog roles, work types and note types from the same response.
     * The ticket is cached last, so a failing call or a failed error check leaves the cache empty.
     */
    fun getTicketDetails(
        id: String,
        forceRefresh: Boolean,
    ): Ticket {

        if (forceRefresh || ticketDetails == null) {
            val request = soapObjectOf(
                NAMESPACE,
                "GetTicketOptionsAndTicketDetailsQuery",
                "Id",
                id
            )

            // Limits how many notes arrive with the details; further notes come through loadNotes,
            // and HasMoreNotes tells whether any remain.
            request.addProperty(
                "NotesToPreload", 5
            )

            val ticket = client.getTicketDetails(request)

            // Runs before parsing, so an error reply throws DataNotAvailableException and the
            // caches are left untouched.
            checkForError(ticket)

            val details = KSoapUtil.getSoapObject(
                ticket,
                "Details"
            )

            val ticketDetails = parseTicket(
                details,
                KSoapUtil.getBoolean(
                    ticket,
                    "HasMoreNotes"
                )
            )

            // When the parsed ticket carries no notes object, the previous contents of notes are
            // kept.
            ticketDetails.notes?.let {
                this.notes.clear()
                this.notes.addAll(it.list)
            }

            // timelog roles

            timeLogRoles.clear()
            timeLogRoles += parseTicketTypes(ticket, "TimeLogRoles")

            // timelog work types

            timeLogWorkTypes.clear()
            timeLogWorkTypes += parseTicketTypes(ticket, "TimeLogWorkTypes")

            // notetypes

            noteTypes.clear()
            noteTypes += parseTicketTypes(ticket, "NoteTypes")

            // The local name shadows the field, so the explicit this is what stores the result.
            this.ticketDetails = ticketDetails
        }

        // Non-null here because the cache was either already set or was just assigned in the
        // branch above.
        return ticketDetails!!
    }

    /**
     * One call refills all five option lists and returns, for each one, the first entry flagged as
     * default, or null when none is flagged.
     */
    fun loadTicketOptions(): DefaultTicketOptions {

        val ticketOptions = client.loadTicketOptions()

        checkForError(ticketOptions)

        // sources

        sources.clear()
        sources += parseTicketTypes(ticketOptions, "Sources")

        // types

        types.clear()
        types += parseTicketTypes(ticketOptions, "Types")

        // queue

        queues.clear()
        queues += parseTicketTypes(ticketOptions, "Queues")

        // statuses

        statuses.clear()
        // Statuses and priorities go through their own parsers rather than parseTicketTypes; the
        // capacity of 10 is only an initial size.
        statuses += KSoapUtil
            .getSoapProperties(ticketOptions, "Statuses")
            .mapTo(ArrayList(10)) { parseStatus(it) }

        // priorities

        priorities.clear()
        priorities += KSoapUtil
            .getSoapProperties(ticketOptions, "Priorities")
            .mapTo(ArrayList(10)) { parsePriority(it) }

        // defaults

        return DefaultTicketOptions(
            sources.find { it.isDefault },
            types.find { it.isDefault },
            queues.find { it.isDefault },
            statuses.find { it.isDefault },
            priorities.find { it.isDefault },
        )
    }

    /**
     * Default timelog role and work type, taken from the lists that getTicketDetails loads; both
     * are null before that.
     */
    val filterSelection: DefaultTimelogOptions
        get() = DefaultTimelogOptions(
            timeLogRoles.find { it.isDefault },
            timeLogWorkTypes.find { it.isDefault },
        )

    /**
     * Page size is fixed at 100, and the nullable search term is passed on as SearchQuery. Each
     * item is parsed as a ticket with hasMoreNotes set to false.
     */
    fun searchTicketsByRequester(
        pageNumber: Int,
        searchTerm: String?,
        requesterId: String,
    ): Pagination<Ticket> {

        val request
                = createSearchRequest(
            pageNumber,
            100,
            searchTerm
        )

        val response
                = client.searchTicketsByRequester(
            request,
            requesterId
        )

        checkForError(response)

        val hasMoreItems
                = KSoapUtil.getBoolean(
            response,
            "HasMoreItems"
        )

        return Pagination(
            KSoapUtil.getSoapProperties(
                response,
                "Items",
            ).mapTo(ArrayList(10)) {
                parseTicket(it, false)
            },
            hasMoreItems
        )
    }

    /**
     * Emits the saved filter once on collection, then again after every change to any key in these
     * preferences, not only the filter keys. The conflated buffer keeps only the newest value when
     * the collector is slow. The listener is unregistered when collection ends.
     */
    fun observeSelectedFilter(): Flow<GenericObject?> {
        return callbackFlow {

            // trySend is used because the listener callback cannot suspend; its result is ignored.
            val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, _ ->
                trySend(savedFilter)
            }

            preferences.preferences.registerOnSharedPreferenceChangeListener(listener)

            // Sent after registering, so a change made during setup still produces a later
            // emission.
            send(savedFilter)

            awaitClose {
                preferences.preferences.unregisterOnSharedPreferenceChangeListener(listener)
            }
        }
            .buffer(Channel.CONFLATED)
    }

    /**
     * A non-null selection stores its objectId and name and publishes FILTER_CHANGED. Null removes
     * both keys without publishing, though collectors of observeSelectedFilter still see the
     * change through the preference listener. apply writes to disk asynchronously, but savedFilter
     * reads the new values at once.
     */
    fun saveSelectedFilter(selection: GenericObject?) {

        if (selection != null) {
            val editor = preferences.preferences.edit()
            editor.putString(
                "key_ticket_filter_id",
                selection.objectId
            )
            editor.putString(
                "key_ticket_filter_name",
                selection.name
            )
            editor.apply()

            observable.publish(
                RoleAction.FILTER_CHANGED,
                null
            )

        } else {
            val editor = preferences.preferences.edit()
            editor.remove("key_ticket_filter_id")
            editor.remove("key_ticket_filter_name")
            editor.apply()
        }
    }

    /**
     * Checks only the id key and then asserts both strings non-null, relying on saveSelectedFilter
     * writing and removing the two keys together. The result is always a VIEW object that is not
     * flagged as default.
     */
    val savedFilter: GenericObject?
        get() {
            if (preferences.preferences.contains(
                    "key_ticket_filter_id"
                )
            ) {

                return GenericObject(
                    id = preferences.preferences.getString(
                        "key_ticket_filter_id",
                        null
                    )!!,
                    name = preferences.preferences.getString(
                        "key_ticket_filter_name",
                        null
                    )!!,
                    type = ObjectType.VIEW,
                    isDefault = false
                )
            }

            return null
        }

    /**
     * Items are parsed by parseTicketTypes into GenericObject.
     */
    fun searchTickets(
        pageNumber: Int,
        pageSize: Int,
        searchQuery: String,
    ): Pagination<GenericObject> {

        val request
                = createSearchRequest(
            pageNumber,
            pageSize,
            searchQuery
        )

        val response
                = client.searchTickets(
            request
        )

        checkForError(response)

        val hasMoreItems
                = KSoapUtil.getBoolean(
            response,
            "HasMoreItems"
        )

        return Pagination(
            parseTicketTypes(
                response,
                "Items",
            ),
            hasMoreItems
        )
    }

    /**
     * Items are parsed as contacts by parseUser; isImpersonate is only forwarded to the client.
     */
    fun getTicketsPage(
        pageNumber: Int,
        pageSize: Int,
        searchQuery: String,
        isImpersonate: Boolean,
    ): Pagination<Contact> {

        val request
                = createSearchRequest(
            pageNumber,
            pageSize,
            searchQuery
        )

        val response
                = client.getTicketsPage(
            request,
            isImpersonate
        )

        checkForError(response)

        val hasMoreItems
                = KSoapUtil.getBoolean(
            response,
            "HasMoreItems"
        )

        return Pagination(
            KSoapUtil.getSoapProperties(
                response,
                "Items",
            ).mapTo(ArrayList(10)) {
                parseUser(it)
            },
            hasMoreItems
        )
    }

    /**
     * Same request shape as searchTickets, with the account id passed separately to the client.
     */
    fun searchTicketsByAssignee(
        pageNumber: Int,
        pageSize: Int,
        searchQuery: String,
        accountId: String,
    ): Pagination<GenericObject> {

        val request
                = createSearchRequest(
            pageNumber,
            pageSize,
            searchQuery
        )

        val response
                = client.searchTicketsByAssignee(
            request,
            accountId
        )

        checkForError(response)

        val hasMoreItems
                = KSoapUtil.getBoolean(
            response,
            "HasMoreItems"
        )

        return Pagination(
            parseTicketTypes(
                response,
                "Items",
            ),
            hasMoreItems
        )
    }

    /**
     * Items are parsed by parseCcUsers into CC addresses.
     */
    fun searchTicketsByAccount(
        pageNumber: Int,
        pageSize: Int,
        searchQuery: String,
        accountId: String
    ): Pagination<CCAddress> {

        val request
                = createSearchRequest(
            pageNumber,
            pageSize,
            searchQuery
        )

        val response
                = client.searchTicketsByAccount(
            request,
            accountId
        )

        checkForError(response)

        val hasMoreItems
                = KSoapUtil.getBoolean(
            response,
            "HasMoreItems"
        )

        return Pagination(
            parseCcUsers(
                response,
                "Items",
            ),
            hasMoreItems
        )
    }

    /**
     * Sent under the NewTicket element. The cached ticket is not cleared, and the event is
     * published only if the error check passes.
     */
    fun createTicket(
        t: EditableTicket,
        newAttachments: ArrayList<Any?>,
    ) {

        val request
                = buildTicketRequest(
            "NewTicket",
            t,
            newAttachments,
        )

        val response
                = client.createTicket(
            request,
        )

        checkForError(response)

        observable.publish(
            RoleAction.TICKET_UPDATED,
            null
        )
    }

    /**
     * Sent under the Ticket element; clearing the cache makes the next getTicketDetails call fetch
     * again even without forceRefresh.
     */
    fun updateTicket(
        ticket: EditableTicket,
        newAttachments: ArrayList<Any?>,
    ) {

        val request
                = buildTicketRequest(
            "Ticket",
            ticket,
            newAttachments,
        )

        val response
                = client.updateTicket(
            request,
        )

        checkForError(response)

        ticketDetails = null

        observable.publish(
            RoleAction.TICKET_UPDATED,
            null
        )
    }

    /**
     * Sends the ticket again with no new ticket attachments, plus exactly one note inside an
     * ArrayOfNote; the new attachments are attached to the note instead. The element is named
     * NormalNote for NORMAL notes and TimeLog for every other kind. Each optional note field is
     * written only when non-null.
     */
    fun addNoteToTicket(
        ticket: EditableTicket,
        note: EditableNote,
        newAttachments: ArrayList<Any?>,
    ) {

        val request
                = buildTicketRequest(
            "Ticket",
            ticket,
            ArrayList(),
        )

        val noteRequest
                = SoapObject(
            NAMESPACE,
            if (note.type
                == NoteKind.NORMAL
            ) "NormalNote"
            else "TimeLog"
        )

        noteRequest.addProperty(
            "Type",
            note.type.label,
        )

        // message

        note.message?.let {
            noteRequest.addProperty(
                "Message",
                it
            )
        }

        // internal

        note.isInternal?.let {
            noteRequest.addProperty(
                "IsInternal",
                it
            )
        }

        // note type

        note.noteType?.let {
            noteRequest.addProperty(
                "NoteType",
                SoapConverters.genericObjectToSoap(
                    it
                )
            )
        }

        // note start

        note.start?.let {
            noteRequest.addProperty(
                "Start",
                FormatUtils.formatIsoDateTime(
                    it
                )
            )
        }

        // note end

        note.end?.let {
            noteRequest.addProperty(
                "End",
                FormatUtils.formatIsoDateTime(
                    it
                )
            )
        }

        // note role

        note.role?.let {
            noteRequest.addProperty(
                "Role",
                SoapConverters.genericObjectToSoap(
                    it
                )
            )
        }

        // work type

        note.workType?.let {
            noteRequest.addProperty(
                "WorkType",
                SoapConverters.genericObjectToSoap(
                    it
                )
            )
        }

        // internal message

        note.internalMessage?.let {
            noteRequest.addProperty(
                "InternalMessage",
                it
            )
        }

        // attachments

        if (newAttachments.isNotEmpty()) {

            // An empty list is passed for existing attachments, so only the new files go on the
            // note.
            noteRequest.addProperty(
                "Attachments",
                SoapConverters.attachmentsToSoap(
                    ArrayList(),
                    newAttachments,
                )
            )
        }

        // The single note is wrapped in a one-element ArrayOfNote under Notes.
        request.addProperty(
            "Notes",
            SoapObject(
                NAMESPACE,
                "ArrayOfNote"
            ).apply { addProperty("Note", noteRequest) }
        )

        val response
                = client.updateTicket(
            request,
        )

        checkForError(response)

        ticketDetails = null

        observable.publish(
            RoleAction.TICKET_UPDATED,
            null
        )
    }

    /**
     * Deletes by id with a DeleteTicketCommand request, then clears the cached ticket and
     * publishes TICKET_UPDATED.
     */
    fun deleteTicket(id: String) {

        val request
                = SoapObject(
            NAMESPACE,
            "DeleteTicketCommand"
        )

        request.addProperty(
            "TicketId",
            id
        )

        val response
                = client.deleteTicket(
            request,
        )

        checkForError(response)

        ticketDetails = null

        observable.publish(
            RoleAction.TICKET_UPDATED,
            null
        )
    }

    companion object {

        /**
         * Every request object built here uses this namespace.
         */
        private const val NAMESPACE = "http://tickets.example/MobileClient"

        /** A request object with one property. */
        private fun soapObjectOf(namespace: String, name: String, property: String, value: Any?) =
            SoapObject(namespace, name).addProperty(property, value)

        /**
         * True only when the selected instance has app settings, the ticketing flag is true and
         * the logged-in username is non-empty. The inner return leaves the getter directly, and
         * the elvis operator covers missing settings.
         */
        val isTicketingAvailable: Boolean get() {
            return InstanceManager
                .selectedInstance.appSettings?.let { settings ->
                    return settings.supportedFeatures?.supportsTicketing == true
                    && settings.psaLoggedInUsername?.isNotEmpty() == true
                } ?: false
        }

        /**
         * Turns an error reply into DataNotAvailableException carrying the server message, or an
         * empty string when that message is null or empty.
         */
        private fun checkForError(response: SoapObject?) {

            if (KSoapUtil.getBoolean(response, "IsError")) {
                throw DataNotAvailableException(
                    KSoapUtil.getString(
                        response,
                        "ErrorMessage"
                    )
                        ?.takeIf {
                            it.isNotEmpty()
                        }.orEmpty()
                )
            }
        }

        /**
         * Adds SearchQuery, PageNumber and PageSize in that order; a null search term is still
         * added as a property.
         */
        private fun createSearchRequest(
            pageNumber: Int,
            pageSize: Int,
            searchTerm: String?,
        ): SoapObject {

            val searchRequest = soapObjectOf(
                NAMESPACE,
                "RequestOptions",
                "SearchQuery",
                searchTerm
            )

            searchRequest.addProperty(
                "PageNumber",
                pageNumber
            )

            searchRequest.addProperty(
                "PageSize",
                pageSize
            )

            return searchRequest
        }

        /**
         * Shared by create, update and add-note; the caller picks the element name. Only non-null
         * fields are added, so missing values are left out of the request rather than sent empty.
         */
        private fun buildTicketRequest(
            objectName: String,
            ticket: EditableTicket,
            newAttachments: ArrayList<Any?>,
        ): SoapObject {

            val request = SoapObject(NAMESPACE, objectName)

            // id

            ticket.id?.let {
                request.addProperty(
                    "Id",
                    it
                )
            }

            // number

            ticket.number?.let {
                request.addProperty(
                    "Number",
                    it
                )
            }

            // title

            ticket.title?.let {
                request.addProperty(
                    "Title",
                    it
                )
            }

            // message

            ticket.message?.let {
                request.addProperty(
                    "Message",
                    it
                )
            }

            // status

            ticket.status?.let {
                // Status and priority are serialized inline here rather than through
                // SoapConverters; the Type field comes from the matching ObjectType label.
                request.addProperty(
                    "Status",
                    with(
                        SoapObject(
                            NAMESPACE,
                            "TicketStatus"
                        )
                    ) {

                        this.addProperty("FontColor", it.fontColor)
                        this.addProperty("BackgroundColor", it.backgroundColor)
                        this.addProperty("Sequence", it.sequence)
                        this.addProperty("Id", it.id)
                        this.addProperty("Name", it.name)
                        this.addProperty("Type", ObjectType.STATUS.label)

                        this
                    }
                )
            }

            // priority

            ticket.priority?.let {
                request.addProperty(
                    "Priority",
                    with(
                        SoapObject(
                            NAMESPACE,
                            "Priority"
                        )
                    ) {

                        this.addProperty("Color", it.color)
                        this.addProperty("Id", it.id)
                        this.addProperty("Name", it.name)
                        this.addProperty("Type", ObjectType.PRIORITY.label)

                        this
                    }

                )
            }

            // requester

            ticket.requester?.let {
                request.addProperty(
                    "Requester",
                    SoapConverters.contactToSoap(
                        it
                    )
                )
            }

            // assignee

            ticket.assignee?.let {
                request.addProperty(
                    "Assignee",
                    SoapConverters.contactToSoap(
                        it
                    )
                )
            }

            // ticket type

            ticket.ticketType?.let {
                request.addProperty(
                    "TicketType",
                    SoapConverters.genericObjectToSoap(
                        it
                    )
                )
            }

            // source

            ticket.source?.let {
                request.addProperty(
                    "Source",
                    SoapConverters.genericObjectToSoap(
                        it
                    )
                )
            }

            // contact

            ticket.contact?.let {
                request.addProperty(
                    "Contact",
                    SoapConverters.genericObjectToSoap(
                        it
                    )
                )
            }

            // queue

            ticket.queue?.let {
                request.addProperty(
                    "Queue",
                    SoapConverters.genericObjectToSoap(
                        it
                    )
                )
            }

            // ccs

            if (ticket.cc.isNotEmpty()) {
                val ts = ticket.cc
                request.addProperty("CCs", with(
                    SoapObject(
                        NAMESPACE,
                        "ArrayOfCCAddress"
                    )
                ) {

                    for (t in ts) {
                        this.addProperty("CCAddress", with(
                            SoapObject(
                                NAMESPACE,
                                "CCAddress"
                            )
                        ) {

                            this.addProperty("Id", t.id)
                            this.addProperty("Name", t.name)
                            this.addProperty("Type", ObjectType.CC_ADDRESS.label)
                            this.addProperty("EmailAddress", t.email)
                            this.addProperty("ImageUrl", t.imageUrl)
                            this.addProperty("IsAgent", t.isAgent)
                            this.addProperty("EntityType", t.entityType)

                            this
                        })
                    }

                    this
                })
            }

            // attachments

            if (ticket.attachments.isNotEmpty()
                || newAttachments.isNotEmpty()
            ) {
                request.addProperty(
                    "Attachments",
                    SoapConverters.attachmentsToSoap(
                        ticket.attachments,
                        newAttachments,
                    )
                )
            }

            return request
        }
    }
}
