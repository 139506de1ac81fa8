/*
 * Turns one SOAP response into flags, notification text, key-value lists and nested settings,
 * which callers then read through getters. The constructor is the only place fields are filled
 * from the response. Afterwards, setters can overwrite notification, licence, chat, review and
 * feature fields. App settings, teams, navigation items, MFA requests and badge alerts have
 * getters only. AppSettings, EnabledNavigationItems, AvailableTeams and CurrentTeam are parsed
 * only when their key is present; otherwise they stay null, so readers must null-check them.
 * AppSettings does its own nested parsing into MobileAppSupportedFeatures and a TicketingProvider.
 */
package com.prilatix.data.types.actions;

import android.util.Log;

import com.prilatix.data.types.KSoapUtil;
import com.prilatix.data.types.KeyValuePairList;
import com.prilatix.data.types.notification.NotificationPriority;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;
import java.util.ArrayList;

public class Actions implements Serializable
{
	private static final long serialVersionUID = -4387900894776682637L;

	private boolean showNotification;
	private String notificationTitle;
	private String notificationMessage;
	private NotificationPriority notificationPriority;
	private boolean showNotificationLink;
	private String notificationLinkTitle;
	private String notificationLinkUrl;
	private boolean checkServerLicence;
	private boolean serverLicenseFailureWarningOnly;
	private boolean enableFipsCompliance;
	private boolean enableChat;
	private boolean canPromptForReview;
	private boolean enableReferral;
	/**
	 * Stays null when the PendingMFARequests lookup returns null, so an absent block is not turned
	 * into an empty array.
	 */
	private String[] pendingMFARequests;
	private KeyValuePairList chatSettings;
	private KeyValuePairList pendingBadgeAlerts;
	private AppSettings appSettings;
	private ServerSupportedFeatures serverSupportedFeatures;
	private ArrayList<String> enabledNavigationItems;
	private ArrayList<Team> availableTeams;
	/**
	 * Boxed so a missing CurrentTeam reads as null, kept apart from a real team number such as 0.
	 */
	private Integer currentTeam;

	/**
	 * Reads every field straight from the response in one pass. Optional blocks are guarded by
	 * hasProperty so that a missing key leaves the field null instead of failing.
	 */
	public Actions(SoapObject response)
	{
		Log.d( "EnabledFeatures", "Actions response = " + response );
		// The null check runs after the log call, so a null response is still logged (string
		// concatenation prints "null") before the RuntimeException is thrown.
		if( response == null )
			throw new RuntimeException( "Invalid item as actions" );

		this.showNotification = KSoapUtil.getBoolean( response, "ShowNotification" );
		this.notificationTitle = KSoapUtil.getString( response, "NotificationTitle" );
		this.notificationMessage = KSoapUtil.getString( response, "NotificationMessage" );
		this.notificationPriority = KSoapUtil.getEnum( response, "NotificationPriority", NotificationPriority.class );

		this.showNotificationLink = KSoapUtil.getBoolean( response, "ShowNotificationLink" );
		this.notificationLinkTitle = KSoapUtil.getString( response, "NotificationLinkTitle" );
		this.notificationLinkUrl = KSoapUtil.getString( response, "NotificationLinkUrl" );

		this.checkServerLicence = KSoapUtil.getBoolean( response, "CheckServerLicence" );
		this.serverLicenseFailureWarningOnly = KSoapUtil.getBoolean( response, "ServerLicenseFailureWarningOnly" );

		this.enableFipsCompliance = KSoapUtil.getBoolean( response, "EnableFipsCompliance" );
		this.enableChat = KSoapUtil.getBoolean( response, "EnableChat" );
		this.canPromptForReview = KSoapUtil.getBoolean( response, "CanPromptForReview" );
		this.enableReferral = KSoapUtil.getBoolean( response, "EnableReferral" );

		// PendingMFARequests is a nested object whose properties become the string array. The
		// guard keeps the field null rather than calling the converter with null.
		SoapObject requests = KSoapUtil.getSoapObject( response, "PendingMFARequests" );
		if( requests != null )
		{
			this.pendingMFARequests = KSoapUtil.getPropertiesAsStringArray( requests );
		}

		// chatSettings and pendingBadgeAlerts always receive a new KeyValuePairList, unlike the
		// optional parts below. Their getters therefore return an object even when the keys are
		// absent, unless setChatSettings later replaces it with null.
		ArrayList<SoapObject> chatSettingsObject = KSoapUtil.getSoapProperties( response, "ChatSettings" );
		this.chatSettings = new KeyValuePairList( chatSettingsObject );

		ArrayList<SoapObject> pendingBadgeAlertsObject = KSoapUtil.getSoapProperties( response, "PendingBadgeAlerts" );
		this.pendingBadgeAlerts = new KeyValuePairList( pendingBadgeAlertsObject );

		// AppSettings is built only when the key exists; without it appSettings stays null.
		if( response.hasProperty( "AppSettings" ) )
		{
			this.appSettings = new AppSettings( KSoapUtil.getSoapObject( response, "AppSettings" ) );
		}

		// Constructed unconditionally from the string, so it is ServerSupportedFeatures that
		// decides how an absent value is read.
		this.serverSupportedFeatures = new ServerSupportedFeatures( KSoapUtil.getString( response, "ServerSupportedFeatures" ) );

		if( response.hasProperty( "EnabledNavigationItems" ) )
		{
			this.enabledNavigationItems = KSoapUtil.getSoapPrimitivesProperties( response, "EnabledNavigationItems" );
		}

		// A missing key leaves availableTeams null. A present key creates the list first and then
		// fills it in response order, so an empty team block gives an empty list, not null.
		if( response.hasProperty( "AvailableTeams" ) )
		{
			this.availableTeams = new ArrayList<>();
			ArrayList<SoapObject> availableTeams = KSoapUtil.getSoapProperties( response, "AvailableTeams" );
			for( SoapObject teamObject : availableTeams )
			{
				// Each entry is handed to the Kotlin companion parser one at a time; an exception
				// there aborts the whole constructor.
				this.availableTeams.add( Team.Companion.parse( teamObject ) );
			}
		}

		// CurrentTeam is read only when present; otherwise the Integer stays null.
		if( response.hasProperty( "CurrentTeam" ) )
		{
			this.currentTeam = KSoapUtil.getInteger( response, "CurrentTeam" );
		}
	}

