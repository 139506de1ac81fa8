/*
 * Carries an authorization result and legacy message returned by the repository.
 */
package mfa

import app.auth.MfaAuthorizationResult

data class MFAAuthorizationDomain(
    val authResult: MfaAuthorizationResult,
    val legacyMessage: String,
)
