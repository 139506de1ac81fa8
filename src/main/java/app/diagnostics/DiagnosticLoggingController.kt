package app.diagnostics

import android.net.Uri
import app.di.Result
import app.dialog.ProgressDialogs
import com.prilatix.R
import com.prilatix.data.controller.impl.logging.DiagnosticLoggingRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun DiagnosticLoggingController.changeDiagnosticLogging(enabled: Boolean, hours: Int?) {
    val success = withContext(Dispatchers.IO) { repository.changeDiagnosticLogging(deviceId, DiagnosticLoggingRequest(enabled, hours)) }

    // A Success carrying false still counts as a failure.
    if (success is Result.Success && success.data) {
        showToast(R.string.command_sent)
        refresh()
    } else {
        showToast(R.string.command_failed)
    }

    // The progress dialog is dismissed after either outcome.
    ProgressDialogs.dismissProgress(host.activity)
}

suspend fun DiagnosticLoggingController.downloadFileToUri(deviceId: String, uri: Uri) {
    val result = repository.downloadFileAndSave(deviceId, uri)

    showToast(if (result is Result.Success) R.string.download_logs_loaded_successfully else R.string.download_logs_failed)

    // The URL is cleared whether or not the save succeeded, so each URL is used for only one
    // download.
    downloadUrl = null
    ProgressDialogs.dismissProgress(host.activity)

    refresh()
}
