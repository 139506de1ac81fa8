/*
 * Acts as an in-process event bus. publish emits a Payload onto one shared flow. Each subscribe
 * starts its own collecting coroutine on Main, which filters by event type and hands the data to
 * the listener. The returned id keys the job that unsubscribe cancels.
 */
package event.payload

import event.ConnectionEvent
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class EventPayloadManager : PayloadPublisher, PayloadSubscriptions {
    /**
     * Uses the defaults, with no replay and no buffer. A payload reaches only subscribers already
     * collecting, and emit suspends until they take it.
     */
    private val events: MutableSharedFlow<Payload> = MutableSharedFlow()
    private val eventFlow = events.asSharedFlow()
    private val jobs: LinkedHashMap<String, Job> = linkedMapOf()

    override fun unsubscribe(subscriberId: String) {
        if (jobs.containsKey(subscriberId)) {
            jobs.remove(subscriberId)!!.cancel()
        }
    }

    override fun publish(event: ConnectionEvent, data: Any?) {
        // Each publish runs in a separate coroutine, so two quick publishes are not guaranteed to
        // arrive in call order.
        GlobalScope.launch {
            events.emit(Payload(event, data))
        }
    }

    override fun subscribe(
        event: ConnectionEvent,
        listener: (Any?) -> Unit
    ): String {
        val subscriberId = UUID.randomUUID().toString()

        val job = GlobalScope.launch(Dispatchers.Main) {
            eventFlow.collect(
                FilteringCollector(
                    downstream = ListenerCollector(listener),
                    eventType = event
                )
            )
        }
        jobs[subscriberId] = job
        return subscriberId
    }
}
