package app.auth;

import app.converters.StringConverter;

/** Reads the server's AuthorizationResult text by the result's name; other text gives null. */
public final class ToMfaAuthorizationResult implements StringConverter<MfaAuthorizationResult> {

    @Override
    public MfaAuthorizationResult convert(String value) {
        for (MfaAuthorizationResult result : MfaAuthorizationResult.values()) {
            if (result.name().equals(value)) {
                return result;
            }
        }
        return null;
    }
}
