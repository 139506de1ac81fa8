package app.systems

import android.view.View
import app.util3.ViewUtils
import com.prilatix.mvvm.features.ticket.TicketFragment

class ActionClickListener(
    val action: Int,
    val target: Any,
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Action 0 needs a () -> Unit target; any other action needs a TicketFragment, or the cast
        // throws.
        when (action) {
            0 -> (target as (() -> Unit)).invoke()
            else -> ViewUtils.handleClick(target as TicketFragment)
        }
    }
}
