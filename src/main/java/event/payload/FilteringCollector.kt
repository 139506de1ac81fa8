/*
 * Forwards a payload downstream only when its event equals the configured type, so each subscriber
 * sees just one event kind.
 */
package event.payload

import event.ConnectionEvent
import kotlinx.coroutines.flow.FlowCollector

class FilteringCollector(
    private val downstream: FlowCollector<Payload>,
    private val eventType: ConnectionEvent
) : FlowCollector<Payload> {
    override suspend fun emit(value: Payload) {
        if (value.event == eventType) {
            downstream.emit(value)
        }
    }
}
