/*
 * Shows the selected computer's diagnostic logging state as a list and runs its commands.
 * setupContext takes the repository from a scope, loadInBackground fetches the details, and
 * buildItems turns them into a switch row and, when the feature flag allows, a download row. Each
 * command first shows a progress dialog, then launches a coroutine in the fragment's
 * lifecycleScope. The extension functions at the bottom do the repository call, show a toast,
 * dismiss the progress dialog and refresh. A download takes three steps in order:
 * requestDownloadUrl stores downloadUrl and opens the file picker, the picker result comes back
 * through onActivityResult, and handleResult with downloadFileToUri writes the file.
 */
package app.diagnostics

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.InputType
import android.widget.EditText
import androidx.activity.result.ActivityResult
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import app.adhoc.FooterItem
import app.adhoc.ListItem
import app.adhoc.WrapperItem
import app.di.Result
import app.di.ScopeManager
import app.dialog.ProgressDialogs
import app.loaders.DetailsListController
import app.lock.ControllerFragment
import app.remote.ComputerMonitorClient
import app.systemdetails.SystemDetailsRepository
import app.toast.ToastUtils
import com.prilatix.PcMonitorApp
import com.prilatix.R
import com.prilatix.data.controller.impl.details.SystemDetails
import com.prilatix.data.controller.impl.logging.DiagnosticLoggingRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.get

/**
 * Diagnostic logging of the selected system: its state, turning it on for 1 to 72 hours or off
 * (after the confirmation, and the PIN where the settings ask for it), and saving its logs to a
 * file that the user picks.
 */
class DiagnosticLoggingController : DetailsListController<SystemDetails>() {
    /**
     * Assigned in setupContext, so reading it earlier throws UninitializedPropertyAccessException.
     */
    internal lateinit var repository: SystemDetailsRepository
    /**
     * Written by requestDownloadUrl and read by handleResult once the picker returns. It is
     * cleared after each download, and while it is null a picker result does nothing.
     */
    internal var downloadUrl: String? = null

    /**
     * Read again on every access, and the !! throws when no computer is selected.
     */
    internal val deviceId: String
        get() = PcMonitorApp.getComputer()!!.Identifier

    internal val host: ControllerFragment
        get() = fragment

    override fun setupContext(savedInstanceState: Bundle?, arguments: Bundle?) {
        val scopeManager: ScopeManager = fragment.get()
        repository = scopeManager.getOrCreateScope().get()
    }

    /**
     * Only a Success gives details. Any other Result becomes null, which buildItems shows as a
     * loading footer.
     */
    override fun loadInBackground(client: ComputerMonitorClient): SystemDetails? =
        (repository.getSystemDetails(deviceId) as? Result.Success)?.data

    /**
     * For example, logging on with the download feature gives two rows: "disable" with the
     * expiration time, then "download logs". Logging off without the feature gives one "enable"
     * row.
     */
    override fun buildItems(result: SystemDetails?): ArrayList<ListItem<*>> {
        val items = ArrayList<ListItem<*>>()
        if (result == null) {
            items.add(FooterItem(getString2(R.string.loading)))
            return items
        }
        val action = if (result.diagnosticLogging) R.string.diagnostic_logging_disable else R.string.diagnostic_logging_enable
        items.add(WrapperItem.createWithId(ITEM_SWITCH, R.drawable.file_search, getString2(action), result.diagnosticLoggingExpirationTime))
        if (result.parsedFeatures.WebAppDiagnosticLoggingDownload) {
            items.add(WrapperItem.createWithId(ITEM_DOWNLOAD, R.drawable.download, getString2(R.string.download_logs), null))
        }
        return items
    }

    override fun onItemAdded(item: ListItem<*>) {
        // The Int stable id is compared with the companion constants, and any other id is ignored.
        when (item.stableId.toInt()) {
            // The confirmation is shown only when the details say logging is on. Otherwise,
            // including when no details are loaded, the duration dialog opens.
            ITEM_SWITCH -> if (peekResult()?.diagnosticLogging == true) {
                showError(R.drawable.file_search, getString2(R.string.confirm_diagnostic_logging_disable), getString2(R.string.diagnostic_logging_disable))
            } else {
                askDuration()
            }
            ITEM_DOWNLOAD -> {
                // This progress dialog is dismissed by endRequest in requestDownloadUrl's finally
                // block.
                ProgressDialogs.showProgress(host.activity, getString2(R.string.loading))
                host.lifecycleScope.launch { requestDownloadUrl() }
            }
        }
    }

    // the confirmed switch-off
    override fun onConfigured(result: Int) {
        // Turning logging off needs no duration, so hours is null. The progress dialog is
        // dismissed at the end of changeDiagnosticLogging.
        ProgressDialogs.showProgress(host.activity, getString2(R.string.loading))
        host.lifecycleScope.launch { changeDiagnosticLogging(false, null) }
    }

