package app.auth;

/**
 * The result values for an MFA request evaluation
 *
 */
public enum MfaAuthorizationResult
{
    /**
     * Declaration order sets the ordinal values, so reordering changes ordinal().
     */
    PENDING_AUTHORIZATION,
    APPROVED,
    DENIED,
    EXPIRED,
    REQUEST_REMOVED_BY_RANDOM_REVOCATION
}
