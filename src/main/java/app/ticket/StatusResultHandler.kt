/*
 * Success callback: copies page hasMore into owner canEdit and sets notes to its items.
 */
package app.ticket

import app.ticket2.Note
import app.ticket2.Pagination

class StatusResultHandler(val owner: TicketDetailViewModel) : (Pagination<Note>) -> Unit {
    override fun invoke(res: Pagination<Note>) {
        owner.canEdit = res.hasMore
        owner.notes.value = res.items
    }
}
