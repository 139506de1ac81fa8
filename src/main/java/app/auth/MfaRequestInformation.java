package app.auth;

import com.prilatix.data.types.KSoapUtil;
import com.prilatix.data.types.Location;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;

/**
 * Definition of an MFA request's details
 *
 */
public final class MfaRequestInformation implements Serializable
{
    //region Fields

    private String description;
    private Location location;
    private boolean showLocation;
    /**
     * Three states: null means unknown, which is different from false (denied).
     */
    private Boolean approved;
    private boolean legacyRequest;

    //endregion

    //region Constructors

    /**
     * Constructor, build from a SOAP object
     *
     * @param obj The SOAP object from which the information will be read
     */
    public MfaRequestInformation(SoapObject obj)
    {
        // A null SOAP object is rejected, so every instance has read its fields.
        if (obj == null)
            throw new IllegalArgumentException("Invalid item as MFARequestInformation");

        this.description = KSoapUtil.getString(obj, "Description");
        // This flag is read apart from LocationData; it can be true while location stays null.
        this.showLocation = KSoapUtil.getBoolean(obj, "ShowLocation");
        KSoapUtil.getDate(obj, "RequestDate");
        String requestingComputerOrDevice = KSoapUtil.getString(obj, "RequestingComputerOrDevice");
        String requestingApp = KSoapUtil.getString(obj, "RequestingApp");
        String requestingAction = KSoapUtil.getString(obj, "RequestingAction");
        String requestingIPAddress = KSoapUtil.getString(obj, "RequestingIPAddress");
        // The nullable read keeps "unknown" apart from false.
        this.approved = KSoapUtil.getBooleanOrNull(obj, "Approved");
        String approvedByProviderType = KSoapUtil.getString(obj, "ApprovedByProviderType");
        KSoapUtil.getDate(obj, "ApprovedOn");
        this.legacyRequest = KSoapUtil.getBoolean(obj, "LegacyRequest");

        // location is set only when LocationData is present, so callers must handle null even when
        // showLocation is true.
        SoapObject locationData = KSoapUtil.getSoapObject(obj, "LocationData");
        if (locationData != null) {
            this.location = new Location(locationData);
        }
    }

    //endregion

    //region Getters

    /**
     * Get the request description
     *
     * @return The request description
     */
    public final String getDescription()
    {
        return this.description;
    }

    /**
     * The location of the request
     *
     * @return The location of the request
     */
    public final Location getLocation()
    {
        return this.location;
    }

    /**
     * Whether or not the request has been approved, or null if unknown
     *
     * @return Whether or not the request has been approved
     */
    public final Boolean getApproved() {
        return this.approved;
    }

    /**
     * Whether or not this request is a legacy request
     *
     * @return Whether or not this request is a legacy request
     */
    public final boolean isLegacyRequest() {
        return this.legacyRequest;
    }

    /**
     * Whether or not the location should be shown to the user
     *
     * @return Whether or not the location should be shown to the user
     */
    public final boolean isShowLocation()
    {
        return this.showLocation;
    }

    //endregion
}
