package com.prilatix.data.controller.impl.logging

import androidx.annotation.Keep
import mf.b_2

@Keep
data class DiagnosticLoggingRequest(
    val enabled: Boolean,
    @b_2("logexpirationtime") val logExpirationTime: Int?,
)
