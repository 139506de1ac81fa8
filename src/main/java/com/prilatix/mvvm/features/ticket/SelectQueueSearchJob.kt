/*
 * Runs one name search for the given query against the queues the view model has already loaded,
 * and publishes the matches as a success result.
 */
package com.prilatix.mvvm.features.ticket

import androidx.lifecycle.viewModelScope
import app.resource.setSuccess
import app.ticket.QueueViewModel
import app.ticket.SelectableItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SelectQueueSearchJob(private val viewModel: QueueViewModel, private val query: String) {
    // Filters the loaded queues by name off the main thread and publishes the matches.
    suspend fun search() {
        // The test is a case-insensitive prefix match, so an empty query keeps every queue.
        val items = withContext(viewModel.viewModelScope.coroutineContext + Dispatchers.IO) {
            QueueViewModel.getQueueList(viewModel)
                .filter { it.name.startsWith(query, ignoreCase = true) }
                .map { SelectableItem(it.objectId, it.name, null) }
        }
        // Set after withContext returns, so this runs in the calling coroutine's context.
        viewModel.queueLiveData.setSuccess(items)
    }
}
