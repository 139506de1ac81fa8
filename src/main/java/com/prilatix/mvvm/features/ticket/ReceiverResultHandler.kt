/*
 * Clears the receiver fragment's loading state whenever a failure is delivered.
 */
package com.prilatix.mvvm.features.ticket

import app.result.Outcome as Failure

internal class ReceiverResultHandler(private val receiver: LoadingFragment) : (Failure) -> Unit {
    override fun invoke(failure: Failure) {
        receiver.setLoading(false)
    }
}
