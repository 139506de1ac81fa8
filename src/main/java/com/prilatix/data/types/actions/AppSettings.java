/*
 * Holds the nested app settings of an actions response: a feature-flag string decoded into
 * MobileAppSupportedFeatures, the ticketing provider, a request-feature URL, a logged-in username
 * and two integration flags. Every value is read once in the constructor, and only the username
 * can change afterwards, through its setter.
 */
package com.prilatix.data.types.actions;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

public class AppSettings
{
	private final MobileAppSupportedFeatures supportedFeatures;
	private final TicketingProvider provider;
	private final String requestFeatureURL;
	private final boolean dattoEdrIntegrationFeatureEnabled;
	private final boolean dattoEdrIntegrationEnabled;
	private String psaLoggedInUsername;

	public AppSettings(SoapObject object)
	{
		this.supportedFeatures = new MobileAppSupportedFeatures( KSoapUtil.getString( object, "MobileAppSupportedFeatures" ) );
		// The provider is picked by position in values(), not by its value field. The two agree
		// because values 0 to 3 follow declaration order, so 2 gives PSA. A number outside 0 to 3
		// throws ArrayIndexOutOfBoundsException.
		this.provider = TicketingProvider.values()[KSoapUtil.getInt( object, "TicketingProvider" )];
		this.requestFeatureURL = KSoapUtil.getString( object, "RequestFeatureURL" );
		this.psaLoggedInUsername = KSoapUtil.getString( object, "PSALoggedInUsername" );
		this.dattoEdrIntegrationFeatureEnabled = KSoapUtil.getBoolean( object, "DattoEdrIntegrationFeatureEnabled" );
		this.dattoEdrIntegrationEnabled = KSoapUtil.getBoolean( object, "DattoEdrIntegrationEnabled" );
	}

	public TicketingProvider getProvider()
	{
		return provider;
	}

	public String getPsaLoggedInUsername()
	{
		return psaLoggedInUsername;
	}

	public String getRequestFeatureURL()
	{
		return requestFeatureURL;
	}

	public void setPsaLoggedInUsername( String psaLoggedInUsername )
	{
		this.psaLoggedInUsername = psaLoggedInUsername;
	}

	public MobileAppSupportedFeatures getSupportedFeatures()
	{
		return this.supportedFeatures;
	}

	public boolean isDattoEdrIntegrationEnabled() { return dattoEdrIntegrationEnabled; }

	public boolean isDattoEdrIntegrationFeatureEnabled() { return dattoEdrIntegrationFeatureEnabled; }
}
