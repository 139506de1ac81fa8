/*
 * Shares the referral text through the system chooser with an ACTION_SEND plain-text intent. Its
 * subject and body come from string resources with placeholders resolved. The body is formatted
 * with the text currently shown in the code view.
 */
package app.referrals

import android.content.Intent
import android.view.View
import app.util3.ResourceUtils
import com.prilatix.R
import app.databinding.ReferralCodeBinding

class ReferralsShareClickListener(
    val fragment: ReferralsFragment,
    val binding: ReferralCodeBinding
) : View.OnClickListener {
    override fun onClick(v: View) {
        val code = binding.codeValueTextView.text.toString()
        val sendIntent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(
                Intent.EXTRA_SUBJECT,
                ResourceUtils.replacePlaceholders(
                    fragment.context,
                    fragment.getString(R.string.referrals_share_subject)
                )
            )
            putExtra(
                Intent.EXTRA_TEXT,
                ResourceUtils.replacePlaceholders(
                    fragment.requireContext(),
                    fragment.getString(R.string.referrals_share_text, code)
                )
            )
            type = "text/plain"
        }
        // Wrapping the intent in createChooser shows the app picker on every share instead of
        // reusing a remembered default.
        val shareIntent =
            Intent.createChooser(sendIntent, fragment.getString(R.string.share_with))
        fragment.startActivity(shareIntent)
    }
}
