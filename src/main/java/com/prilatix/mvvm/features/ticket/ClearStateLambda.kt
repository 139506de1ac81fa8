package com.prilatix.mvvm.features.ticket

/**
 * Zero-argument callback bound to a TimeLogFragment, for callers expecting () -> Unit.
 */
internal class ClearStateLambda(private val viewModel: TimeLogFragment) : () -> Unit {
    // The bound fragment action does no work.
    override fun invoke() {
    }
}