	/**
	 * Null when the response had no AppSettings key.
	 */
	public AppSettings getAppSettings()
	{
		return appSettings;
	}

	/**
	 * Null when AvailableTeams was absent. This returns the internal list itself, so a caller's
	 * changes show up in this object.
	 */
	public ArrayList<Team> getAvailableTeams()
	{
		return availableTeams;
	}

	public KeyValuePairList getChatSettings()
	{
		return chatSettings;
	}

	/**
	 * Null when CurrentTeam was absent from the response.
	 */
	public Integer getCurrentTeam()
	{
		return currentTeam;
	}

	/**
	 * Null when EnabledNavigationItems was absent; this returns the list held by this object.
	 */
	public ArrayList<String> getEnabledNavigationItems()
	{
		return enabledNavigationItems;
	}

	public String getNotificationLinkTitle()
	{
		return notificationLinkTitle;
	}

	public String getNotificationLinkUrl()
	{
		return notificationLinkUrl;
	}

	public String getNotificationMessage()
	{
		return notificationMessage;
	}

	public NotificationPriority getNotificationPriority()
	{
		return notificationPriority;
	}

	public String getNotificationTitle()
	{
		return notificationTitle;
	}

	public KeyValuePairList getPendingBadgeAlerts()
	{
		return pendingBadgeAlerts;
	}

	/**
	 * Null when no PendingMFARequests object came back; this returns the array itself.
	 */
	public String[] getPendingMFARequests()
	{
		return pendingMFARequests;
	}

	public ServerSupportedFeatures getServerSupportedFeatures()
	{
		return serverSupportedFeatures;
	}

	public boolean isCanPromptForReview()
	{
		return canPromptForReview;
	}

	public boolean isCheckServerLicence()
	{
		return checkServerLicence;
	}

	public boolean isEnableChat()
	{
		return enableChat;
	}

	public boolean isEnableFipsCompliance()
	{
		return enableFipsCompliance;
	}

	public boolean isEnableReferral()
	{
		return enableReferral;
	}

	public boolean isServerLicenseFailureWarningOnly()
	{
		return serverLicenseFailureWarningOnly;
	}

	public boolean isShowNotification()
	{
		return showNotification;
	}

	public boolean isShowNotificationLink()
	{
		return showNotificationLink;
	}

	public void setCanPromptForReview( boolean canPromptForReview )
	{
		this.canPromptForReview = canPromptForReview;
	}

	public void setChatSettings( KeyValuePairList chatSettings )
	{
		this.chatSettings = chatSettings;
	}

	public void setCheckServerLicence( boolean checkServerLicence )
	{
		this.checkServerLicence = checkServerLicence;
	}

	public void setEnableChat( boolean enableChat )
	{
		this.enableChat = enableChat;
	}

	public void setNotificationLinkTitle( String notificationLinkTitle )
	{
		this.notificationLinkTitle = notificationLinkTitle;
	}

	public void setNotificationLinkUrl( String notificationLinkUrl )
	{
		this.notificationLinkUrl = notificationLinkUrl;
	}

	public void setNotificationMessage( String notificationMessage )
	{
		this.notificationMessage = notificationMessage;
	}

	public void setNotificationPriority( NotificationPriority notificationPriority )
	{
		this.notificationPriority = notificationPriority;
	}

	public void setNotificationTitle( String notificationTitle )
	{
		this.notificationTitle = notificationTitle;
	}

	public void setServerLicenseFailureWarningOnly( boolean serverLicenseFailureWarningOnly )
	{
		this.serverLicenseFailureWarningOnly = serverLicenseFailureWarningOnly;
	}

	public void setServerSupportedFeatures( ServerSupportedFeatures serverSupportedFeatures )
	{
		this.serverSupportedFeatures = serverSupportedFeatures;
	}

	public void setShowNotification( boolean showNotification )
	{
		this.showNotification = showNotification;
	}

	public void setShowNotificationLink( boolean showNotificationLink )
	{
		this.showNotificationLink = showNotificationLink;
	}
}
