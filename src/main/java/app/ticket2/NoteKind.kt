/*
 * Two kinds of note, each paired with a fixed label string.
 */
package app.ticket2

enum class NoteKind(val label: String) {
    NORMAL("Normal"),
    TIMELOG("TimeLog")
}
