package com.prilatix.mvvm.features.ticket

import app.result.Outcome

/**
 * Lets a TimeLogFragment stand in where an Outcome callback is required.
 */
internal class ViewModelEventAdapter(private val receiver: TimeLogFragment) : (Outcome) -> Unit {
    // The bound fragment handler does no work for this event.
    override fun invoke(event: Outcome) {
    }
}
