package com.prilatix.mvvm.features.ticket

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.withContext
import app.resource.setSuccess
import ticket.SelectRoleViewModel
import app.ticket.SelectableItem

internal suspend fun searchRoles(viewModel: SelectRoleViewModel, query: String) {
    // Using the viewModelScope context cancels the search when the view model is cleared.
    val backgroundContext = viewModel.viewModelScope.coroutineContext + pn.r0_2.b()
    // Filter the roles by name off the main thread and map them to list items.
    val filtered = withContext(backgroundContext) {
        SelectRoleViewModel.getRoleList(viewModel).filter { mn.h_2.q(it.name, query, true) }.map { ro ->
            SelectableItem(
                id = ro.objectId,
                title = ro.name,
                null
            )
        }
    }
    // An empty match list is still published as success.
    setSuccess(viewModel.getRolesLiveData(), filtered)
}
