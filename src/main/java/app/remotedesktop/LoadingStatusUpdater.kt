/*
 * Sets the loading status text from a numeric status.
 */
package app.remotedesktop

import com.prilatix.R

class LoadingStatusUpdater(private val fragment: RemoteDesktopFragment) : (Int) -> Unit {
    /**
     * Status 1 shows the waiting-for-accept text and 3 shows the measuring text. Every other
     * value, including 0 and 2, shows the default text.
     */
    override fun invoke(value: Int) {
        this.fragment.requireBinding().statusText.setText(
            when (value) {
                1 -> R.string.loading_status_waiting_user_accept
                3 -> R.string.loading_status_measuring
                else -> R.string.loading_status_default
            }
        )
    }
}
