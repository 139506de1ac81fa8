/*
 * Models one custom field value tied to an item. Gson reads it from JSON through the serialized
 * names, and Android passes it between components as a Parcelable. writeToParcel and the nested
 * creator must use the same field order. The two computed properties turn the stored integer codes
 * into enum entries by position.
 */
package com.prilatix.data.controller.impl.customfields

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.prilatix.data.types.customfields.FieldType
import com.prilatix.data.types.customfields.FieldValueStrategy
import java.io.Serializable

@Keep
data class CustomField(
  @SerializedName("customFieldItemId") val itemId: Int,
  @SerializedName("customFieldId") val id: Int,
  @SerializedName("customFieldName") val name: String,
  @SerializedName("customFieldValue") val value: String? = null,
  @SerializedName("customFieldDefaultValue") val defaultValue: String? = null,
  @SerializedName("customFieldItemValueStrategy") val valueStrategy: Int,
  @SerializedName("variableType") val variableType: Int,
  @SerializedName("lastModifiedDate") val lastModifiedDate: String,
) : Parcelable, Serializable {

  override fun describeContents() = 0

  /**
   * Writes fields in constructor order, and ParcelCreator reads them back in exactly this
   * sequence, so reordering either side misassigns the values.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeInt(itemId)
    parcel.writeInt(id)
    parcel.writeString(name)
    parcel.writeString(value)
    parcel.writeString(defaultValue)
    parcel.writeInt(valueStrategy)
    parcel.writeInt(variableType)
    parcel.writeString(lastModifiedDate)
  }

  class ParcelCreator : Parcelable.Creator<CustomField> {
    /**
     * The non-null asserts on name and lastModifiedDate throw if the parcel holds null in those
     * slots.
     */
    override fun createFromParcel(parcel: Parcel) = CustomField(
      parcel.readInt(),
      parcel.readInt(),
      parcel.readString()!!,
      parcel.readString(),
      parcel.readString(),
      parcel.readInt(),
      parcel.readInt(),
      parcel.readString()!!
    )

    override fun newArray(size: Int) = arrayOfNulls<CustomField>(size)
  }

  /**
   * Looks up by ordinal, so a variableType outside FieldType's entries throws
   * IndexOutOfBoundsException instead of returning a fallback.
   */
  val fieldType
    get() = FieldType.entries[variableType]

  /**
   * Same ordinal lookup as fieldType, so the stored valueStrategy must match FieldValueStrategy's
   * declaration order.
   */
  val fieldValueStrategy
    get() = FieldValueStrategy.entries[valueStrategy]

  companion object {
    const val CONTEXT_TYPE_SYSTEM = 16

    @JvmField
    val CREATOR: Parcelable.Creator<CustomField> = ParcelCreator()
  }
}
