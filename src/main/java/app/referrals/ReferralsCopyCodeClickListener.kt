/*
 * Copies the text currently shown in the code view to the system clipboard under the label
 * "share_code", then confirms with a toast.
 */
package app.referrals

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import app.toast.ToastUtils
import com.prilatix.R
import app.databinding.ReferralCodeBinding

class ReferralsCopyCodeClickListener(
    val fragment: ReferralsFragment,
    val binding: ReferralCodeBinding
) : View.OnClickListener {
    override fun onClick(v: View) {
        val clipboard = fragment.requireContext().getSystemService(
            Context.CLIPBOARD_SERVICE
        ) as ClipboardManager
        // The copied value is the displayed text, so it includes whatever prefix displayCode put
        // in front of the code.
        val clip = ClipData.newPlainText("share_code", binding.codeValueTextView.text.toString())
        clipboard.setPrimaryClip(clip)
        ToastUtils.showToast(
            fragment.context,
            fragment.getString(R.string.code_copied)
        )
    }
}
