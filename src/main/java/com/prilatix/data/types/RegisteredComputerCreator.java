package com.prilatix.data.types;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The parcel creator of RegisteredComputer: reads one entry back from a Parcel.
 */
final class RegisteredComputerCreator implements Parcelable.Creator<RegisteredComputer> {

    @Override
    public RegisteredComputer createFromParcel(Parcel source) {
        return new RegisteredComputer(source, (byte) 0);
    }

    @Override
    public RegisteredComputer[] newArray(int size) {
        return new RegisteredComputer[size];
    }
}
