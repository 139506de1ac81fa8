/*
 * Loads MFA request info and rewrites its HTML description for display. setCredentials must run
 * before load, because load reads the lateinit jwt. load decodes the token payload, takes its srv
 * claim as the server, fetches from the repository and then adjusts the markup. mapError turns
 * LoginExpiredException into a login-expired outcome and any other exception into a generic
 * failure.
 */
package mfa

import app.result.Outcome
import com.prilatix.mvvm.core.interactor.exception.LoginExpiredException
import app.usecase.ApiResult
import app.usecase.JobCanceller
import app.usecase.UseCaseFailure

class RequestInfoHtmlInteractor(
    private val repository: MfaRepository,
) : JobCanceller<MFARequestInfoDomain>() {
    private lateinit var jwt: String
    private var highlight: Boolean = false

    fun setCredentials(jwt: String, highlight: Boolean) {
        this.jwt = jwt
        this.highlight = highlight
    }

    override fun load(): ApiResult<MFARequestInfoDomain> {
        // An absent srv claim gives an empty server string, which is still passed to the
        // repository.
        val server = JwtUtils.extractServer(JwtUtils.decodePayload(jwt))
        return repository.fetchRequestInfo(server = server, jwt = jwt)
            .apply {
                // Changes the returned object in place before it is wrapped in Success.
                this.description = description
                    .let { html ->
                        // Removes the page margins, indents paragraphs and stretches divs to the full width
                        val centerWrapper =
                            """<body style="margin: 0; padding: 0">$html</body>"""
                        val centerDescription = centerWrapper
                            .replace("<p style=\"font-family:", "<p style=\"margin: 5%; font-family:")
                            .replace("<div style=\"margin: 0;", "<div style=\"width: 100%; margin: 0;")
                        // With highlight on but no height-styled div, the markup stays unchanged;
                        // the colours only apply to divs whose style starts with height.
                        if (highlight && "<div style=\"height" !in centerDescription) {
                            centerDescription
                        } else if (highlight) {
                            // Highlighted descriptions get white text on a black background
                            centerDescription
                                .replace(
                                    "<div style=\"height",
                                    "<div style=\"background-color: black; color: white; height"
                                )
                        } else {
                            centerDescription
                        }
                    }
            }
            .let { ApiResult.Success(it) }
    }

    override suspend fun mapError(e: Exception): ApiResult.Failure {
        return UseCaseFailure.of(
            if (e is LoginExpiredException) Outcome.LoginExpired
            else Outcome.Failure
        )
    }
}
