package app.workflow

import android.os.Bundle
import app.adhoc.ListHeaderItem
import app.adhoc.ListItem
import app.adhoc.WrapperItem
import app.loaders.DetailsListController
import app.remote.ComputerMonitorClient
import app.util3.FormatUtils
import com.prilatix.PcMonitorApp
import com.prilatix.R
import com.prilatix.data.types.workflow.manual.ManualWorkflow

/**
 * Details of the manual workflow picked in ManualWorkflowsFragment, passed under ".arg_workflow".
 */
class ManualWorkflowDetail : DetailsListController<ManualWorkflow>() {
    private lateinit var workflow: ManualWorkflow

    override fun setupContext(savedInstanceState: Bundle?, arguments: Bundle?) {
        workflow = arguments!!.getSerializable(".arg_workflow") as ManualWorkflow
    }

    override fun buildItems(result: ManualWorkflow?): ArrayList<ListItem<*>> {
        val items = ArrayList<ListItem<*>>()
        val flow = result ?: workflow
        items.add(ListHeaderItem(getString2(R.string.details)))
        items.add(WrapperItem(-1, -1, flow.workflowName, getString2(R.string.name), false))
        items.add(WrapperItem(-1, -1, flow.triggerDisplayName, getString2(R.string.trigger), false))
        items.add(WrapperItem(-1, -1, flow.description, getString2(R.string.description), false))
        items.add(WrapperItem(-1, -1, FormatUtils.formatShortMonthDateTime(flow.lastModifiedDate), getString2(R.string.last_modified), false))
        items.add(WrapperItem(-1, -1, getString2(if (flow.isEnabled) R.string.yes else R.string.no), getString2(R.string.enabled), false))
        return items
    }

    override fun getIconResource(result: ManualWorkflow?) = R.drawable.project_diagram

    override fun getSubtitle(result: ManualWorkflow?): String? = workflow.triggerDisplayName

    override fun buildFooterText(result: ManualWorkflow?): String? = workflow.workflowName

    override fun getTitle2(): String = getString2(R.string.workflows_type)

    /**
     * The workflow comes with the arguments, so the client is not used.
     */
    override fun loadInBackground(client: ComputerMonitorClient): ManualWorkflow = workflow
}
