/*
 * Keeps at most one progress dialog per activity, tracked under the tag "dialog_tag_progress".
 * showProgress removes any dialog with that tag and shows the new one in the same transaction;
 * dismissProgress first flushes pending transactions so a show that was just queued can be found,
 * then removes it. A null activity makes both calls do nothing. The top-level and extension
 * wrappers give Kotlin callers plain and receiver forms, and Java callers static calls.
 */
package app.dialog

import android.os.Bundle

import androidx.fragment.app.FragmentActivity

class ProgressDialogs {
    companion object {
        @JvmStatic
        fun show(activity: FragmentActivity?, msg: String) = showProgress(activity, msg)

        @JvmStatic
        fun hide(activity: FragmentActivity?) = dismissProgress(activity)

        fun showProgress(activity: FragmentActivity?, msg: String) {
            activity?.supportFragmentManager?.beginTransaction()?.run {
                val prev = activity.supportFragmentManager.findFragmentByTag("dialog_tag_progress")
                // The removal and the new show share one transaction, so the old dialog is
                // replaced rather than stacked.
                prev?.let { remove(it) }

                val progress = ProgressDialogFragment()
                progress.arguments =
                    Bundle().apply { putString(ProgressDialogFragment.PROGRESS_DIALOG_KEY, msg) }
                // show adds and commits the transaction; committing after the activity has saved
                // its state throws IllegalStateException, which is printed here and no dialog
                // appears.
                try {
                    progress.show(this, "dialog_tag_progress")
                } catch (e: IllegalStateException) {
                    e.printStackTrace()
                }
            }
        }

        fun dismissProgress(activity: FragmentActivity?) {
            activity?.supportFragmentManager?.beginTransaction()?.run {
                // A dialog whose show is still pending is only found once it has run; inside a
                // running transaction it cannot run yet, and the dismiss goes on without it.
                try {
                    activity.supportFragmentManager.executePendingTransactions()
                } catch (e: IllegalStateException) {
                }
                // When no dialog carries the tag, the transaction is never committed and nothing
                // changes.
                activity.supportFragmentManager.findFragmentByTag("dialog_tag_progress")?.also {
                    remove(it)
                    commit()
                }
            }
        }
    }
}

fun showProgress(activity: FragmentActivity?, msg: String) = ProgressDialogs.showProgress(activity, msg)

/**
 * The extension compiles to the same JVM signature as the plain showProgress above, so it needs
 * its own JVM name; dismissProgressOn exists for the same reason.
 */
@JvmName("showProgressOn")
fun FragmentActivity.showProgress(msg: String) = ProgressDialogs.showProgress(this, msg)

fun dismissProgress(activity: FragmentActivity?) = ProgressDialogs.dismissProgress(activity)

@JvmName("dismissProgressOn")
fun FragmentActivity.dismissProgress() = ProgressDialogs.dismissProgress(this)
