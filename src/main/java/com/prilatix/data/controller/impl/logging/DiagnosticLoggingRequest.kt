/*
 * Pairs an on/off flag for diagnostic logging with a log expiration time that may be null.
 */
package com.prilatix.data.controller.impl.logging

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DiagnosticLoggingRequest(
    val enabled: Boolean,
    @SerializedName("logexpirationtime") val logExpirationTime: Int?,
)
