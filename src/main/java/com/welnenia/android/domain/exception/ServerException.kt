/*
 * Exception subclass with no message and no cause.
 */
package com.welnenia.android.domain.exception

class ServerException : Exception()
