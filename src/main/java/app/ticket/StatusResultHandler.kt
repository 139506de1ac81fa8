package app.ticket

import app.ticket2.Pagination

/**
 * Sets canEdit from hasMore. items must be an ArrayList, or the cast throws.
 */
class StatusResultHandler(val owner: TicketDetailViewModel) : (Pagination) -> Unit {
    override fun invoke(res: Pagination) {
        owner.setCanEdit(res.hasMore)
        owner.notes.value = res.items as ArrayList<NoteItem>
    }
}
