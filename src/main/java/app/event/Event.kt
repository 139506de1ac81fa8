package app.event

/**
 * What is published to the app's event bus; subscribers listen for one of these.
 */
enum class Event {
    FILTER_CHANGED,
    TICKET_UPDATED,
}
