/*
 * Routes an ApiResult for a priority page: errors go to ItemEventHandler, and successes go to
 * ContactsLoadedHandler with the notify flag passed on unchanged.
 */
package app.ticket

import app.usecase.ApiResult

class ContactsRefreshHandler(private val viewModel: PriorityListViewModel, private val notify: Boolean) :
    (ApiResult<app.ticket2.Pagination<app.ticket2.Priority>>) -> Unit {

    override fun invoke(p1: ApiResult<app.ticket2.Pagination<app.ticket2.Priority>>) {
        val onError = ItemEventHandler(this.viewModel)

        val onSuccess = ContactsLoadedHandler(this.viewModel, this.notify)

        p1.onResult(onError, onSuccess)
    }
}
