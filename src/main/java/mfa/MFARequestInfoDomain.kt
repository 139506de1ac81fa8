/*
 * Holds request details; description is a var so interactors can rewrite its HTML.
 */
package mfa

data class MFARequestInfoDomain(
    var description: String,
    val showLocation: Boolean,
    val isApproved: Boolean?,
    val isLegacyRequest: Boolean,
    val latitude: Float,
    val longitude: Float
)
