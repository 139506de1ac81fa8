/*
 * Forwards clicks on an auto-complete field to the fragment's onAutoCompleteClick, together with
 * the adapter, suggestion action and field fixed at construction. The clicked View is ignored.
 */
package app.filters

import android.view.View
import com.prilatix.feature.filters.AlwaysFilterAutoCompleteTextView

internal class SuggestionClickListener(
    private val owner: NamedItemAdapter<*>,
    private val fragment: FiltersFragment,
    private val suggestionAction: suspend (String) -> Any?,
    private val view: AlwaysFilterAutoCompleteTextView
) : View.OnClickListener {
    override fun onClick(v: View?) = fragment.onAutoCompleteClick(owner, suggestionAction, view)
}
