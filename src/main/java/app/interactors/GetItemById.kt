/*
 * Looks up one note by an optional id and returns it as a success. Errors thrown during the lookup
 * are turned into outcome failures by handleError.
 */
package app.interactors

import app.result.Outcome
import app.ticket2.Note
import app.tickets.AppTicketsRepository
import app.usecase.ApiResult
import app.usecase.JobCanceller
import app.usecase.UseCaseFailure
import com.prilatix.mvvm.core.interactor.exception.DataNotFoundException

class GetItemById(private val repository: AppTicketsRepository) : JobCanceller<Note>() {

    private var id: String? = null

    /**
     * A DataNotFoundException becomes a NotFound failure. Any other exception has its stack trace
     * printed and becomes an Unexpected failure.
     */
    override suspend fun handleError(ex: Exception): ApiResult.Failure =
        when (ex) {
            is DataNotFoundException -> UseCaseFailure.of(Outcome.NotFound)
            else -> {
                ex.printStackTrace()
                UseCaseFailure.of(Outcome.Unexpected)
            }
        }

    /**
     * The id is passed through as is, so it is still null if setItemId was never called or was
     * given null.
     */
    override fun execute(): ApiResult<Note> =
        ApiResult.Success(repository.findNoteById(id))

    fun setItemId(itemId: String?) {
        this.id = itemId
    }
}
