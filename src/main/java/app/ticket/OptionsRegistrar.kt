/*
 * Handles the default timelog options result by applying a success through OptionsApplier and
 * ignoring errors through IgnoreEventHandler.
 */
package app.ticket

import app.usecase.ApiResult

class OptionsRegistrar(private val viewModel: NoteViewModel2) : (ApiResult<app.ticket2.DefaultTimelogOptions>) -> Unit {

    override fun invoke(p1: ApiResult<app.ticket2.DefaultTimelogOptions>) {
        val onSuccess = OptionsApplier(this.viewModel)
        p1.onResult(onError = IgnoreEventHandler, onSuccess = onSuccess)
    }
}
