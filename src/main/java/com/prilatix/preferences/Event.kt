package com.prilatix.preferences

/**
 * A value handed to observers once: getContentIfNotHandled gives it to the first caller only;
 * content reads it whatever the state.
 */
open class Event<out T>(val content: T) {
    var hasBeenHandled = false
        private set

    fun getContentIfNotHandled(): T? {
        if (hasBeenHandled) return null
        hasBeenHandled = true
        return content
    }
}
