/*
 * Pairs an event with optional data as the unit carried by the shared flow.
 */
package event.payload

import event.ConnectionEvent

data class Payload(val event: ConnectionEvent, val data: Any?)
