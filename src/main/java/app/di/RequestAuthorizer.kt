package app.di

class RequestAuthorizer(private val tokenProvider: TokenProvider) : RequestAuthorizerContract {
    override fun authorize(request: jo.b0_2): jo.b0_2 {
        val token = tokenProvider.getToken()
        // Unlike AuthInterceptor, a null token still yields a header, as "Bearer null".
        return jo.b0_2.a_2(request)
            .d("Authorization", "Bearer $token")
            .b()
    }
}
