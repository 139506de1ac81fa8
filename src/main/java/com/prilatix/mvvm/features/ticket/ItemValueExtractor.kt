/*
 * Stateless function object that maps a CCAddress to its name.
 */
package com.prilatix.mvvm.features.ticket

import app.ticket2.CCAddress

internal object ItemValueExtractor : (CCAddress) -> String {
    override fun invoke(ccAddress: CCAddress): String = ccAddress.name
}