    private fun askDuration() {
        val activity = host.requireActivity()
        val input = EditText(activity).apply {
            // A digits-only field cannot take a minus sign.
            inputType = InputType.TYPE_CLASS_NUMBER
            setHint(R.string.diagnostic_logging_hours)
        }
        val dialog = AlertDialog.Builder(activity)
            .setTitle(R.string.diagnostic_logging_enable)
            .setView(input)
            .setPositiveButton(R.string.ok, null)
            .setNegativeButton(R.string.cancel, null)
            .create()
        // The callback gets the number of hours and turns logging on for that long.
        dialog.setOnShowListener(DialogShowListener(dialog, activity, input, this) { hours: Int ->
            ProgressDialogs.showProgress(host.activity, getString2(R.string.loading))
            host.lifecycleScope.launch { changeDiagnosticLogging(true, hours) }
        })
        dialog.show()
    }

    internal fun showToast(resId: Int) = ToastUtils.show(context, resId)

    // lets the user pick the file that the logs are saved to
    internal fun startDownload() {
        // The system picker is asked to create an openable zip file. Its Uri comes back through
        // onActivityResult under REQUEST_SAVE_LOGS.
        val intent = Intent(Intent.ACTION_CREATE_DOCUMENT)
            .addCategory(Intent.CATEGORY_OPENABLE)
            .setType("application/zip")
            .putExtra(Intent.EXTRA_TITLE, "diagnostic-logs-${PcMonitorApp.getComputer()!!.Name}.zip")
        host.startActivityForResult(intent, REQUEST_SAVE_LOGS)
    }

    internal fun endRequest() = ProgressDialogs.dismissProgress(host.activity)

    /**
     * Results for other request codes are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_SAVE_LOGS) {
            ActivityResultHandler(this).onResult(ActivityResult(resultCode, data))
        }
    }

    override fun getIconResource(result: SystemDetails?): Int = R.drawable.file_search

    /**
     * The subtitle is empty when no computer is selected.
     */
    override fun getSubtitle(result: SystemDetails?): String = PcMonitorApp.getComputer()?.Name ?: ""

    /**
     * A null result shows Off.
     */
    override fun buildFooterText(result: SystemDetails?): String = "${getString2(R.string.diagnostic_logging)}: ${
        getString2(if (result?.diagnosticLogging == true) R.string.On else R.string.Off)}"

    override fun getTitle2(): String = getString2(R.string.diagnostic_logging)

    companion object {
        private const val ITEM_SWITCH = 1
        private const val ITEM_DOWNLOAD = 2
        // onActivityResult matches the picker's result by this request code.
        private const val REQUEST_SAVE_LOGS = 4107

        /** A picked file receives the logs from the URL that the server gave. */
        @JvmStatic
        fun handleResult(controller: DiagnosticLoggingController, result: ActivityResult) {
            val uri = result.data?.data
            val url = controller.downloadUrl
            // A cancelled picker, a missing Uri or no stored URL each skips the download and shows
            // no progress dialog.
            if (result.resultCode == Activity.RESULT_OK && uri != null && url != null) {
                ProgressDialogs.showProgress(controller.host.activity, controller.getString2(R.string.loading))
                controller.host.lifecycleScope.launch { controller.downloadFileToUri(url, uri) }
            }
        }
    }
}

suspend fun DiagnosticLoggingController.changeDiagnosticLogging(enabled: Boolean, hours: Int?) {
    // The repository call runs on the IO dispatcher, and the function then resumes on the caller's
    // dispatcher.
    val success = withContext(Dispatchers.IO) { repository.changeDiagnosticLogging(deviceId, DiagnosticLoggingRequest(enabled, hours)) }

    // Only a Success holding true counts as sent. A Success holding false or null, and any
    // failure, shows command_failed.
    if (success is Result.Success && success.data == true) {
        showToast(R.string.command_sent)
        // Reloading lets the switch row show the new state.
        refresh()
    } else {
        showToast(R.string.command_failed)
    }

    ProgressDialogs.dismissProgress(host.activity)
}

suspend fun DiagnosticLoggingController.downloadFileToUri(deviceId: String, uri: Uri) {
    val result = repository.downloadFileAndSave(deviceId, uri)

    // Any Success counts as saved, whatever its data.
    showToast(if (result is Result.Success) R.string.download_logs_loaded_successfully else R.string.download_logs_failed)

    // Clearing the URL means a later picker result needs a fresh URL request.
    downloadUrl = null
    ProgressDialogs.dismissProgress(host.activity)

    refresh()
}
