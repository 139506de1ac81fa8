/*
 * Holds the state of a ticket edit screen: an EditableTicket draft, its list of attachments, and
 * one-shot results for attachment work and for saving. Picker screens publish their selections
 * through the EventSubscriber. For each field, the init block subscribes, writes the chosen value
 * into the draft, re-emits the draft and marks the model dirty. Uploaded attachments go both to a
 * pending list sent with the save and to the observable list. saveTicket validates the draft field
 * by field, reports the first missing field as a distinct DoneOutcome, then runs the update use
 * case. onCleared drops every subscription the model holds.
 */
package app.ticket

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.attachments.AttachmentRepository
import app.event.EventSubscriber
import app.interactors.GetItemFlagged
import app.interactors.GetSettings
import app.interactors.GetSupportedFeatures
import app.interactors.TicketUpdateUseCase
import app.resource.Resource
import app.resource.SingleLiveEvent
import app.resource.isLoading
import app.resource.isSuccess
import app.resource.notifyCurrentValue
import app.resource.setError
import app.resource.setLoading
import app.resource.setSuccess
import app.result.DoneOutcome
import app.ticket2.CCAddress
import app.ticket2.Contact
import app.ticket2.EditableTicket
import app.ticket2.GenericObject
import app.ticket2.Priority
import app.ticket2.TicketStatus
import com.prilatix.data.types.actions.MobileAppSupportedFeatures
import kotlinx.coroutines.launch

/**
 * Every use case reports back through an execute callback whose handle call takes the failure
 * branch first and the success branch second. getFeatures is used only in init, so it is not kept
 * as a property.
 */
