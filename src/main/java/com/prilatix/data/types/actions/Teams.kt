/*
 * Holds teams and an optional current team id, both empty by default.
 */
package com.prilatix.data.types.actions

import androidx.annotation.Keep

@Keep
data class Teams(
    val teams: List<Team> = emptyList(),
    val currentTeam: Int? = null
)
