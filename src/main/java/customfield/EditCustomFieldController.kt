/*
 * Drives the screen that edits the value of one custom field for the current computer.
 * setupContext reads the field and gets SystemDetailsRepository from the Koin scope. The done menu
 * item validates SetCustomFieldView, hides the keyboard and starts saveCustomField. That save
 * copies the field with the view's value, strategy and a UTC timestamp, sends it to the repository
 * on the IO dispatcher, and then onSaveResult shows a toast and, on success, leaves the screen.
 * The loader path returns the held field unchanged from loadInBackground.
 */
package customfield

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.di.Result
import app.di.ScopeManager
import app.loaders.BaseController
import app.remote.ComputerMonitorClient
import app.systemdetails.SystemDetailsRepository
import app.ui.controllers.BaseFragment
import app.ui.controllers.SetCustomFieldView
import app.util3.FormatUtils
import com.prilatix.PcMonitorApp
import com.prilatix.R
import com.prilatix.data.controller.impl.customfields.CustomField
import com.prilatix.data.controller.impl.customfields.SaveCustomFieldItem
import app.util3.ViewUtils
import com.prilatix.ui.load.CustomFieldLoaderData
import com.prilatix.ui.load.LoaderData
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.get

class EditCustomFieldController : BaseController<LoaderData, Serializable, BaseFragment<*>>() {
    private lateinit var repository: SystemDetailsRepository

    private lateinit var loaderData: CustomFieldLoaderData

    private lateinit var customField: CustomField

    override fun hasMenu(): Boolean = true

    override fun setupContext(arguments: Bundle?, savedInstanceState: Bundle?) {
        // The field comes from savedInstanceState, not from arguments; if that bundle or its entry
        // is missing, the cast of null to CustomField throws.
        customField = savedInstanceState?.getParcelable<CustomField>(".arg_custom_field") as CustomField
        loaderData = CustomFieldLoaderData(customField)

        val scopeManager: ScopeManager = fragment!!.get()
        repository = scopeManager.getOrCreateScope().get(SystemDetailsRepository::class, null)
    }

    override fun onCreateOptionsMenu(toolbar: Menu?, inflater: MenuInflater) {
        inflater.inflate(R.menu.done, toolbar)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.doneItem) {
            if ((view as SetCustomFieldView).validate()) {
                ViewUtils.hideKeyboard(fragment!!.activity)
                saveCustomField()
            }

            // The item counts as handled even when validation fails, so nothing else reacts to it.
            return true
        }

        return false
    }

    override fun createData(): LoaderData = loaderData

    override fun createView(): BaseFragment<*> = SetCustomFieldView()

    override fun fillData(
        data: LoaderData?,
        item: Serializable?,
        key: String?
    ) {
        data as CustomFieldLoaderData?
        item as CustomField?
    }

    override fun fillDefaults(data: LoaderData?) {
        data as CustomFieldLoaderData?
    }

    override fun getTitle2(): String = getString2(R.string.CustomFieldsSet)

    override fun loadInBackground(client: ComputerMonitorClient?): Serializable = customField

    private fun onSaveResult(success: Boolean) {
        Toast.makeText(context, if (success) R.string.custom_field_saved else R.string.save_failed, Toast.LENGTH_SHORT)
            .show()

        if (success) {
            val fragmentManager = fragment!!.parentFragmentManager
            fragmentManager.popBackStack()

            // A field whose itemId is 0 pops one more back stack entry after a successful save.
            if (customField.itemId == 0) {
                fragmentManager.popBackStack()
            }
        }
    }

    private fun saveCustomField() {
        val thiz = this

        fragment?.lifecycleScope?.launch {
            // This local copy shadows the property, so the stored customField is not changed by
            // the save. The shared date formatter is cloned before its time zone is set, which
            // leaves the common instance untouched.
            val customField = thiz.customField.copy(
                value = (thiz.view as SetCustomFieldView).value,
                valueStrategy = (thiz.view as SetCustomFieldView).strategy.ordinal,
                lastModifiedDate = (FormatUtils.isoUtcDateTime.clone() as SimpleDateFormat).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date())
            )

            val result: Result<Unit> = withContext(Dispatchers.IO) {
                // Reading contextId throws if PcMonitorApp has no current computer.
                val item = SaveCustomFieldItem(
                    itemId = customField.itemId,
                    customFieldId = customField.id,
                    contextType = 16,
                    contextId = PcMonitorApp.getComputer()!!.Identifier,
                    value = customField.value,
                    lastModifiedDate = customField.lastModifiedDate,
                    valueStrategy = customField.valueStrategy
                )

                repository.saveCustomField(item)
            }
            // This runs after withContext returns, back on the lifecycleScope's main-thread
            // dispatcher, so the toast and the back stack changes happen on the UI thread.
            onSaveResult((result is Result.Success))
        }
    }
}