internal class TicketEditViewModel(
    private val getEditableAttachment: AttachmentRepository,
    private val updateTicket: TicketUpdateUseCase,
    private val getTicket: GetItemFlagged,
    getFeatures: GetSupportedFeatures,
    private val getOptions: GetSettings,
    private val subscriber: EventSubscriber
) : ViewModel() {
    /**
     * Set once from getFeatures in init; the failure branch leaves it without a value.
     */
    val features = MutableLiveData<MobileAppSupportedFeatures>()
    // Id of the current person-picker subscription
    private var contactSubscription: String = ""
    /**
     * Ids returned by the subscribe calls in init, kept so that onCleared can unsubscribe each
     * one.
     */
    private val subscriptionIds = ArrayList<String>()
    /**
     * Items to send with the next save. removeAttachment removes the same index from this list and
     * from attachmentItems, which matches only while both lists have received the same additions
     * in the same order.
     */
    private val pendingAttachments = ArrayList<AttachmentItem>()
    /**
     * The draft that every picker event and setter writes into. It is set in init and never
     * assigned null afterwards, which is why the handlers read it with !!.
     */
    val ticketDraft = MutableLiveData<EditableTicket>()
    val attachmentItems = MutableLiveData<List<AttachmentItem>>()
    /**
     * Besides reporting results, the loading and success states of these events act as guards, so
     * refreshAttachments and saveTicket do not start a second run.
     */
    val attachmentResult = SingleLiveEvent<Resource<Unit>>()
    val saveResult = SingleLiveEvent<Resource<Unit>>()
    /**
     * Set when loadTicket starts a fetch and cleared on failure, so each model loads one ticket
     * successfully at most.
     */
    private var ticketId: String? = null
    /**
     * Set by every draft change from events, setters and uploads; nothing in this class sets it
     * back to false.
     */
    var dirty = false

    init {
        // Created before the subscriptions so that their handlers always find a draft to write
        // into.
        ticketDraft.value = EditableTicket()
        getFeatures.execute { result ->
            result.handle(
                { },
                { value -> features.value = value }
            )
        }
        // Each handler casts the payload to the field's type, mutates the draft, then calls
        // notifyCurrentValue. Changing a field of the held object does not make LiveData emit on
        // its own.
        subscriptionIds.add(
            subscriber.subscribe(
                EventType.STATUS_SELECTED,
                { obj -> ticketDraft.value!!.status = obj as TicketStatus
                    ticketDraft.notifyCurrentValue()
                    dirty = true
                })
        )
        subscriptionIds.add(
            subscriber.subscribe(
                EventType.PRIORITY_SELECTED,
                { obj -> ticketDraft.value!!.priority = obj as Priority
                    ticketDraft.notifyCurrentValue()
                    dirty = true
                })
        )
        subscriptionIds.add(
            subscriber.subscribe(
                EventType.CONTACT_SELECTED,
                { obj -> ticketDraft.value!!.contact = obj as GenericObject
                    ticketDraft.notifyCurrentValue()
                    dirty = true
                })
        )
        subscriptionIds.add(
            subscriber.subscribe(
                EventType.TICKET_TYPE_SELECTED,
                { obj -> ticketDraft.value!!.ticketType = obj as GenericObject
                    ticketDraft.notifyCurrentValue()
                    dirty = true
                })
        )
        subscriptionIds.add(
            subscriber.subscribe(
                EventType.QUEUE_SELECTED,
                { obj -> ticketDraft.value!!.queue = obj as GenericObject
                    ticketDraft.notifyCurrentValue()
                    dirty = true
                })
        )
        subscriptionIds.add(
            subscriber.subscribe(
                EventType.SOURCE_SELECTED,
                { obj -> ticketDraft.value!!.source = obj as GenericObject
                    ticketDraft.notifyCurrentValue()
                    dirty = true
                })
        )
        subscriptionIds.add(
            subscriber.subscribe(
                EventType.CC_SELECTED,
                { obj -> val ptr = ticketDraft.value!!
                    ptr.cc.clear()
                    ptr.cc.addAll(obj as List<CCAddress>)
                    ticketDraft.notifyCurrentValue()
                    dirty = true
                })
        )
        subscriptionIds.add(
            subscriber.subscribe(
                EventType.TEXT_ENTERED,
                { obj -> ticketDraft.value!!.message = obj as String
                    ticketDraft.notifyCurrentValue()
                    dirty = true
                })
        )
    }

    /**
     * The pending list grows at once, but the observable list is updated inside a viewModelScope
     * coroutine, which runs on the main dispatcher. For example, with two items shown and one new
     * item, attachmentItems becomes a three-item list.
     */
    private fun onAttachmentsReady(items: List<AttachmentItem>) {
        pendingAttachments.addAll(items)
        viewModelScope.launch {
            attachmentItems.value = attachmentItems.value.orEmpty() + items
        }
    }

    /**
     * Marks the draft dirty before the upload finishes, passes the Uris to the repository and then
     * executes it. Failures go to attachmentResult and successes go to onAttachmentsReady.
     */
    fun uploadAttachments(attachmentItems: List<Uri>) {
        this.dirty = true
        getEditableAttachment.upload(attachmentItems)
        getEditableAttachment.execute { result ->
            result.handle(
                { failed -> attachmentResult.setError(failed) },
                { items -> onAttachmentsReady(items) }
            )
        }
    }

    /**
     * Returns early while a previous run is loading or has succeeded, so after one success it does
     * nothing for the rest of this model's life.
     */
    fun refreshAttachments(shouldCopy: Boolean) {
        if (attachmentResult.isLoading || attachmentResult.isSuccess) {
            return
        }
        attachmentResult.setLoading()
        getOptions.execute { result ->
            result.handle(
                { failed -> attachmentResult.setError(failed) },
                { attachmentResult.setSuccess(Unit) }
            )
        }
    }

    /**
     * Starts a fetch only on the first call or after a failed load. A call with any id while a
     * load is running or has succeeded is ignored.
     */
    fun loadTicket(id: String) {
        val currentId = ticketId
        if (currentId == null) {
            ticketId = id
            getTicket.setParams(id, false)
            getTicket.execute { result ->
                result.handle(
                    { // Clear the id so a later call can load again.
                        ticketId = null
                    },
                    { ticket ->
                        // The loaded ticket's fields, attachments included, replace the draft's.
                        ticketDraft.value = ticket.toEditableTicket()
                    }
                )
            }
        }
    }

    /**
     * Unsubscribes every id from init plus the current person subscription. contactSubscription
     * still holds its initial value if no person picker was ever opened.
     */
    override fun onCleared() {
        super.onCleared()
        for (id in subscriptionIds) {
            subscriber.unsubscribe(id)
        }
        subscriber.unsubscribe(contactSubscription)
    }

    /**
     * One-shot subscription: the first selected contact becomes the assignee, or an empty
     * selection clears it, and the handler then unsubscribes itself.
     */
    fun subscribeSingleContact() {
        // Both person-subscription methods share contactSubscription, so only one of them is live
        // at a time.
        subscriber.unsubscribe(contactSubscription)
        contactSubscription = subscriber.subscribe(
            EventType.PERSON_SELECTED, { contacts ->
                val contact = contacts as List<Contact>
                ticketDraft.value!!.assignee = if (contact.isEmpty()) null else contact[0]
                ticketDraft.notifyCurrentValue()
                subscriber.unsubscribe(contactSubscription)
                dirty = true
            })
    }

    /**
     * Same one-shot pattern as subscribeSingleContact, except that the first selected contact
     * becomes the requester.
     */
    fun subscribeContactList() {
        subscriber.unsubscribe(contactSubscription)
        contactSubscription = subscriber.subscribe(
            EventType.PERSON_SELECTED, { obj ->
                val contacts = obj as List<Contact>
                ticketDraft.value!!.requester = if (contacts.isEmpty()) null else contacts[0]
                ticketDraft.notifyCurrentValue()
                subscriber.unsubscribe(contactSubscription)
                dirty = true
            })
    }

    /**
     * Each list is bounds-checked separately, so an index past the end leaves that list unchanged.
     * For example, with three items, index 1 removes the second item from both lists and index 3
     * changes neither.
     */
    fun removeAttachment(index: Int) {
        if (pendingAttachments.size > index) {
            pendingAttachments.removeAt(index)
        }
        val items = attachmentItems.getValue()
        if (items != null) {
            if (items.size > index) {
                val list = items.toMutableList()
                list.removeAt(index)
                attachmentItems.setValue(list)
            }
        }
    }

    /**
     * Unlike the event handlers, this does not call notifyCurrentValue, so observers of
     * ticketDraft are not told about the new title.
     */
    fun setTitle(title: String) {
        ticketDraft.value!!.title = title
        dirty = true
    }

    /**
     * The checks run in a fixed order and the first failing one decides the error. A draft that
     * lacks both title and message reports only Rejected. Either an assignee or a queue is enough
     * to pass the routing check.
     */
    fun saveTicket() {
        val ticket = ticketDraft.value!!
        if (ticket.title.isNullOrBlank()) {
            saveResult.setError(DoneOutcome.Rejected)
            return
        }
        if (ticket.message.isNullOrBlank()) {
            saveResult.setError(DoneOutcome.Stopped)
            return
        }
        if (ticket.status == null) {
            saveResult.setError(DoneOutcome.Expired)
            return
        }

        if (ticket.priority == null) {
            saveResult.setError(DoneOutcome.Completed)
            return
        }
        if (ticket.assignee == null && ticket.queue == null) {
            saveResult.setError(DoneOutcome.Ready)
            return
        }

        if (ticket.requester == null) {
            saveResult.setError(DoneOutcome.Dismissed)
            return
        }
        if (ticket.source == null) {
            saveResult.setError(DoneOutcome.Archived)
            return
        }
        if (ticket.ticketType == null) {
            saveResult.setError(DoneOutcome.Skipped)
            return
        }
        // This guard runs after validation, so an invalid draft still gets an error. A valid call
        // made while a save is in flight or after one has succeeded returns without emitting
        // anything.
        if (saveResult.isLoading || saveResult.isSuccess) {
            return
        }
        saveResult.setLoading()
        // pendingAttachments holds only the items uploaded through this model; loadTicket never
        // adds to it.
        updateTicket.setParams(ticketDraft.value!!, pendingAttachments)
        updateTicket.execute { result ->
            result.handle(
                { failed -> saveResult.setError(failed) },
                { saveResult.setSuccess(Unit) }
            )
        }
    }
}
