/*
 * Carries an event and its data through the channel, where subscribers filter on event.
 */
package app.event

data class Payload(
    val event: Event,
    val data: Any?
)
