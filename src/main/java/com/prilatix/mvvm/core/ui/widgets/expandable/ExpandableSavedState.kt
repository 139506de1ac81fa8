/*
 * Carries an expandable list's expanded flag through view state save and restore, on top of the
 * parent view state. writeToParcel writes the flag as an int after the parent's data, and the
 * Parcel constructor reads it back in that same order.
 */
package com.prilatix.mvvm.core.ui.widgets.expandable

import android.os.Parcel
import android.os.Parcelable
import android.view.View

internal class ExpandableSavedState : View.BaseSavedState {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ExpandableSavedState> =
            object : Parcelable.Creator<ExpandableSavedState> {
                override fun createFromParcel(parcel: Parcel): ExpandableSavedState {
                    return ExpandableSavedState(parcel)
                }

                override fun newArray(size: Int): Array<ExpandableSavedState?> {
                    return arrayOfNulls(size)
                }
            }
    }

    var isExpanded: Boolean = true

    constructor(parcelable: Parcelable?) : super(parcelable)

    override fun writeToParcel(out: Parcel, flags: Int) {
        super.writeToParcel(out, flags)
        out.writeInt(if (isExpanded) 1 else 0)
    }

    constructor(parcel: Parcel) : super(parcel) {
        // Any value other than 1 reads back as collapsed.
        isExpanded = parcel.readInt() == 1
    }
}
