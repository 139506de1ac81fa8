package app.auth;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;

/**
 * An MFA request authorization response
 *
 */
public final class MfaAuthorization implements Serializable
{
    //region Fields

    private MfaAuthorizationResult authorizationResult;
    private String legacyAuthorizationMessage;

    //endregion

    //region Constructors

    /**
     * Constructor, build from a SOAP object
     *
     * @param obj The SOAP object from which the information will be read
     */
    public MfaAuthorization(SoapObject obj) {
        // A null SOAP object is rejected, so every instance has read its fields.
        if (obj == null)
            throw new IllegalArgumentException("Invalid item as MFAAuthorization");

        // The cast relies on this converter giving MfaAuthorizationResult values.
        this.authorizationResult = (MfaAuthorizationResult) KSoapUtil.getEnum(obj, "AuthorizationResult", new ToMfaAuthorizationResult());
        boolean recoveryCodesRegenerated = KSoapUtil.getBoolean(obj, "RecoveryCodesRegenerated");
        this.legacyAuthorizationMessage = KSoapUtil.getString(obj, "LegacyAuthorizationMessage");
    }

    //endregion

    //region Getters

    /**
     * Get the current authorization result
     *
     * @return The current authorization result
     */
    public final MfaAuthorizationResult getAuthorizationResult() {
        return this.authorizationResult;
    }

    /**
     * Get the legacy authorization message
     *
     * @return The legacy authorization message
     */
    public final String getLegacyAuthorizationMessage() {
        return this.legacyAuthorizationMessage;
    }

    //endregion
}
