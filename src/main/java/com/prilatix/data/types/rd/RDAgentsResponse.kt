/*
 * Agent reply parsed by toRDAgentResponse. It is Serializable, and its three nullable measurement
 * and scores fields may stay unset.
 */
package com.prilatix.data.types.rd

import java.io.Serializable

class RDAgentsResponse(
    val requestDeviceId: String?,
    val agentAppVersion: Int,
    val agentLibVersion: Int,
    val uris: String?,
    val availableSessions: List<RDAgent>,
    val errorCode: Int,
    val errorMessage: String,
    val measurementTimeout: Long?,
    val measurementMaxNoThreads: Int?,
    val scoresTimeout: Long?
) : Serializable
