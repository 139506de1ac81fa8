/*
 * Holds one computer as reported by a SOAP service, built either from a ksoap2 SoapObject or from
 * a Parcel. writeToParcel and the Parcel constructor must keep the same field order, because
 * Parcel reads are positional. The parsed features object is not written itself; the raw Features
 * JSON is carried instead and parsed again on read.
 */
package com.prilatix.data.types;

import android.os.Parcel;
import android.os.Parcelable;

import com.prilatix.data.types.computer.ComputerSupportedFeatures;
import com.prilatix.helper.FeatureParser;

import java.io.Serializable;

public class RegisteredComputer implements Parcelable, Serializable {

	public String identifier = "";
	public String name = "";
	public String description = "";
	public String upTime = "";
	public String group = "Default";
	public boolean online = false;
	public boolean maintenance = false;
	public int type = 1;
	public String ipAddress = "";
	public boolean readOnly = true;
	public int nCritical = 0;
	public int nElevated = 0;
	public int nNormal = 0;
	public int nLow = 0;
	private String featuresJson;
	public ComputerSupportedFeatures features;

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append(name).append("\n");
		sb.append(description).append("\n");
		// The third line is the uptime when online, otherwise "Offline".
		sb.append(online ? upTime : "Offline");
		return sb.toString();
	}

	public RegisteredComputer(org.ksoap2.serialization.SoapObject e) {
		// A null element is rejected with a RuntimeException before any field is read.
		if (e == null)
			throw new RuntimeException("Invalid item as registered computer");

		identifier = KSoapUtil.getString(e, "Identifier");
		name = KSoapUtil.getString(e, "Name");
		description = KSoapUtil.getString(e, "Description");
		upTime = KSoapUtil.getString(e, "UpTime");
		online = KSoapUtil.getBoolean(e, "IsOnline");
		maintenance = KSoapUtil.getBoolean(e, "Maintenance");
		group = KSoapUtil.getString(e, "Group", "Default");
		// An empty Group is normalized to "Default", matching the field's initial value.
		if (group.equals(""))
			group = "Default";
		// A missing ComputerType gives 0 here, while the field's initializer is 1.
		type = KSoapUtil.getInt(e, "ComputerType", 0);
		ipAddress = KSoapUtil.getString(e, "IPAddress");
		readOnly = KSoapUtil.getBoolean(e, "IsReadOnly");
		featuresJson = KSoapUtil.getString(e, "Features");
		// features is parsed only when Features is non-null; otherwise it stays null.
		if (featuresJson != null)
			features = FeatureParser.parseFeatures(featuresJson);

		nCritical = KSoapUtil.getInt(e, "NCritical", 0);
		nElevated = KSoapUtil.getInt(e, "NElevated", 0);
		nNormal = KSoapUtil.getInt(e, "NNormal", 0);
		nLow = KSoapUtil.getInt(e, "NLow", 0);
	}

	// Used by the parcel creator
	RegisteredComputer(Parcel p, byte unused) {
		// The byte argument is ignored; this package-visible constructor gives the creator access
		// to the private Parcel constructor.
		this(p);
	}

	private RegisteredComputer(Parcel p) {
		identifier = p.readString();
		name = p.readString();
		description = p.readString();
		upTime = p.readString();
		group = p.readString();
		// Booleans travel as bytes 1 and 0; any other byte reads as false.
		online = p.readByte() == 1;
		maintenance = p.readByte() == 1;
		type = p.readInt();
		ipAddress = p.readString();
		readOnly = p.readByte() == 1;
		nCritical = p.readInt();
		nElevated = p.readInt();
		nNormal = p.readInt();
		nLow = p.readInt();
		featuresJson = p.readString();
		if (featuresJson != null)
			features = FeatureParser.parseFeatures(featuresJson);
	}

	public static final Parcelable.Creator<?> CREATOR = new RegisteredComputerCreator();

	@Override
	public int describeContents() {
		// Returns 0 because the parcel holds no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeString(identifier);
		parcel.writeString(name);
		parcel.writeString(description);
		parcel.writeString(upTime);
		parcel.writeString(group);
		parcel.writeByte((byte) (online ? 1 : 0));
		parcel.writeByte((byte) (maintenance ? 1 : 0));
		parcel.writeInt(type);
		parcel.writeString(ipAddress);
		parcel.writeByte((byte) (readOnly ? 1 : 0));
		parcel.writeInt(nCritical);
		parcel.writeInt(nElevated);
		parcel.writeInt(nNormal);
		parcel.writeInt(nLow);
		parcel.writeString(featuresJson);
	}
};
