/*
 * Copies a non-null default role and work type into the current note and re-notifies observers
 * once if either was present.
 */
package app.ticket

import app.ticket2.DefaultTimelogOptions
import app.resource.notifyCurrentValue

class OptionsApplier(private val viewModel: NoteViewModel2) : (DefaultTimelogOptions) -> Unit {
    override fun invoke(values: DefaultTimelogOptions) {
        val role = values.role
        val workType = values.workType

        if (role != null) {
            // Mutates the note in place; if note holds no value, the assignment is skipped, but
            // the changed flag still triggers notifyCurrentValue.
            this.viewModel.note.value?.role = role
        }

        if (workType != null) {
            this.viewModel.note.value?.workType = workType
        }

        val changed = role != null || workType != null
        if (changed) {
            this.viewModel.note.notifyCurrentValue()
        }
    }
}
