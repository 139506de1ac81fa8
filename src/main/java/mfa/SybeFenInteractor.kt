/*
 * Sends an approve or deny decision for an MFA request and checks that the returned result matches
 * it. setCredentials must run before load, and the server comes from the token's srv claim.
 */
package mfa

import app.auth.MfaAuthorizationResult
import app.result.Outcome
import app.result.TerminalOutcome
import com.prilatix.mvvm.core.interactor.exception.ProcessSybeFenException
import app.usecase.ApiResult
import app.usecase.JobCanceller
import app.usecase.UseCaseFailure

class SybeFenInteractor(
    private val repository: MfaRepository
) : JobCanceller<MFAAuthorizationDomain>() {
    private lateinit var jwt: String
    private var approved = false

    fun setCredentials(jwt: String, approved: Boolean) {
        this.jwt = jwt
        this.approved = approved
    }

    override fun load(): ApiResult<MFAAuthorizationDomain> {
        val server = JwtUtils.extractServer(JwtUtils.decodePayload(jwt))
        val response = repository.fetchAuthorization(server = server, jwt = jwt, approved = approved)

        // Success only when the result matches the choice; approving and getting DENIED, for
        // example, is a failure.
        return if (
            (approved && response.authResult == MfaAuthorizationResult.APPROVED)
            || (!approved && response.authResult == MfaAuthorizationResult.DENIED)
        ) {
            ApiResult.Success(response)
        } else when (response.authResult) {
            // Any other mismatched result, such as APPROVED after a deny, becomes Aborted.
            MfaAuthorizationResult.REQUEST_REMOVED_BY_RANDOM_REVOCATION ->
                UseCaseFailure.of(TerminalOutcome.Revoked)

            else ->
                UseCaseFailure.of(TerminalOutcome.Aborted)
        }
    }

    /**
     * ProcessSybeFenException maps to Interrupted; every other exception maps to a plain failure.
     */
    override suspend fun mapError(e: Exception): ApiResult.Failure {
        return UseCaseFailure.of(when(e) {
            is ProcessSybeFenException -> TerminalOutcome.Interrupted
            else -> Outcome.Failure
        })
    }
}
