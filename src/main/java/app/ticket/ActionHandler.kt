/*
 * Dispatches one callback value by kind: kind 0 writes the value plus " hours" into a
 * LogTimeEditFragment row, and any other kind sets supported features on a TicketDetailViewModel.
 */
package app.ticket

import com.prilatix.data.types.actions.MobileAppSupportedFeatures

class ActionHandler(
    private val kind: Int, private val target: Any
) : Function1<Any, Unit> {
    override fun invoke(default: Any) {
        when (kind) {
            0 -> {
                val fragment = target as LogTimeEditFragment
                fragment.binding.durationRowItem.textView.text = (default as String) + " hours"
            }
            else -> {
                val caller = target as TicketDetailViewModel
                caller.features.setValue(
                    default as MobileAppSupportedFeatures
                )
            }
        }
    }
}
