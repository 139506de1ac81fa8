/*
 * Shows the current computer's manual workflows as a searchable list whose items are filtered by
 * name as the user types. loadInBackground fetches the response, and buildItems turns it into list
 * items, using a footer for loading, for an error and for an empty result. onReload registers this
 * fragment as the text watcher of the searchable view, so each edit stores the query and asks the
 * loader to rebuild from the workflows it already holds. onItemAdded passes the item's workflow to
 * ManualWorkflowDetail.
 */
package app.workflow

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import app.adhoc.FooterItem
import app.adhoc.ListItem
import app.ui.controllers.SearchableFragment
import app.ui.controllers.ListFragment2
import app.loaders.ListController
import app.remote.ComputerMonitorClient
import app.ui.workflow.ManualWorkflowItem
import com.prilatix.PcMonitorApp
import com.prilatix.R
import com.prilatix.data.types.workflow.manual.GetManualWorkflowsResponse
import com.prilatix.data.types.workflow.manual.ManualWorkflow
import java.io.Serializable

class ManualWorkflowsFragment : ListController<Serializable>(), TextWatcher {
    /**
     * Current filter text; a blank value, including whitespace only, lets every workflow through.
     */
    private var query = ""
    override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) { // not used
    }

    /**
     * Stores the query and rebuilds the list from the held workflows; buildItems applies the
     * filter.
     */
    override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
        query = charSequence.toString()
        // With no loader yet, nothing is rebuilt now, but the stored query still applies on the
        // next build.
        loader?.notifyDataChanged()
    }

    override fun afterTextChanged(editable: Editable) { // not used
    }

    public override fun createListView(): ListFragment2 {
        val fragment = SearchableFragment()
        fragment.setSearchHint(R.string.search)
        return fragment
    }

    override fun loadInBackground(connection: ComputerMonitorClient): Serializable {
        // The `!!` throws if no computer is selected when loading runs.
        return connection.getManualWorkflowsList(PcMonitorApp.getComputer()!!.Identifier)
    }

    override fun buildItems(serializable: Serializable?): ArrayList<ListItem<*>> {
        val response = serializable as GetManualWorkflowsResponse?
        val items = ArrayList<ListItem<*>>()
        // A null response means nothing has loaded yet; an error response shows the server's
        // message in place of the list.
        if (null == response) items.add(FooterItem(getString2(R.string.loading))) else if (response.isError) items.add(
            FooterItem(response.errorMessage)
        ) else {
            if (null != response.items) {
                for (workflowOrig in response.items) {
                    // The match is a case-insensitive substring test, so "back" matches "Nightly
                    // Backup"; a workflow with a null name is shown only while the query is blank.
                    if (query.isBlank() ||
                        (workflowOrig.workflowName?.contains(query, ignoreCase = true) == true)
                    ) {
                        items.add(ManualWorkflowItem(workflowOrig))
                    }
                }
            }
        }
        // This is reached when the response has no items or the filter removed all of them; error
        // and loading paths already added a footer.
        if (items.isEmpty()) items.add(FooterItem(getString2(R.string.workflows_not_found)))
        return items
    }

    override fun createView(): ListFragment2 {
        val fragment = SearchableFragment()
        fragment.setSearchHint(R.string.search)
        return fragment
    }

    override fun onReload(bundle: Bundle?, refresh: Boolean) {
        super.onReload(bundle, refresh)
        (view as? SearchableFragment)?.addSearchWatcher(this)
    }

    override fun getTitle2(): String {
        return getString2(R.string.workflows_type)
    }

    override fun onItemAdded(item: ListItem<*>) {
        // The item's payload is cast to ManualWorkflow and passed under ".arg_workflow" for the
        // detail screen to read.
        val workflow = item.item as ManualWorkflow
        val args = Bundle()
        args.putSerializable(".arg_workflow", workflow)
        openScreen(args, ManualWorkflowDetail::class.java)
    }
}
