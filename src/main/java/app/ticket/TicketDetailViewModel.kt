/*
 * Backs a single-ticket screen, with separate LiveData for the ticket, its notes, attachment
 * updates, deletion and supported features. loadTicket stores the ticket id, and refreshTicket,
 * deleteTicket and loadNotes all depend on it. Before an id is stored, deleteTicket and loadNotes
 * return without doing anything. On construction the view model fetches the supported features and
 * subscribes to TICKET_UPDATED so that a loaded ticket is fetched again. onCleared removes that
 * subscription. Updating attachments chains an upload into a ticket update that is built from the
 * loaded ticket.
 */
package app.ticket

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.attachments.AttachmentRepository
import com.prilatix.data.types.actions.MobileAppSupportedFeatures
import app.event.EventSubscriber
import app.interactors.DeleteItem
import app.interactors.GetItemFlagged
import app.interactors.GetPagedById
import app.interactors.GetSupportedFeatures
import app.interactors.TicketUpdateUseCase
import app.ticket2.Note
import app.ticket2.Ticket
import app.resource.Resource
import app.resource.isLoading
import app.resource.isSuccess
import app.resource.setError
import app.resource.setLoading

class TicketDetailViewModel(
    private val getTicket: GetItemFlagged,
    private val getNotes: GetPagedById,
    private val updateTicket: TicketUpdateUseCase,
    private val deleteTicket: DeleteItem,
    private val getEditableAttachment: AttachmentRepository,
    getFeatures: GetSupportedFeatures,
    private val subscriber: EventSubscriber
) : ViewModel() {

    val notes = MutableLiveData<List<Note>>()
    var canEdit = true
    val ticketResult = MutableLiveData<Resource<Ticket>>()
    val updateResult = MutableLiveData<Resource<Unit>>()
    val deleteResult = MutableLiveData<Resource<Unit>>()
    val features = MutableLiveData<MobileAppSupportedFeatures>()
    private var ticketId: String? = null
    private var subscriptionId: String = ""

    init {
        getFeatures.execute(AttachmentResultHandler(this))
        // The handler fetches again only after loadTicket has set an id, and the returned id is
        // kept for onCleared.
        subscriptionId = subscriber.subscribe(EventType.TICKET_UPDATED) {
            ticketId?.let {
                refreshTicket()
            }
        }
    }

    private fun refreshTicket() {
        ticketResult.setLoading()
        // Uses the same parameters and handler as loadTicket, so both paths fill ticketResult the
        // same way.
        getTicket.setParams(ticketId!!, forceRefresh = true)
        getTicket.execute(
            ListResultHandler(
                this
            )
        )
    }

    /** Uploads the files and adds them to the ticket; updateResult reports it. */
    fun updateAttachments(attachments: List<Uri>) {
        updateResult.setLoading()
        getEditableAttachment.upload(attachments)
        getEditableAttachment.execute { uploaded ->
            uploaded.handle({ updateResult.setError(it) }) { items ->
                updateTicket.setParams(ticketResult.value!!.data!!.toEditableTicket(), items)
                updateTicket.execute(
                    ObserverRegistration(
                        this
                    )
                )
            }
        }
    }

    fun deleteTicket() {
        // Does nothing before loadTicket or while a delete is running, so repeated calls start
        // only one request.
        if (ticketId == null || deleteResult.isLoading()) {
            return
        }
        deleteResult.setLoading()
        deleteTicket.setItemId(ticketId!!)
        deleteTicket.execute {
            // As in updateAttachments, the first handle argument receives the failure and the
            // second receives the success.
            it.handle(ResultObserverThree(this), ActionCompletedHandler(this))
        }
    }

    fun loadTicket(id: String) {
        // Runs only once: while a ticket is loading or loaded, later calls return without change,
        // even when they pass another id.
        if (ticketResult.isSuccess() || ticketResult.isLoading()) return
        ticketId = id
        ticketResult.setLoading()
        getTicket.setParams(ticketId!!, forceRefresh = true)
        getTicket.execute(
            ListResultHandler(
                this
            )
        )
    }

    fun loadNotes(page: Int) {
        // Failures are dropped through IgnoreFailureLambda.
        if (ticketId == null) return
        getNotes.configure(ticketId!!, page)
        getNotes.execute {
            it.handle(
                IgnoreFailureLambda,
                StatusResultHandler(
                    this
                )
            )
        }
    }

    fun getTicketSummary(): String {
        if (ticketResult.isSuccess()) {
            // The summary lists the number, title, requester name and message on separate lines,
            // and is empty unless the ticket has loaded.
            ticketResult.value!!.data!!.apply {
                return "$number\n$title\n${requester.name}\n$message"
            }
        }
        return ""
    }

    fun getTicketTitle(): String {
        if (ticketResult.isSuccess()) {
            ticketResult.value!!.data!!.apply {
                return "$number - $title"
            }
        }
        return ""
    }

    override fun onCleared() {
        super.onCleared()
        // Removes the TICKET_UPDATED subscription so that the events no longer reach a cleared
        // view model.
        subscriber.unsubscribe(subscriptionId)
    }
}
