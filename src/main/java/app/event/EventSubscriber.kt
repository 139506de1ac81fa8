/*
 * Subscription side; the id from subscribe is what unsubscribe takes.
 */
package app.event

interface EventSubscriber {

    fun subscribe(event: Event, listener: (Any?) -> Unit): String

    fun unsubscribe(subscriberId: String)
}
