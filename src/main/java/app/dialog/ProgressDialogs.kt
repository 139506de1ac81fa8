package app.dialog

import android.os.Bundle

import androidx.fragment.app.FragmentActivity

class ProgressDialogs {
    companion object {
        fun showProgress(activity: FragmentActivity?, msg: String) {
            activity?.supportFragmentManager?.beginTransaction()?.run {
                // This tag literal must match the one in dismissProgress, or a shown dialog can't
                // be found again.
                val prev = activity.supportFragmentManager.findFragmentByTag("dialog_tag_progress")
                prev?.let { m(it) }

                val progress = ProgressDialogFragment()
                progress.arguments =
                    Bundle().apply { putString(ProgressDialogFragment.PROGRESS_DIALOG_KEY, msg) }
                // An IllegalStateException is printed and swallowed, so the caller sees no failure
                // and no dialog may appear.
                try {
                    progress.A(this)
                } catch (e: IllegalStateException) {
                    e.printStackTrace()
                }
            }
        }

        fun dismissProgress(activity: FragmentActivity?) {
            // A null activity or no tagged fragment does nothing.
            activity?.supportFragmentManager?.beginTransaction()?.run {
                activity.supportFragmentManager.findFragmentByTag("dialog_tag_progress")?.also {
                    m(it)
                    i()
                }
            }
        }
    }
}
