/*
 * Returns a copy of each request with a Bearer Authorization header from TokenProvider; unlike
 * AuthInterceptor, it does not check the token before adding it.
 */
package app.di

class RequestAuthorizer(private val tokenProvider: TokenProvider) : RequestAuthorizerContract {
    override fun authorize(request: okhttp3.Request): okhttp3.Request {
        val token = tokenProvider.getToken()
        return request.newBuilder()
            .header("Authorization", "Bearer $token")
            .build()
    }
}
