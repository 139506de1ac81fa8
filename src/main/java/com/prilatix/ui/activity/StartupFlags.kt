package com.prilatix.ui.activity

/** Flags of the app's start that the main screen reads. */
object StartupFlags {
    /** Set while the start must not ask for the notification permission. */
    @JvmStatic
    var permissionPromptSuppressed = false

    @JvmStatic
    fun isPermissionPromptSuppressed(): Boolean = permissionPromptSuppressed
}
