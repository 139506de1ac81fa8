/*
 * The publishing side of the bus, which EventPayloadManager implements by emitting to its flow.
 */
package event.payload

import event.ConnectionEvent

interface PayloadPublisher {
    fun publish(event: ConnectionEvent, data: Any?)
}
