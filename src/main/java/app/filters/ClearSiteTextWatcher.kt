/*
 * Text watcher for the device edit form that clears the error on the external IP layout after
 * every text change, so a stale validation message goes away; the other two callbacks do nothing.
 */
package app.filters

import android.text.Editable
import android.text.TextWatcher
import app.databinding.DeviceEditFormBinding

internal class ClearSiteTextWatcher(private val owner: DeviceEditFormBinding) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        owner.externalIpLayout.error = null
    }
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
}
