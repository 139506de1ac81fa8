/*
 * Lists the current computer's custom fields and lets an administrator edit one with a tap, remove
 * one through a long-press dialog, or add one from a picker screen. A long press sets
 * selectedField and ignoreNextSelection. The tap that follows is then swallowed, and onConfigured
 * with 0 deletes selectedField. The add menu item passes the ids already in the loaded list to the
 * picker so that it can leave them out. setupContext fills the repository and admin flag, so it
 * must run before any load or delete.
 */
package customfield

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.lifecycle.lifecycleScope
import app.loaders.ListController
import com.prilatix.preferences.InstanceManager
import com.prilatix.PcMonitorApp
import com.prilatix.R
import com.prilatix.data.controller.impl.customfields.CustomField
import com.prilatix.ui.load.ListLoaderData
import com.prilatix.ui.load.LoaderData
import app.di.Result
import app.di.ScopeManager
import org.koin.android.ext.android.get
import java.io.Serializable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.adhoc.CustomFieldItem
import app.adhoc.FooterItem
import app.adhoc.ListItem
import app.remote.ComputerMonitorClient
import app.systemdetails.SystemDetailsRepository
import app.toast.ToastUtils
import app.util3.ResourceUtils

class CustomFieldsController : ListController<Serializable>() {
    /**
     * Field last tapped or long-pressed; the delete in onConfigured reads it, so shouldIntercept
     * must have set it first.
     */
    private var selectedField: CustomField? = null
    /**
     * Rows from the latest buildItems call, also kept in the state bundle under
     * LIST_ITEM_RENDERERS_EXTRAS.
     */
    private var listItemRenderers: ArrayList<ListItem<*>>? = null
    /**
     * False when the instance has no settings or features; that hides the add item and turns off
     * both tap and long-press actions.
     */
    private var isAdministrator = false
    private lateinit var repository: SystemDetailsRepository

    // Set by a long press so that the tap following it does not open the editor.
    private var ignoreNextSelection = false

    override fun hasMenu() = true

    override fun onConfigured(which: Int) {
        if (which == 0) {
            // The row is removed from the loaded list in place and the list re-rendered before the
            // server call finishes. A failed delete shows no toast but puts the row back.
            val customFields = (loader?.result as ArrayList<CustomField>?)
            // Matches by equality, so an element equal to selectedField is removed even if it is
            // another instance.
            val fieldToRemove = customFields?.find { x -> x == selectedField }
            // Stays -1 when nothing matched; it is only used by the re-insert, which also requires
            // fieldToRemove to be non-null.
            val removedIndex = fieldToRemove?.let { customFields?.indexOf(it) } ?: -1
            if (customFields != null) {
                if (fieldToRemove != null) {
                    customFields.remove(fieldToRemove)
                    loader?.notifyDataChanged()
                }
            }

            fragment?.lifecycleScope?.launch {
                when (withContext(Dispatchers.IO) {
                    // The delete runs on the IO dispatcher, and its Result type decides between
                    // the toast and restoring the row.
                    repository.deleteCustomField(selectedField!!.itemId)
                }) {
                    is Result.Success -> {
                        ToastUtils.show(
                            fragment!!.requireContext(),
                            R.string.custom_field_removed
                        )
                    }

                    else -> {
                        // Restores the row only if the loader still holds this same list and the
                        // row is not already back, so a list swapped in by a refresh is left
                        // alone.
                        if (customFields != null && fieldToRemove != null &&
                            loader?.result === customFields && !customFields.contains(fieldToRemove)
                        ) {
                            // minOf keeps the index in range if the list shrank meanwhile: an old
                            // index of 5 in a list now 3 long re-adds the row at 3, the end.
                            customFields.add(minOf(removedIndex, customFields.size), fieldToRemove)
                            loader?.notifyDataChanged()
                        }
                    }
                }
            }
        }
    }

