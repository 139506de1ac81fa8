/*
 * Holds one API reply: an optional payload plus an error flag, a message and a code.
 */
package com.prilatix.network

import androidx.annotation.Keep

@Keep
data class ApiResponse<T>(
    val data: T?,

    val isError: Boolean,

    val errorMessage: String?,

    val errorCode: Int?
)
