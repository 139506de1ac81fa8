/*
 * OkHttp interceptor that adds a Bearer Authorization header from TokenProvider to each request,
 * or logs and sends the request without it when the token is null or blank.
 */
package app.di

import android.util.Log

class AuthInterceptor(private val tokenProvider: TokenProvider) : okhttp3.Interceptor {
    override fun intercept(chain: okhttp3.Interceptor.Chain): okhttp3.Response {
        val token = tokenProvider.getToken()
        val request = chain.request()
        val requestBuilder = request.newBuilder()

        if (!token.isNullOrBlank()) {
            // header replaces any Authorization value already on the request instead of adding a
            // second one.
            requestBuilder.header("Authorization", "Bearer $token")
        } else {
            Log.d("AuthInterceptor", "No token found for ${request.url}, proceeding without auth.")
        }

        return chain.proceed(requestBuilder.build())
    }
}
