/*
 * Chooses which ticket filter to save from a loaded page: the first item flagged default,
 * otherwise a new load with a larger limit while the server reports more, otherwise the first item
 * or a fallback "All Tickets" view. Results other than success go to a TicketEventDispatcher built
 * with 1 and the owner.
 */
package com.prilatix.mvvm.features.ticket

import android.util.Log
import app.usecase.ApiResult
import app.result.start
import app.ticket2.GenericObject
import app.ticket2.ObjectType
import app.ticket2.Pagination

class FilterLoadHandler(
    private val owner: TicketsViewModel,
    private val limit: Int
) : (ApiResult<Pagination<GenericObject>>) -> Unit {

    override fun invoke(result: ApiResult<Pagination<GenericObject>>) {
        result
            .handle(TicketEventDispatcher(1, owner)) { pagination ->
                val default = pagination.items.find { it.isDefault }
                if (default != null) {
                    Log.d("TicketsViewModel", "Saving default filter=$default")
                    val saveFilterUseCase = owner.saveFilterUseCase
                    saveFilterUseCase.setItem(default)
                    saveFilterUseCase.start()
                } else if (pagination.isHasMore) {
                    // There is no default yet but more items exist, so the load is repeated to
                    // cover what was seen plus one more page; 20 items with limit 20 asks for 40.
                    owner.saveCurrentFilter(limit = pagination.items.size + limit)
                } else {
                    owner.saveFilterUseCase
                        .setItem(
                            if (pagination.items.isNotEmpty()) {
                                pagination.items[0]
                            } else {
                                GenericObject("", "All Tickets", ObjectType.VIEW, false)
                            }
                        )
                    owner.saveFilterUseCase.start()
                }
            }
    }
}
