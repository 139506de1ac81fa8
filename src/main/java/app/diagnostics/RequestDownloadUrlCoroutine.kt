/*
 * Fetches the log download URL on the IO dispatcher. On success it stores the URL and opens the
 * file picker; on failure it clears the URL, refreshes and shows a toast.
 */
package app.diagnostics

import app.di.Result
import com.prilatix.R
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun DiagnosticLoggingController.requestDownloadUrl() {
    try {
        val response = withContext(Dispatchers.IO) { repository.getDiagnosticLogsUrl(deviceId) }

        if (response is Result.Success) {
            // Data that is not a String throws ClassCastException, which the catch below handles.
            downloadUrl = response.data as String?
            startDownload()
        } else {
            downloadUrl = null
            refresh()
            showToast(R.string.download_logs_failed_get_url)
        }
    } catch (ex: Exception) {
        downloadUrl = null

        // A cancelled coroutine shows no toast.
        if (ex !is CancellationException) showToast(R.string.download_logs_failed_get_url)
    } finally {
        // This dismisses the progress dialog from onItemAdded on every path.
        endRequest()
    }
}
