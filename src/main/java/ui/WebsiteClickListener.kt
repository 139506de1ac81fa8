/*
 * Opens the website URL from string resources in an external viewer; if starting the activity
 * throws, for instance when nothing handles the link, a short toast appears.
 */
package ui

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Toast
import com.prilatix.R

class WebsiteClickListener(val fragment: WelcomeFragment) : View.OnClickListener {
	override fun onClick(v: View?) {
		try {
			val url = fragment.getString(R.string.url_go_to_website)
			val i = Intent(Intent.ACTION_VIEW, Uri.parse(url))
			fragment.startActivity(i)
		} catch (e: Exception) {
			Toast.makeText(fragment.requireContext(), R.string.cant_open_link, Toast.LENGTH_SHORT).show()
		}
	}
}
