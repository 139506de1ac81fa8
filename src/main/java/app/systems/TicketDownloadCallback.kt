package app.systems

import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentResultListener
import app.toast.ToastUtils
import com.prilatix.R
import com.prilatix.mvvm.features.ticket.DownloadService
import com.prilatix.mvvm.features.ticket.TicketFragment
import d.Callback

/**
 * Starts a ticket download for a [TicketFragment], or forwards the legacy flag result to a
 * [SystemsGroupsParentFragment].
 */
class TicketDownloadCallback(val fragment: Fragment) : FragmentResultListener, Callback {

    override fun onResult(result: Any?) {
        // Valid only when the wrapped fragment is a TicketFragment; otherwise the cast throws.
        val ticketFragment = fragment as TicketFragment
        @Suppress("UNCHECKED_CAST")
        val download = result as Pair<String, Uri>?
        if (download != null) {
            val context = ticketFragment.requireContext()
            val name = download.first
            DownloadService.start(download.second, context, name)
            ToastUtils.show(ticketFragment.requireContext(), R.string.downloading_started)
        }
    }

    /**
     * Valid only when built with a SystemsGroupsParentFragment, as that fragment does for
     * "request_is_legacy".
     */
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        (fragment as SystemsGroupsParentFragment).handleLegacyResult(requestKey, result)
    }
}
