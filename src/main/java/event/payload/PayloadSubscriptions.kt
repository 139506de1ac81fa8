/*
 * The id returned by subscribe is the key unsubscribe takes to cancel that listener.
 */
package event.payload

import event.ConnectionEvent

interface PayloadSubscriptions {
    fun unsubscribe(subscriberId: String)
    fun subscribe(event: ConnectionEvent, listener: (Any?) -> Unit): String
}
