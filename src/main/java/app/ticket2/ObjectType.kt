/*
 * Enumerates the thirteen categories a GenericObject can be tagged with, each paired with a label.
 */
package app.ticket2

enum class ObjectType(val label: String) {
    GROUP("Group"),
    CONTACT("Contact"),
    VIEW("View"),
    STATUS("Status"),
    PRIORITY("Priority"),
    /**
     * Labels drop underscores, e.g. NOTE_TYPE maps to NoteType.
     */
    NOTE_TYPE("NoteType"),
    TIMELOG_ROLE("TimeLogRole"),
    TIMELOG_WORK_TYPE("TimeLogWorkType"),
    QUEUE("Queue"),
    TICKET_SOURCE("TicketSource"),
    TICKET_TYPE("TicketType"),
    CC_ADDRESS("CCAddress"),
    LOCATION("Location")
}
