package com.prilatix.mvvm.core.ui.util

/** A screen that handles the back key itself while [isActive] is true (an open editor, say). */
interface Checkable {
    fun isActive(): Boolean
}
