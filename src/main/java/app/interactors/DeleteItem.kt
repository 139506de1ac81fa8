/*
 * Deletes one ticket by id through the repository and reports success with Unit. setItemId must
 * run before execute, because the id is lateinit.
 */
package app.interactors

import app.tickets.AppTicketsRepository
import app.usecase.ApiResult
import app.usecase.JobCanceller

class DeleteItem(private val repository: AppTicketsRepository) : JobCanceller<Unit>() {

    private lateinit var id: String

    override fun execute(): ApiResult<Unit> {
        repository.deleteTicket(id)
        return ApiResult.Success(Unit)
    }

    fun setItemId(id: String) {
        this.id = id
    }
}
