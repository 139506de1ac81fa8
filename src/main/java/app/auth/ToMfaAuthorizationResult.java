package app.auth;

import app.converters.StringConverter;

/**
 * Maps the server's AuthorizationResult names (such as "PendingAuthorization") to
 * MfaAuthorizationResult, ignoring case and underscores. Any other string gives null.
 */
public class ToMfaAuthorizationResult implements StringConverter<MfaAuthorizationResult> {

    @Override
    public MfaAuthorizationResult convert(String value) {
        for (MfaAuthorizationResult result : MfaAuthorizationResult.values()) {
            if (result.name().replace("_", "").equalsIgnoreCase(value)) {
                return result;
            }
        }
        return null;
    }
}
