/*
 * Callback for a page of contacts that folds the ApiResult. A failure goes to PostFailureLambda,
 * and a success goes to RolesUpdateLambda, which alone receives disableAutomaticSelection.
 */
package app.ticket

import app.usecase.ApiResult
import kotlin.jvm.internal.Lambda

class ResultHandler2(
    private val owner: ContactPickerViewModel,
    private val disableAutomaticSelection: Boolean
) : Lambda<Unit>(1), (ApiResult<app.ticket2.Pagination<app.ticket2.Contact>>) -> Unit {
    override fun invoke(result: ApiResult<app.ticket2.Pagination<app.ticket2.Contact>>) {
        result.fold(
            PostFailureLambda(owner),
            RolesUpdateLambda(owner, disableAutomaticSelection)
        )
    }

}
