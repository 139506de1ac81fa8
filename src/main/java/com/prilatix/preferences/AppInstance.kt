package com.prilatix.preferences

/**
 * One account instance as a row of the instance list shows it: its id, server name, the user
 * signed in there and whether that sign-in has expired.
 */
data class AppInstance(
    val id: String,
    val instanceName: String,
    val username: String,
    val isLoginExpired: Boolean
)
