/*
 * Holds one push notification's fields and writes them to, and rebuilds them from, an Android
 * Parcel. writeToParcel and CREATOR must use the same field order: id flag and id, instance name,
 * message, level name, team count, then each team id.
 */
package com.prilatix

import android.os.Parcel
import android.os.Parcelable

data class FirebaseNotification(
    val id: Int?,
    val instanceName: String?,
    val message: String?,
    val level: NotificationLevel,
    val teamIds: List<Int>,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // A leading flag tells whether an id follows
        if (id == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(id)
        }
        writeString(instanceName)
        writeString(message)
        writeString(level.name)
        writeInt(teamIds.size)
        teamIds.forEach { writeInt(it) }
    }

    companion object CREATOR : Parcelable.Creator<FirebaseNotification> {
        override fun createFromParcel(parcel: Parcel): FirebaseNotification? {
            // Reads the flag written first: 0 means no id follows, so a null id comes back as
            // null.
            val id = if (parcel.readInt() == 0) null else parcel.readInt()
            val name = parcel.readString()
            val message = parcel.readString()
            // The level is stored by enum name, so the read string must match a NotificationLevel
            // constant or valueOf throws.
            val level = NotificationLevel.valueOf(parcel.readString()!!)
            val size = parcel.readInt()
            val teamIds = List(size) { parcel.readInt() }
            return FirebaseNotification(id, name, message, level, teamIds)
        }

        override fun newArray(size: Int): Array<FirebaseNotification?> = arrayOfNulls(size)
    }
}
