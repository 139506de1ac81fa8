/*
 * Ends the collector chain by passing only the payload's data to the listener.
 */
package event.payload

import kotlinx.coroutines.flow.FlowCollector

class ListenerCollector(
    private val listener: (Any?) -> Unit
) : FlowCollector<Payload> {
    override suspend fun emit(value: Payload) {
        listener(value.data)
    }
}
