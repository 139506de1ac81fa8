/*
 * Lists the custom field kinds, each tied to the drawable resource used as its icon.
 */
package com.prilatix.data.types.customfields

import androidx.annotation.DrawableRes

import com.prilatix.R

enum class FieldType(@DrawableRes val iconRes: Int) {
    TEXT(R.drawable.text_icon),
    NUMBER(R.drawable.number_ic),
    DATE(R.drawable.calendar_days),
    BOOLEAN(R.drawable.boolean_ic),
}
