/*
 * Holds a custom field definition as Gson reads it from JSON. Its conversion method turns the
 * definition into a CustomField that is not tied to any saved item.
 */
package com.prilatix.data.controller.impl.customfields

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.prilatix.data.types.customfields.FieldValueStrategy

@Keep
data class CustomFieldTemplate(
  @SerializedName("id") val id: Int,
  @SerializedName("displayName") val displayName: String,
  @SerializedName("description") val description: String?,
  @SerializedName("isReadonly") val isReadonly: Boolean,
  @SerializedName("expires") val expires: Boolean,
  @SerializedName("expiresAfter") val expiresAfter: String?,
  @SerializedName("contexts") val contexts: List<Int>,
  @SerializedName("variableType") val variableType: Int,
  @SerializedName("variableValue") val variableValue: String?,
  @SerializedName("variableDefaultValue") val variableDefaultValue: String?,
  @SerializedName("createdDate") val createdDate: String,
  @SerializedName("lastModifiedDate") val lastModifiedDate: String,
  @SerializedName("lastModifiedBy") val lastModifiedBy: String?,
  @SerializedName("packageId") val packageId: Int?,
) {
  /**
   * Uses itemId 0 and copies the definition's value and default. Any non-null variableDefaultValue
   * selects DefaultValue's ordinal. A null default selects ManuallyEnteredValue's ordinal.
   */
  fun toSystemCustomField() = CustomField(
    0,
    id,
    displayName,
    variableValue,
    variableDefaultValue,
    if (variableDefaultValue != null) FieldValueStrategy.DefaultValue.ordinal
    else FieldValueStrategy.ManuallyEnteredValue.ordinal,
    variableType,
    lastModifiedDate
  )
}
