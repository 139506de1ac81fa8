/*
 * Returns the repository's supported features as a success. A null value becomes a NotFound
 * failure instead, so callers get an explicit outcome when no feature set is present.
 */
package app.interactors

import app.result.Outcome
import app.tickets.AppTicketsRepository
import app.usecase.ApiResult
import app.usecase.JobCanceller
import app.usecase.UseCaseFailure
import com.prilatix.data.types.actions.MobileAppSupportedFeatures

class GetSupportedFeatures(private val repository: AppTicketsRepository) : JobCanceller<MobileAppSupportedFeatures>() {

    override fun execute(): ApiResult<MobileAppSupportedFeatures> =
        repository.supportedFeatures?.let { ApiResult.Success(it) } ?: UseCaseFailure.of(Outcome.NotFound)
}
