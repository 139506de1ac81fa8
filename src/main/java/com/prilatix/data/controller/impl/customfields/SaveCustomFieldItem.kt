/*
 * Carries one custom field value to be saved, serialized by Gson under capitalised JSON keys.
 * contextType and valueStrategy are raw integer codes, like those in CustomField.
 */
package com.prilatix.data.controller.impl.customfields

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SaveCustomFieldItem(
  @SerializedName("Id") val itemId: Int,
  @SerializedName("CustomFieldId") val customFieldId: Int,
  @SerializedName("ContextType") val contextType: Int,
  @SerializedName("ContextId") val contextId: String,
  @SerializedName("Value") val value: String?,
  @SerializedName("LastModifiedDate") val lastModifiedDate: String,
  @SerializedName("ValueStrategy") val valueStrategy: Int
)
