/*
 * Activity-result callback for NoteFragment. A non-null pair starts DownloadService with the Uri,
 * the fragment's context and the string, then shows a toast. A null result does nothing.
 */
package app.ticket

import android.net.Uri
import androidx.activity.result.ActivityResultCallback
import app.toast.ToastUtils.showToast
import com.prilatix.R
import com.prilatix.mvvm.features.ticket.DownloadService
import com.prilatix.mvvm.features.ticket.NoteFragment

class DownloadResultCallback(private val fragment: NoteFragment) : ActivityResultCallback<Pair<String, Uri>?> {
    override fun onActivityResult(pair: Pair<String, Uri>?) {
        if (pair != null) {
            DownloadService.Launcher.start(pair.second, fragment.requireContext(), pair.first)
            showToast(fragment.requireContext(), R.string.downloading_started)
        }
    }
}
