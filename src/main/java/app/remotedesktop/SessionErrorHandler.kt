/*
 * Shows the error dialog for a connection failure.
 */
package app.remotedesktop

import payload.ConnectionFailure
import com.prilatix.R

class SessionErrorHandler(private val fragment: RemoteDesktopFragment) : (ConnectionFailure) -> Unit {
    override fun invoke(msg: ConnectionFailure) {
        // Retry is hidden only on an exact match with the remote-closed sentence. A null message
        // still shows retry, with the lost-connection text as its label.
        val showRetry = msg.message != "The user on the remote computer has closed the session."
        val label = msg.message ?: this.fragment.getString(R.string.error_lost_connection)
        this.fragment.showErrorDialog(label, showRetry)
    }
}
