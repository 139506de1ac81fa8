/*
 * Stores a chosen filter object through the repository's saveSelectedFilter and reports success
 * with Unit. If setItem was never called, null is passed to the repository.
 */
package app.interactors

import app.ticket2.GenericObject
import app.tickets.AppTicketsRepository
import app.usecase.ApiResult
import app.usecase.JobCanceller

class SaveItem(private val repository: AppTicketsRepository) : JobCanceller<Unit>() {

    private var item: GenericObject? = null

    override fun execute(): ApiResult<Unit> {
        repository.saveSelectedFilter(item)
        return ApiResult.Success(Unit)
    }

    fun setItem(value: GenericObject) {
        item = value
    }
}
