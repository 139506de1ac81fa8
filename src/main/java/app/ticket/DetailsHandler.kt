/*
 * For kind 0, copies an EditableNote's role, work type and start time into a LogTimeEditFragment's
 * rows; any other kind records an Outcome as the error state of a TicketDetailViewModel's
 * ticketResult.
 */
package app.ticket

import app.resource.setError
import app.result.Outcome
import app.ticket2.EditableNote
import app.util3.FormatUtils

class DetailsHandler(
    private val kind: Int, val target: Any
) : Function1<Any, Unit> {
    override fun invoke(obj1: Any) {
        when (kind) {
            0 -> {
                // These casts throw ClassCastException when kind and argument types disagree.
                val note = obj1 as EditableNote
                val fragment = target as LogTimeEditFragment
                // Each field is optional, and a null value leaves that row's current text
                // untouched.
                note.role?.let { role ->
                    fragment.binding.roleRowItem.textView.text = role.name
                }

                note.workType?.let { wt ->
                    fragment.binding.workTypeRowItem.textView.text = wt.name
                }

                note.start?.let { start ->
                    fragment.binding.startRowItem.textView.text =
                        FormatUtils.formatDateTimeMinutes(start)
                }
            }
            else -> {
                val e = obj1 as Outcome
                val viewModel = target as TicketDetailViewModel
                setError(viewModel.ticketResult, e)
            }
        }
    }
}
