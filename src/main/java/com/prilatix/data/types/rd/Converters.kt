/*
 * Extension functions that map ksoap2 SoapObject replies onto RDAgent and RDAgentsResponse.
 * toRDAgentResponse reads the top-level fields and converts each child of AvailableRemoteSessions
 * through toRDAgent.
 */
package com.prilatix.data.types.rd

import com.prilatix.data.types.KSoapUtil
import org.ksoap2.serialization.SoapObject

fun SoapObject.toRDAgent(): RDAgent {
    return RDAgent(
        id = KSoapUtil.getString(this, "ID"),
        name = KSoapUtil.getString(this, "Name"),
        description = KSoapUtil.getString(this, "Description"),
        totalWidth = KSoapUtil.getInt(this, "TotalWidth"),
        totalHeight = KSoapUtil.getInt(this, "TotalHeight"),
        quality = KSoapUtil.getInt(this, "Quality"),
        readOnly = KSoapUtil.getBoolean(this, "ReadOnly"),
        isActive = KSoapUtil.getBoolean(this, "IsActive"),
        isConsoleSession = KSoapUtil.getBoolean(this, "IsConsoleSession")
    )
}

/**
 * Some SOAP names differ from the Kotlin fields: RequestDeviceIdentifier fills requestDeviceId,
 * and AgentLibsVersion fills agentLibVersion.
 */
fun SoapObject.toRDAgentResponse(): RDAgentsResponse {
    return RDAgentsResponse(
        requestDeviceId = KSoapUtil.getString(this, "RequestDeviceIdentifier"),
        agentAppVersion = KSoapUtil.getInt(this, "AgentAppVersion"),
        agentLibVersion = KSoapUtil.getInt(this, "AgentLibsVersion"),
        uris = KSoapUtil.getString(this, "Uris"),
        availableSessions = KSoapUtil.getSoapProperties(this, "AvailableRemoteSessions")
            .map {
                // Each session child is parsed separately, so the list keeps the order of the
                // reply.
                it.toRDAgent()
            },
        errorCode = KSoapUtil.getInt(this, "ErrorCode"),
        errorMessage = KSoapUtil.getString(this, "ErrorMessage", ""),
        measurementTimeout = KSoapUtil.getLongObject(this, "MeasurementTimeout"),
        measurementMaxNoThreads = KSoapUtil.getInteger(this, "MeasurementMaxNoThreads"),
        scoresTimeout = KSoapUtil.getLongObject(this, "ScoresTimeout"),
    )
}
