package com.welnenia.android.domain.exception

/**
 * Why a remote-desktop request failed: the server's error (its message and code, as
 * ErrorMessages maps them), an exception on the way, or a protocol this client does not speak.
 */
sealed class Failure {
    class Error(val message: String, val code: Int) : Failure()

    class Unknown(val exception: Throwable) : Failure()

    object UnsupportedProtocol : Failure()
}
