/*
 * A dropdown entry whose toString returns only its name, which default list adapters display.
 */
package com.prilatix.feature.filters

import androidx.annotation.Keep

@Keep
data class DropdownItem(val id: Int?, val name: String) {
    override fun toString(): String = name
}
