/*
 * Call.Factory that gives each request a new CurlCall sharing one client and one authorizer list.
 */
package app.di

class CurlCallFactory(private val client: okhttp3.OkHttpClient, private val authorizers: List<RequestAuthorizerContract>) : okhttp3.Call.Factory {
    override fun newCall(request: okhttp3.Request): okhttp3.Call = CurlCall(client, authorizers, request)
}
