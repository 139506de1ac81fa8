/*
 * Shows the computer's ad hoc installation history as a list that grows one page at a time.
 * historyResponse collects events across loads, and its nextId is the paging cursor. The flags
 * isLoading and canFetchMore decide whether a load fetches and which trailing row buildItems adds.
 * loadInBackground fetches a page only while canFetchMore is set, so periodic refreshes reuse the
 * held events; picking a wrapper row in onItemAdded sets the flag again and redraws.
 */
package app.adhoc2

import android.os.Bundle
import app.adhoc.FooterItem
import app.adhoc.HistoryEventItem
import app.adhoc.ListItem
import app.adhoc.WrapperItem
import app.loaders.ListController
import app.remote.ComputerMonitorClient
import app.util3.ResourceUtils
import com.prilatix.PcMonitorApp
import com.prilatix.R
import com.prilatix.data.types.adhoc.hocinstallationhistory.AdHocInstallationHistoryEventsResponse
import com.prilatix.data.types.adhoc.hocinstallationlist.AdHocInstallationListResponse
import java.io.Serializable

internal class AdHocInstallHistoryFragment : ListController<Serializable>() {
    private var selectedProduct: AdHocInstallationListResponse.AdHocProduct? = null
    /**
     * Starts with nextId 0, so the first load requests page 0; a null nextId ends fetching.
     */
    private var historyResponse = AdHocInstallationHistoryEventsResponse(nextId = 0L)
    private var isLoading = true
    /**
     * True at first so the first load fetches. It is cleared after each fetch and set again only
     * by onItemAdded.
     */
    private var canFetchMore = true

    override fun onRestoreState(bundle: Bundle?) {
        if (bundle != null) {
            bundle.putSerializable("selected", selectedProduct)
        }
    }

    override fun buildItems(response: Serializable?): ArrayList<ListItem<*>> {
        val list = ArrayList<ListItem<*>>()
        // Shadows the field: rows come from the response, while the trailing row below reads the
        // field's nextId.
        val historyResponse = response as AdHocInstallationHistoryEventsResponse?

        if (historyResponse == null) {
            list.add(FooterItem("Loading installation history..."))
            return list
        }
        if (historyResponse.isError == true) {
            list.add(FooterItem(historyResponse.errorMessage))
        } else {
            // An empty event list returns just this footer and skips the trailing row.
            if (historyResponse.list.isEmpty()) {
                list.add(FooterItem("Events list is empty"))
                return list
            }

            for (event in historyResponse.list) {
                list.add(HistoryEventItem(event))
            }
        }

        // While a load is marked in progress, a loading row ends the list. Otherwise a positive
        // nextId such as 25 adds the loading-more row, and 0 or null adds nothing.
        if (isLoading) {
            list.add(WrapperItem(0, 0, context.getString(R.string.loading), null, false))
        } else {
            val nextId = this.historyResponse.nextId

            if (nextId != null && nextId.toLong() > 0)
                list.add(
                    WrapperItem(
                        0,
                        0,
                        context.getString(R.string.loading_more),
                        null,
                        true
                    )
                )
        }

        return list
    }

    override fun onItemAdded(item: ListItem<*>?) {
        if (item is WrapperItem) {
            isLoading = true
            canFetchMore = true
            reload()
        }
    }

    override fun getRefreshInterval(): Int? {
        return 2
    }

    override fun getTitle2(): String {
        return ResourceUtils.getString(context, R.string.ApplicationsInstallationHistory)
    }

    override fun loadInBackground(connection: ComputerMonitorClient): Serializable? {
        val id = PcMonitorApp.getComputer()!!.Identifier
        val history = historyResponse

        // With a null nextId the held history is returned unchanged and no redraw is posted.
        if (history.nextId != null) {
            isLoading = true

            if (canFetchMore) {
                canFetchMore = false

                val loadMoreResponse =
                    connection.getAdHocInstallationHistory(id, history.nextId.toString())

                // Appends the page to the held events. A null response adds nothing and sets
                // nextId to null, which stops later fetches.
                history.list = history.list + (loadMoreResponse?.list ?: emptyList())
                history.nextId = loadMoreResponse?.nextId
            }

            // Cleared after the fetch and followed by a redraw, so the trailing row changes from
            // loading to loading more or to nothing.
            isLoading = false

            reload()
        }

        return history
    }

    // Redraws the rows from the held data on the main thread, so the load may call it too.
    private fun reload() {
        fragment.postToMainThread { loader.notifyDataChanged() }
    }

    init {
        val bundle = fragment?.arguments

        this.selectedProduct =
            bundle?.getSerializable("selected") as? AdHocInstallationListResponse.AdHocProduct
    }
}
