/*
 * Reacts to a pick from an auto-complete dropdown. It drops focus from the field, reports the
 * chosen adapter item through the callback, and clears the layout's error afterwards.
 */
package app.filters

import android.view.View
import android.widget.AdapterView
import com.google.android.material.textfield.TextInputLayout
import com.prilatix.feature.filters.AlwaysFilterAutoCompleteTextView

internal class SuggestionItemClickListener(
    private val view: AlwaysFilterAutoCompleteTextView,
    private val owner: NamedItemAdapter<*>,
    private val callback: (Any?) -> Unit,
    private val layout: TextInputLayout
) : AdapterView.OnItemClickListener {
    override fun onItemClick(
        parent: AdapterView<*>?,
        itemView: View?,
        position: Int,
        id: Long
    ) {
        view.clearFocus()
        val item = owner.getItem(position)
        // A null or plain String item counts as no selection. In that case the field text is
        // emptied and the callback gets null, so it only ever receives a real object or null.
        if (item != null && item !is String) {
            callback.invoke(item)
        } else {
            view.setText(null)
            callback.invoke(null)
        }
        layout.error = null
    }
}
