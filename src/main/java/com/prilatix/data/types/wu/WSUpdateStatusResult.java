/*
 * Builds a status snapshot from a SOAP item. It reads two ISO dates, the state as a
 * WSUpdateStatus, a nested WUSettings, and one WUUpdate for each child under AvailableUpdates.
 * Each part is read from the element of the same name.
 */
package com.prilatix.data.types.wu;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

public class WSUpdateStatusResult implements Serializable {
	
	private static final long serialVersionUID = -4046102693419345080L;
	
	public Date LastCheckForUpdates;
	public Date LastInstalledUpdates;
	public String StateMessage;
	public WSUpdateStatus State;
	/**
	 * Starts empty, so no AvailableUpdates children leave an empty list.
	 */
	public ArrayList<WUUpdate> AvailableUpdates = new ArrayList<WUUpdate>();
	public WUSettings Settings;
	
	public WSUpdateStatusResult(SoapObject item)	{
		if (item==null) throw new RuntimeException("Invalid item as registered computer");
		
		LastCheckForUpdates = KSoapUtil.getIsoDate(item, "LastCheckForUpdates");
		LastInstalledUpdates = KSoapUtil.getIsoDate(item, "LastInstalledUpdates");
		State = KSoapUtil.getEnum(item, "State", WSUpdateStatus.class);
		// If getSoapObject gives null for a missing Settings element, the WUSettings constructor
		// throws, and the whole result fails to build.
		Settings = new WUSettings(KSoapUtil.getSoapObject(item, "Settings"));

		ArrayList<SoapObject> itemsSoap = KSoapUtil.getSoapProperties(item, "AvailableUpdates");
		for (SoapObject soap : itemsSoap) {
			AvailableUpdates.add(new WUUpdate(soap));
		}
	}
}
