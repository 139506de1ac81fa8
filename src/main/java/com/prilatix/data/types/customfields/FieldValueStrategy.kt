/*
 * Enumerates two ways a custom field value is supplied: manually entered or default.
 */
package com.prilatix.data.types.customfields

enum class FieldValueStrategy {
    ManuallyEnteredValue,
    DefaultValue,
}
