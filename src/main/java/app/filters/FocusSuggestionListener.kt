/*
 * Forwards focus changes of an auto-complete field to the fragment's onAutoCompleteFocusChange. It
 * passes along the adapter, suggestion action and field fixed at construction, and ignores the
 * View argument.
 */
package app.filters

import android.view.View
import com.prilatix.feature.filters.AlwaysFilterAutoCompleteTextView

internal class FocusSuggestionListener(
    private val owner: NamedItemAdapter<*>,
    private val fragment: FiltersFragment,
    private val suggestionAction: suspend (String) -> Any?,
    private val view: AlwaysFilterAutoCompleteTextView
) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) =
        fragment.onAutoCompleteFocusChange(owner, suggestionAction, view, hasFocus)
}
