package app.detail

import android.os.Bundle
import app.adhoc.FooterItem
import app.adhoc.ListHeaderItem
import app.adhoc.ListItem
import app.adhoc.WrapperItem
import app.di.Result
import app.di.ScopeManager
import app.loaders.ListController
import app.remote.ComputerMonitorClient
import app.systemdetails.SystemDetailsRepository
import com.prilatix.PcMonitorApp
import com.prilatix.R
import model.Policies
import org.koin.android.ext.android.get
import java.io.Serializable

/**
 * Lists the policies of the current computer from the web API: those applied to it, those that
 * could apply, and the add-on policies.
 */
class PoliciesController : ListController<Serializable>() {
    private lateinit var repository: SystemDetailsRepository

    override fun setupContext(state: Bundle?, arguments: Bundle?) {
        super.setupContext(state, arguments)
        repository = fragment!!.get<ScopeManager>().getOrCreateScope()
            .get(SystemDetailsRepository::class, null) as SystemDetailsRepository
    }

    override fun buildItems(data: Serializable?): ArrayList<ListItem<*>> {
        val policies = data as Policies?
        val items = ArrayList<ListItem<*>>()
        if (policies == null) {
            items.add(FooterItem(getString2(R.string.loading_policies)))
            return items
        }
        addSection(items, R.string.policies_applied, policies.appliedPolicies?.map { WrapperItem(it.name, it.description) })
        addSection(items, R.string.policies_potential, policies.potentialPolicies?.map { WrapperItem(it.name, it.description) })
        addSection(items, R.string.policies_addon, policies.addonPolicies?.map { WrapperItem(it.name, it.description) })
        if (items.isEmpty()) {
            items.add(FooterItem(getString2(R.string.no_policies)))
        }
        return items
    }

    private fun addSection(items: ArrayList<ListItem<*>>, titleRes: Int, rows: List<WrapperItem>?) {
        if (rows.isNullOrEmpty()) return
        items.add(ListHeaderItem(getString2(titleRes)))
        items.addAll(rows)
    }

    override fun getTitle2(): String = getString2(R.string.feature_policies)

    /** A server error is handed on as the client's last error, which the screen then shows. */
    override fun loadInBackground(client: ComputerMonitorClient): Serializable? {
        return when (val result = repository.getPolicies(PcMonitorApp.getComputer()!!.Identifier)) {
            is Result.Success -> result.data
            is Result.Error -> {
                client.setLastException(Exception(result.message))
                null
            }
        }
    }
}
