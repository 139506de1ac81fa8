/*
 * Exception subclass with an empty message and no cause.
 */
package com.welnenia.android.domain.exception

class NotFoundException : Exception("")
