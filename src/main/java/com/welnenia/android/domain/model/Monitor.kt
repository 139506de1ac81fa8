package com.welnenia.android.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Monitor(
    val width: Int,
    val height: Int
) : Parcelable
