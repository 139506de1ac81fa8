/*
 * One entry of AvailableRemoteSessions, built by toRDAgent. It is Serializable so it can be stored
 * inside RDAgentsResponse.
 */
package com.prilatix.data.types.rd

import java.io.Serializable

data class RDAgent(
    val id: String,
    val name: String,
    val description: String,
    val totalWidth: Int,
    val totalHeight: Int,
    val quality: Int,
    val readOnly: Boolean,
    val isActive: Boolean,
    val isConsoleSession: Boolean
) : Serializable
