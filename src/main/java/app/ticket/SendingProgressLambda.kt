/*
 * Shows the sending progress dialog over the time-log screen; requireActivity throws if the
 * fragment is detached.
 */
package app.ticket

import app.dialog.showProgress
import com.prilatix.R

internal class SendingProgressLambda(val fragment: LogTimeEditFragment) : () -> Unit {
    override fun invoke() {
        showProgress(fragment.requireActivity(), fragment.getString(R.string.sending))
    }

}
