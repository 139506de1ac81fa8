/*
 * Loads one page of notes for a given id, with the page size fixed at 5. configure stores the id
 * and a row offset, and execute converts that offset into a page number for loadNotes.
 */
package app.interactors

import app.ticket2.Note
import app.ticket2.Pagination
import app.tickets.AppTicketsRepository
import app.usecase.ApiResult
import app.usecase.JobCanceller

class GetPagedById(private val repository: AppTicketsRepository) : JobCanceller<Pagination<Note>>() {

    private var pageSize: Int? = null
    private var page: Int? = null
    private lateinit var id: String

    override fun execute(): ApiResult<Pagination<Note>> {
        // The page field holds a row offset, not a page number. Offset 12 gives 12 / 5 + 1 = 3,
        // and offsets 10 to 14 all map to page 3.
        val pageValue = (page!! / pageSize!!) + 1

        return ApiResult.Success(repository.loadNotes(pageValue, pageSize!!, id))
    }

    fun configure(id: String, offset: Int) = Companion.configure(this, id, offset)

    companion object {
        fun configure(item: GetPagedById, id: String, offset: Int) {
            item.page = offset;
            item.pageSize = 5
            item.id = id
        }
    }
}
