/*
 * Maps an address to its name as a plain function value.
 */
package com.prilatix.mvvm.features.ticket

import app.ticket2.CCAddress

object QueueNameMapper : (CCAddress) -> String {
	override fun invoke(address: CCAddress): String {
		return address.name
	}
}
