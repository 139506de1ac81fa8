/*
 * A no-argument callback whose invocation has no effect.
 */
package com.prilatix.mvvm.features.ticket

internal class ResetTicketAction(private val dialog: NoteFragment) : () -> Unit {
    override fun invoke() {
        // Intentionally does nothing
    }
}
