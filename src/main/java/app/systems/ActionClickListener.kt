package app.systems

import android.view.View
import com.prilatix.mvvm.core.ui.util.IntentUtils
import com.prilatix.mvvm.features.ticket.TicketDetailFragment

class ActionClickListener(
    val action: Int,
    val target: Any,
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Action 0 needs a () -> Unit target; any other action opens the file picker of a
        // TicketDetailFragment target, or the cast throws.
        when (action) {
            0 -> (target as (() -> Unit)).invoke()
            else -> IntentUtils.getFiles(target as TicketDetailFragment, 1)
        }
    }
}
