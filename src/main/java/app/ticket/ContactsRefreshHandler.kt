package app.ticket

import app.usecase.ApiResult

class ContactsRefreshHandler(private val viewModel: PriorityListViewModel, private val notify: Boolean) :
    (ApiResult) -> Unit {

    /**
     * Sends errors to priorityResult and appends a successful page.
     */
    override fun invoke(p1: ApiResult) {
        val onError = ItemEventHandler(this.viewModel)

        val onSuccess = ContactsLoadedHandler(this.viewModel, this.notify)

        p1.onResult(onError, onSuccess)
    }
}
