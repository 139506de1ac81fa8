/*
 * Step that CurlCall applies to each request in turn, returning the request to send.
 */
package app.di

interface RequestAuthorizerContract {
    fun authorize(request: okhttp3.Request): okhttp3.Request
}
