/*
 * Shows the computer's installable ad hoc applications as a searchable list and sends an install
 * command for the chosen one. loadInBackground fetches the list through the client and caches it
 * in installationList. buildItems turns it into product rows plus a footer, filtered by
 * searchQuery; the search box's watcher sets searchQuery and then asks the loader to rebuild.
 * onItemAdded records selectedProduct and, for installable statuses, shows a prompt with two
 * option labels. onConfigured runs InstallCommandTask, which wraps the network call between
 * showLoading, hideLoading and showInstallResult.
 */
package app.adhoc2

import android.content.Context
import android.os.AsyncTask
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import app.adhoc.AdHocProductItem
import app.adhoc.FooterItem
import app.adhoc.ListItem
import app.dialog.ProgressDialogs
import app.loaders.ListController
import app.remote.ComputerMonitorClient
import app.remote.TaskExecutor
import app.ui.controllers.ListFragment2
import app.ui.controllers.SearchableFragment
import app.util3.ResourceUtils
import app.toast.ToastUtils
import com.prilatix.PcMonitorApp
import com.prilatix.R
import com.prilatix.data.types.adhoc.InstallAdHocAppCommandResponse
import com.prilatix.data.types.adhoc.hocinstallationlist.AdHocInstallationListResponse
import java.io.Serializable
import app.messages.MessageBuilder

internal class AdHocInstallFragment : ListController<Serializable>() {
    /**
     * Last fetched list, kept so that a search can filter it without another request.
     */
    private var installationList: AdHocInstallationListResponse? = null
    private var selectedProduct: AdHocInstallationListResponse.AdHocProduct? = null
    private var searchQuery: String? = null

    override fun buildItems(response: Serializable?): ArrayList<ListItem<*>> {
        val list = ArrayList<ListItem<*>>()
        // A null response means nothing has loaded yet, so only a loading footer is shown. An
        // error response shows its message as the only row, and an empty list yields no rows at
        // all, not even a footer.
        val installationList = response as AdHocInstallationListResponse?

        if (installationList == null) {
            list.add(FooterItem(context.getString(R.string.adhoc_loading_applications)))
            return list
        }
        if (installationList.isError == true) {
            list.add(FooterItem(installationList.errorMessage))
            return list
        }
        if (installationList.list.isNullOrEmpty()) {
            return list
        }

        // Matching is a case-insensitive substring test on the name, so products without a name
        // drop out while searching; a null query keeps every product.
        val appList = if (searchQuery != null) {
            installationList.list
                ?.filter { it.name != null && it.name!!.contains(searchQuery!!, true) }
                .orEmpty()
        } else {
            installationList.list ?: emptyList()
        }

        for (app in appList) {
            // Every row carries the current computer's read-only flag.
            list.add(AdHocProductItem(app, PcMonitorApp.getComputer()!!.isReadOnly))
        }

        // Counted before the footer is added, so this is the number of product rows: 3 matches
        // give the plural text for 3, and 0 gives the not-found text.
        val count = list.size
        val footerText = StringBuilder()
        // Without a query the footer is still added, with empty text.
        if (searchQuery != null) {
            footerText.append("\n(")
            if (count == 0)
                footerText.append(ResourceUtils.getString(context, R.string.no_apps_to_install_found_in_search))
            else
                footerText.append(ResourceUtils.getQuantityString2(context, R.plurals.number_of_app_to_install_in_search, count))

            footerText.append(")")
        }

        list.add(FooterItem(footerText.toString()))

        return list
    }

    override fun onItemAdded(item: ListItem<*>?) {
        if (item is AdHocProductItem) {
            // Any product row updates selectedProduct, but only ReadyToInstall and
            // AlreadyInstalled products get the prompt.
            val product = item.item

            if (product != null && (product.adHocProductStatus == AdHocInstallationListResponse.AdHocProduct.AdHocProductStatus.ReadyToInstall || product.adHocProductStatus == AdHocInstallationListResponse.AdHocProduct.AdHocProductStatus.AlreadyInstalled)) {
                val builder = StringBuilder()

                // The text uses whichever of name and version is present, so a product with only a
                // name gives "Install <name> " with a trailing space.
                if (product.name != null)
                    builder.append("Install " + product.name + " ")

                if (product.version != null)
                    builder.append("version " + product.version)

                // Passes the prompt text together with the two choice labels, install only and
                // install and reboot.
                showError(
                    0,
                    builder.toString(),
                    context.getString(R.string.adhoc_command_install_only),
                    context.getString(R.string.adhoc_command_install_and_reboot)
                )
            }

            selectedProduct = product
        }
    }

