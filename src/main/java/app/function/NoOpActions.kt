/*
 * Shares one do-nothing action for any ViewBinding subtype through an unchecked cast, so no new
 * lambda is created for each caller.
 */
package app.function

import androidx.viewbinding.ViewBinding

object NoOpActions {

    @Suppress("UNCHECKED_CAST")
    private val noOpAction: (ViewBinding) -> Unit = {}

    fun <T : ViewBinding> getNoOpAction(): (T) -> Unit = noOpAction as (T) -> Unit
}
