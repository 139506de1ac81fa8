/*
 * Publishing side of the event bus, implemented by EventManager.
 */
package app.event

interface EventSink {

    fun publish(event: Event, data: Any?)
}