    override fun setupContext(state: Bundle?, arguments: Bundle?) {
        super.setupContext(state, arguments)
        // Reads back the rows that onRestoreState put in the bundle.
        if (state != null && state.containsKey("LIST_ITEM_RENDERERS_EXTRAS")) {
            listItemRenderers =
                state.getSerializable("LIST_ITEM_RENDERERS_EXTRAS") as ArrayList<ListItem<*>>?
        }

        // The repository comes from the scope manager's scope; loadInBackground and the delete
        // both use this lateinit field.
        val scopeManager =
            fragment!!.get<ScopeManager>()
        repository = scopeManager.getOrCreateScope()
            .get(SystemDetailsRepository::class, null) as SystemDetailsRepository
        isAdministrator =
            InstanceManager.getSelectedInstance().appSettings?.supportedFeatures?.isAdministrator
                ?: false
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.custom_fields, menu)
    }

    override fun onDataLoaded(loaderData: ListLoaderData, isSave: Boolean) {
        applyList(loaderData, false)
    }

    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        R.id.add_field -> {
            // Ids of the loaded fields, or an empty list before a result exists;
            // onPrepareOptionsMenu also disables the item in that case.
            val existingIds = (loader?.result as? ArrayList<CustomField>)?.map { it.id }
                ?: emptyList()
            openScreen(
                Bundle().apply {
                    putIntArray(".arg_existing_ids", existingIds.toIntArray())
                },
                SystemFieldsPickerController::class.java
            )
            true
        }
        else -> false
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        menu.findItem(R.id.add_field)?.run {
            // Shown only to administrators on a writable computer, and enabled only once a result
            // has loaded.
            isVisible = !PcMonitorApp.getComputer()!!.isReadOnly && isAdministrator
            isEnabled = loader?.result != null
        }
    }

    override fun onResume() {
        super.onResume()
        fragment!!.baseActivity.applyTitle(getTitle2())
        computeRefreshDelay()
    }

    override fun onRestoreState(outState: Bundle) {
        // Stores the current rows so that setupContext can read them back when the screen is
        // recreated.
        listItemRenderers?.run { outState.putSerializable("LIST_ITEM_RENDERERS_EXTRAS", this) }
    }

    override fun buildItems(data: Serializable?): ArrayList<ListItem<*>> {
        val customFields = (data as ArrayList<CustomField>?)
        // Empties the previous row list before it is replaced by the new one.
        listItemRenderers?.clear()
        val items = ArrayList<ListItem<*>>()
        listItemRenderers = items
        // A null list means the load has not finished, while an empty list means no fields are
        // defined; each case gets a single footer row.
        if (customFields == null) {
            items.add(FooterItem(getString2(R.string.loading_custom_fields)))
        } else if (customFields.isEmpty()) {
            items.add(FooterItem(getString2(R.string.NoCustomFieldsTitle)))
        } else {
            for (customField in customFields) {
                val customFieldRowItem = CustomFieldItem(customField)
                // Rows are marked selected only when the computer is not read-only.
                customFieldRowItem.setSelected(!PcMonitorApp.getComputer()!!.isReadOnly)
                items.add(customFieldRowItem)
            }
        }
        return items
    }

    override fun onItemAdded(listItem: ListItem<*>) {
        // Non-administrators get no action; a tap right after a long press only resets the flag.
        if (!isAdministrator) {
        } else if (ignoreNextSelection) {
            ignoreNextSelection = false
        } else {
            selectedField = listItem.item as CustomField
            openScreen(
                Bundle().apply {
                    // Passes the field to the edit screen as a Parcelable.
                    putParcelable(".arg_custom_field", selectedField)
                },
                EditCustomFieldController::class.java
            )
        }
    }

    override fun shouldIntercept(listItem: ListItem<*>): Boolean {
        return if (isAdministrator) {
            // Set before the dialog opens, so onItemAdded skips the tap that ends this press.
            ignoreNextSelection = true
            selectedField = listItem.item as CustomField
            if (listItem is CustomFieldItem) {
                val userData = listItem as CustomFieldItem
                val retrieveUserdata = userData.item as CustomField
                val context = context
                val foldername = retrieveUserdata.name
                // The title puts the field's name into UpdateCustomField, and remove is the only
                // option.
                showDialog(
                    -1,
                    ResourceUtils.getFormattedString(context, R.string.UpdateCustomField, foldername),
                    *arrayOf(ResourceUtils.getString(context, R.string.remove))
                )
            }
            // Returning true consumes the long press.
            true
        } else {
            false
        }
    }

    override fun applyList(loaderData: ListLoaderData, isSave: Boolean) {
        // Always passes false for isSave, then invalidates the menu so the add item's enabled
        // state follows the new result.
        super.applyList(loaderData, false)
        invalidateMenu()
    }

    override fun getRefreshInterval() = 15

    override fun getTitle2() =
        ResourceUtils.getFormattedString(context, R.string.CustomFieldsDetails, PcMonitorApp.getComputer()!!.Name)

    /**
     * Copied into an ArrayList so the result is Serializable and matches the
     * ArrayList<CustomField> casts in buildItems and onConfigured.
     */
    override fun loadInBackground(client: ComputerMonitorClient): Serializable {
        return ArrayList(
            repository.getCustomFields(
                PcMonitorApp.getComputer()!!.Identifier
            )
        )
    }
}