    override fun createListView(): ListFragment2 {
        val listFragment = SearchableFragment()
        listFragment.setSearchHint(R.string.search_apps_to_install_hint)

        return listFragment
    }

    override fun getRefreshInterval(): Int? {
        return 10
    }

    override fun getTitle2(): String {
        return ResourceUtils.getString(context, R.string.dahoc_install_applications)
    }

    override fun loadInBackground(connection: ComputerMonitorClient): Serializable? {
        // While a search is active and a list is cached, the cache is returned so typing only
        // re-filters; with no query every load refetches.
        if (searchQuery != null && installationList != null) {
            return installationList
        }

        // The result, whether null or not, replaces the cache.
        installationList = connection.getAdHocInstallationList(PcMonitorApp.getComputer()!!.Identifier)

        return installationList
    }

    fun hideLoading() {
        ProgressDialogs.dismissProgress(fragment?.activity)
    }

    override fun onConfigured(option: Int) {
        // Nothing is sent until onItemAdded has recorded a product; the product's id is sent as a
        // string.
        if (selectedProduct != null) {
            // option 1 requests a reboot after the installation
            TaskExecutor.execute(
                InstallCommandTask(
                    context,
                    this,
                    PcMonitorApp.getComputer()!!.Identifier,
                    selectedProduct!!.id.toString(),
                    option == 1
                )
            )
        }
    }

    override fun onRestoreState(bundle: Bundle?) {
        if (bundle != null) {
            bundle.putSerializable("selected", selectedProduct)
        }
    }

    private fun setSearchQuery(text: String?) {
        searchQuery = text
    }

    fun showInstallResult(response: InstallAdHocAppCommandResponse?) {
        // Uses MessageBuilder's text for the success flag. It falls back to the unsuccessful text
        // when there is no response or the builder returns null.
        var message = if (response != null)
            MessageBuilder.buildMessage(
                context,
                response.isSuccess,
                if (response.isSuccess)
                    context.getString(R.string.adhoc_installation_command_sent_with_success)
                else
                    context.getString(R.string.adhoc_command_sent_unsuccessfully)
            )?.toString()
        else
            null

        if (message == null)
            message = context.getString(R.string.adhoc_command_sent_unsuccessfully)

        ToastUtils.showToast(context, message)

        // Only a successful send leaves the screen by pressing back; a failure keeps the list
        // open.
        if (response != null && response.isSuccess) {
            val activity = fragment?.activity
            activity?.onBackPressed()
        }
    }

    fun showLoading() {
        ProgressDialogs.showProgress(
            fragment?.activity,
            context.getString(R.string.adhoc_dialog_loading_text)
        )
    }

    override fun onReload(topic: Bundle?, refresh: Boolean) {
        super.onReload(topic, refresh)

        val f = view as? SearchableFragment

        // Empty text becomes null so that buildItems shows the unfiltered list, and the watcher
        // then asks the loader to rebuild the rows.
        val listener = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val text = s?.toString()?.takeIf { it.isNotEmpty() }
                setSearchQuery(text)
                loader?.notifyDataChanged()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        }

        f?.addSearchWatcher(listener)
    }

    /**
     * Takes the product stored under "selected" in the fragment arguments; a missing value or one
     * of a different type leaves it null.
     */
    init {
        val bundle = fragment?.arguments
        this.selectedProduct =
            bundle?.getSerializable("selected") as? AdHocInstallationListResponse.AdHocProduct
    }

    /**
     * Runs one install command off the main thread. onPreExecute shows the progress dialog,
     * doInBackground calls patchInstallApplication on a new client, and onPostExecute hides the
     * dialog before reporting the result.
     */
    class InstallCommandTask(
        private val context: Context,
        private val fragment: AdHocInstallFragment,
        private val identifier: String?,
        private val productId: String,
        private val reboot: Boolean
    ) : AsyncTask<Void, Void, InstallAdHocAppCommandResponse>() {

        override fun doInBackground(vararg params: Void?): InstallAdHocAppCommandResponse? {
            val client = ComputerMonitorClient(context)
            return client.patchInstallApplication(identifier, productId, reboot)
        }

        override fun onPostExecute(result: InstallAdHocAppCommandResponse?) {
            fragment.hideLoading()
            fragment.showInstallResult(result)
        }

        override fun onPreExecute() {
            fragment.showLoading()
        }
    }
}
