/*
 * Function object that passes each string it receives to the StatusSelectViewModel's search.
 */
package com.prilatix.mvvm.features.ticket

import app.ticket.StatusSelectViewModel

class StringCallback(private val receiver: StatusSelectViewModel) : (String) -> Unit {
    override fun invoke(p0: String) {
        receiver.search(p0)
    }
}
