/*
 * Filters the view model's items by a case-insensitive substring match on the name, on the Default
 * dispatcher. It maps each match to a SelectableItem with a null third value and posts the list as
 * a success to results.
 */
package com.prilatix.mvvm.features.ticket

import androidx.lifecycle.viewModelScope
import app.ticket.SelectableItem
import app.ticket.WorkTypesViewModel
import app.resource.setSuccess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun WorkTypesViewModel.search(query: String) {
    viewModelScope.launch {
        val r = withContext(viewModelScope.coroutineContext + Dispatchers.Default) {
            getItems()
                .filter {
                    it.name.contains(query, ignoreCase = true)
                }
                .map {
                    SelectableItem(it.objectId, it.name, null)
                }
        }
        results.setSuccess(r)
    }
}
