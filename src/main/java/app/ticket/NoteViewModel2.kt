/*
 * Holds a time-log note being edited and saves it. The note starts as a TIMELOG whose start is the
 * current time. Role and work type arrive as subscriber events, and the other fields through the
 * setters. save() checks the fields, works out the end time and runs the update, reporting
 * progress and errors through events.
 */
package app.ticket

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.event.EventSubscriber
import app.interactors.GetStatus
import app.interactors.UpdateNoteUseCase
import app.resource.Resource
import app.resource.SingleLiveEvent
import app.resource.isLoading
import app.resource.isSuccess
import app.resource.notifyCurrentValue
import app.resource.setError
import app.resource.setLoading
import app.result.DoneOutcome
import app.ticket2.EditableNote
import app.ticket2.GenericObject
import app.ticket2.NoteKind
import java.util.Date

class NoteViewModel2(private val updateNote: UpdateNoteUseCase, getTimelogOptions: GetStatus, private val subscriber: EventSubscriber) : ViewModel() {

    /**
     * Keeps the subscription ids so that onCleared can unsubscribe each one.
     */
    private val subscriptions = arrayListOf<String>()
    val note = MutableLiveData<EditableNote>().apply { value = EditableNote(NoteKind.TIMELOG, start = Date()) }
    val hours = MutableLiveData<String>()
    val events = SingleLiveEvent<Resource<Unit>>()

    init {
        getTimelogOptions.execute(OptionsRegistrar(this))
        subscriptions += subscriber.subscribe(RoleAction.ROLE_SELECTED) {
            // The payload must be a GenericObject, or the cast throws. notifyCurrentValue re-emits
            // the mutated note to observers.
            note.value!!.role = it as GenericObject
            note.notifyCurrentValue()
        }
        subscriptions += subscriber.subscribe(RoleAction.WORK_TYPE_SELECTED) {
            note.value!!.workType = it as GenericObject
            note.notifyCurrentValue()
        }
    }

    fun save() {
        val target = note.value!!

        // Either text on its own is enough. Only when both are null or empty does the save stop
        // with Stopped.
        if (target.message.isNullOrEmpty() && target.internalMessage.isNullOrEmpty()) {
            events.setError(DoneOutcome.Stopped)
            return
        }

        if (hours.value != null && target.start != null && target.role != null && target.workType != null) {
            // Blocks a second update while one is loading or after one has succeeded.
            if (!events.isLoading() && !events.isSuccess()) {
                // End time is the start time plus the entered hours
                val endMillis = target.start!!.time + ((hours.value!!.toDouble() * 60.0 * 60.0) * 1000).toLong()
                // For example, a start of 10:00 with hours "1.5" gives 1.5 × 3600 × 1000 =
                // 5,400,000 ms, so the end is 11:30.
                target.end = Date(endMillis)
                events.setLoading()
                updateNote.setParams(target, null, ArrayList())
                updateNote.execute {
                    it.observe({ error -> events.setError(error) }, RefreshObserver(this))
                }
            }
        } else {
            // Missing hours, start, role or work type reports Paused.
            events.setError(DoneOutcome.Paused)
        }
    }

    fun setHours(text: String) {
        // The text is normalised through Double, so "2" is stored as "2.0". Non-numeric text
        // throws NumberFormatException.
        this.hours.value = text.toDouble().toString()
    }

    fun setTitle(text: String) {
        this.note.value!!.message = text
    }

    fun setDescription(text: String) {
        this.note.value!!.internalMessage = text
    }

    fun setStartTime(start: Date?) {
        this.note.value!!.start = start
        this.note.notifyCurrentValue()
    }

    override fun onCleared() {
        subscriptions.forEach { subscriber.unsubscribe(it) }
    }
}
