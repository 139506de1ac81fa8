/*
 * Function object that puts a GenericObject's name into the title view of the TicketActivity
 * binding.
 */
package com.prilatix.mvvm.features.ticket

import app.ticket2.GenericObject

class SetTextLambda(private val receiver: TicketActivity) : (GenericObject) -> Unit {
    override fun invoke(p0: GenericObject) {
        receiver.getBinding().content.Title().setText(p0.name)
    }
}
