/*
 * Holds a width and height pair as a Parcelable, writing both ints and reading them back in the
 * same order.
 */
package com.welnenia.android.domain.model

import android.os.Parcel
import android.os.Parcelable

data class Monitor(
    val width: Int,
    val height: Int
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(width)
        dest.writeInt(height)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<Monitor> {
        /**
         * Reads width then height, matching writeToParcel; swapping either side would transpose
         * the fields.
         */
        override fun createFromParcel(source: Parcel) = Monitor(source.readInt(), source.readInt())

        override fun newArray(size: Int) = arrayOfNulls<Monitor>(size)
    }
}
