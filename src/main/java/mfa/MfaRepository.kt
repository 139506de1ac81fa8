/*
 * Fetches request info and authorization outcomes for a server, given a JWT.
 */
package mfa

interface MfaRepository {
    fun fetchRequestInfo(server: String, jwt: String): MFARequestInfoDomain
    fun fetchAuthorization(server: String, jwt: String, approved: Boolean): MFAAuthorizationDomain
}
