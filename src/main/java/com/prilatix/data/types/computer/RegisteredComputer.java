/*
 * Represents one managed computer built from a SOAP response, and lets Android pass it between
 * components as a Parcelable. The SOAP constructor reads each field by name, defaults an empty
 * group to Default, flattens the assigned user to a string and keeps the raw feature text. It then
 * parses that text into a feature object, choosing the parser by computer type. Parcelling writes
 * the raw feature text instead of the parsed object; the Parcel constructor reads fields in the
 * same order and reruns the same parsing, so both paths derive features and clickability the same
 * way.
 */
package com.prilatix.data.types.computer;

import android.os.Parcel;
import android.os.Parcelable;

import com.prilatix.helper.FeatureParser;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;

public class RegisteredComputer implements Serializable, Parcelable {
    private static final long serialVersionUID = 7089831853709403339L;

    public String assignedUser;
    public String ComputerID;
    public int ComputerType;
    public String Description;
    public ComputerSupportedFeatures features;
    public String Group;
    public String Identifier;
    public String IPAddress;
    public boolean IsOnline;
    public boolean isReadOnly;
    public String Name;
    public int NCritical;
    public int NElevated;
    public int NLow;
    public int NNormal;
    public int subType;
    public String UpTime;
    /**
     * Defaults to true and is cleared only when the parsed features report OverQuota.
     */
    public boolean isClickable = true;
    public boolean Maintenance;

    /**
     * Raw Features text, kept so the parsed features can be rebuilt after parcelling; it is the
     * last value written and read.
     */
    private final String unparsedFeatures;

    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // Builds three lines: name, description, then the uptime when online or the word Offline
        // otherwise.
        return Name + "\n" + Description + "\n" + (IsOnline ? UpTime : "Offline");
    }

    /**
     * The field order here is the wire format, so the Parcel constructor must read the same
     * sequence; booleans go out as a byte of 1 or 0.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.Identifier);
        parcel.writeString(this.Name);
        parcel.writeString(this.Description);
        parcel.writeString(this.UpTime);
        parcel.writeString(this.Group);
        parcel.writeByte(this.IsOnline ? (byte) 1 : 0);
        parcel.writeByte(this.Maintenance ? (byte) 1 : 0);
        parcel.writeInt(this.ComputerType);
        parcel.writeInt(this.subType);
        parcel.writeString(this.IPAddress);
        parcel.writeByte(this.isReadOnly ? (byte) 1 : 0);
        parcel.writeInt(this.NCritical);
        parcel.writeInt(this.NElevated);
        parcel.writeInt(this.NNormal);
        parcel.writeInt(this.NLow);
        parcel.writeString(this.assignedUser);
        parcel.writeString(this.unparsedFeatures);
    }

    /**
     * Throws on a null object instead of building an empty computer.
     */
    public RegisteredComputer(SoapObject soapObject) {
        if (soapObject == null) {
            throw new RuntimeException("Invalid item as registered computer");
        }

        Identifier = KSoapUtil.getString(soapObject, "Identifier");
        ComputerID = KSoapUtil.getString(soapObject, "ComputerID");
        Name = KSoapUtil.getString(soapObject, "Name");
        Description = KSoapUtil.getString(soapObject, "Description");
        UpTime = KSoapUtil.getString(soapObject, "UpTime");
        IsOnline = KSoapUtil.getBoolean(soapObject, "IsOnline");
        Maintenance = KSoapUtil.getBoolean(soapObject, "Maintenance");
        // Falls back to Default when the property is absent, and the check below also maps an
        // empty value to Default.
        Group = KSoapUtil.getString(soapObject, "Group", "Default");
        if (Group.isEmpty()) {
            Group = "Default";
        }
        ComputerType = KSoapUtil.getInt(soapObject, "ComputerType");
        subType = KSoapUtil.getInt(soapObject, "SubType");
        IPAddress = KSoapUtil.getString(soapObject, "IPAddress");
        isReadOnly = KSoapUtil.getBoolean(soapObject, "IsReadOnly");

        // AssignedUser is a nested object; when it is absent, assignedUser stays null.
        SoapObject soapObject2 = KSoapUtil.getSoapObject(soapObject, "AssignedUser");
        if (soapObject2 != null) {
            assignedUser = EndUserAccountKt.parseToString(soapObject2);
        }

        unparsedFeatures = KSoapUtil.getString(soapObject, "Features");
        // Type 6 uses its own feature parser and every other type uses the general one; the Parcel
        // constructor repeats this choice.
        if (ComputerType == 6) {
            features = FeatureParser.parseType6Features(unparsedFeatures);
        } else {
            features = FeatureParser.parseFeatures(unparsedFeatures);
        }

        if (features.OverQuota) {
            isClickable = false;
        }

        NCritical = KSoapUtil.getInt(soapObject, "NCritical");
        NElevated = KSoapUtil.getInt(soapObject, "NElevated");
        NNormal = KSoapUtil.getInt(soapObject, "NNormal");
        NLow = KSoapUtil.getInt(soapObject, "NLow");
    }

    private RegisteredComputer(Parcel parcel) {
        this.Identifier = parcel.readString();
        this.Name = parcel.readString();
        this.Description = parcel.readString();
        this.UpTime = parcel.readString();
        this.Group = parcel.readString();
        // Any byte other than 1 reads as false, matching the 1 or 0 that writeToParcel writes.
        this.IsOnline = parcel.readByte() == 1;
        this.Maintenance = parcel.readByte() == 1;
        this.ComputerType = parcel.readInt();
        this.subType = parcel.readInt();
        this.IPAddress = parcel.readString();
        this.isReadOnly = parcel.readByte() == 1;
        this.NCritical = parcel.readInt();
        this.NElevated = parcel.readInt();
        this.NNormal = parcel.readInt();
        this.NLow = parcel.readInt();
        this.assignedUser = parcel.readString();
        this.unparsedFeatures = parcel.readString();

        if (ComputerType == 6) {
            features = FeatureParser.parseType6Features(unparsedFeatures);
        } else {
            features = FeatureParser.parseFeatures(unparsedFeatures);
        }

        if (features.OverQuota) {
            isClickable = false;
        }
    }

    public static final Parcelable.Creator<RegisteredComputer> CREATOR = new Parcelable.Creator() {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            return new RegisteredComputer(parcel);
        }

        @Override
        public final Object[] newArray(int i) {
            return new RegisteredComputer[i];
        }
    };
}
