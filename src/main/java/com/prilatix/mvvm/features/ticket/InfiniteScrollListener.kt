package com.prilatix.mvvm.features.ticket

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.TicketRoleUtils

/**
 * Asks the list's adapter for the next page when its last row comes into view and the server
 * has more rows, while the fragment's view is there.
 */
class InfiniteScrollListener(
    private val layoutManager: LinearLayoutManager,
    private val recyclerView: RecyclerView,
    private val fragment: Fragment
) : RecyclerView.OnScrollListener() {

    // A layout pass calls this too, while the adapter may not be told of changes: the check runs after it.
    override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
        view.post {
            val adapter = recyclerView.adapter as? TicketRoleUtils<*> ?: return@post
            if (fragment.view != null && adapter.hasMore &&
                layoutManager.findLastVisibleItemPosition() >= adapter.itemCount - 1
            ) {
                adapter.onRefreshed?.invoke()
            }
        }
    }
}
