/*
 * Shows the custom field templates that can still be added to the current computer and opens the
 * edit screen for the one tapped. setupContext reads the ids passed by the caller, and
 * loadInBackground filters the templates against them. buildItems then turns the result into rows,
 * or into a single footer row.
 */
package customfield

import android.os.Bundle
import app.loaders.ListController
import com.prilatix.PcMonitorApp
import com.prilatix.R
import com.prilatix.data.controller.impl.customfields.CustomField
import app.di.ScopeManager
import org.koin.android.ext.android.get
import java.io.Serializable
import app.adhoc.CustomFieldItem
import app.adhoc.FooterItem
import app.adhoc.ListItem
import app.remote.ComputerMonitorClient
import app.systemdetails.SystemDetailsRepository
import app.util3.ResourceUtils

class SystemFieldsPickerController : ListController<Serializable>() {

    private lateinit var repository: SystemDetailsRepository
    /**
     * Ids already on the computer; when the argument is absent the list is empty and no template
     * is filtered out by id.
     */
    private lateinit var existingFieldIds: List<Int>

    override fun setupContext(state: Bundle?, arguments: Bundle?) {
        super.setupContext(state, arguments)
        val scopeManager =
            fragment!!.get<ScopeManager>()
        repository = scopeManager.getOrCreateScope()
            .get(SystemDetailsRepository::class, null) as SystemDetailsRepository
        existingFieldIds = arguments?.getIntArray(".arg_existing_ids")?.toList() ?: emptyList()
    }

    override fun buildItems(data: Serializable?): ArrayList<ListItem<*>> {
        // A null list means still loading; an empty list means nothing is left to add.
        val fields = data as ArrayList<CustomField>?
        val items = ArrayList<ListItem<*>>()
        when {
            fields == null -> {
                items.add(FooterItem(getString2(R.string.loading_custom_fields)))
            }
            fields.isEmpty() -> {
                items.add(FooterItem(getString2(R.string.NoCustomFieldsSystemTitle)))
            }
            else -> {
                fields.forEach { field ->
                    items.add(CustomFieldItem(field).apply {
                        setSelected(!PcMonitorApp.getComputer()!!.isReadOnly)
                    })
                }
            }
        }
        return items
    }

    override fun onItemAdded(listItem: ListItem<*>) {
        // Every tap opens the editor; this screen has no admin or long-press check.
        val field = listItem.item as CustomField
        openScreen(
            Bundle().apply { putParcelable(".arg_custom_field", field) },
            EditCustomFieldController::class.java
        )
    }

    override fun getRefreshInterval() = 15
    override fun getTitle2(): String = ResourceUtils.getString(context, R.string.CustomFieldsSet)

    override fun loadInBackground(client: ComputerMonitorClient): Serializable {
        val templates = repository.getCustomFieldTemplates(PcMonitorApp.getComputer()!!.Identifier)
        // Keeps only templates whose contexts contain 16 and whose id is not in existingFieldIds,
        // then converts each one. With existing ids [3, 7], a template with id 7 is dropped even
        // when its contexts include 16.
        return ArrayList(templates
            .filter { 16 in it.contexts && it.id !in existingFieldIds }
            .map { it.toSystemCustomField() }
        )
    }
}
