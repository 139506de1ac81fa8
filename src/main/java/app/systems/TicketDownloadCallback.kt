package app.systems

import android.net.Uri
import android.os.Bundle
import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentResultListener
import app.toast.ToastUtils
import com.prilatix.R
import com.prilatix.mvvm.features.ticket.DownloadService
import com.prilatix.mvvm.features.ticket.TicketDetailFragment

/**
 * Starts a ticket download for a [TicketDetailFragment], or forwards the legacy flag result to a
 * [SystemsGroupsParentFragment].
 */
class TicketDownloadCallback(val fragment: Fragment) : FragmentResultListener, ActivityResultCallback<Pair<String, Uri>?> {

    override fun onActivityResult(result: Pair<String, Uri>?) {
        // Valid only when the wrapped fragment is a TicketDetailFragment; otherwise the cast throws.
        val ticketFragment = fragment as TicketDetailFragment
        val download = result
        if (download != null) {
            val context = ticketFragment.requireContext()
            val name = download.first
            DownloadService.Launcher.start(download.second, context, name)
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
