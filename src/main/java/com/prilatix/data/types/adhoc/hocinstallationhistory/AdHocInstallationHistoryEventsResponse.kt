/*
 * Turns a SOAP reply into a page of ad hoc installation history events, plus an error flag and
 * message. The outer createFromSoap passes each child of the "Executions" element, in order, to
 * AddonSystemEvent.createFromSoap, then reads the "NextId" cursor. Both levels are Serializable,
 * so the whole object graph can go through Java serialization.
 */
package com.prilatix.data.types.adhoc.hocinstallationhistory

import com.prilatix.data.types.KSoapUtil
import org.ksoap2.serialization.SoapObject
import java.io.Serializable
import java.util.Date

/**
 * The defaults apply only when the constructor is called directly; createFromSoap sets every field
 * from the reply.
 */
data class AdHocInstallationHistoryEventsResponse (
    var list: List<AddonSystemEvent> = emptyList(),
    var nextId: Long? = null,
    val isError: Boolean? = false,
    val errorMessage: String? = null,
) : Serializable {
    /**
     * This is not a data class, so two events with equal fields are still unequal under equals.
     */
    class AddonSystemEvent(
        val id: String?,
        val date: Date?,
        val status: String?,
        val active: Boolean?,
        val summary: String?,
    ) : Serializable {
        companion object {
            @JvmStatic
            fun createFromSoap(soap: SoapObject): AddonSystemEvent {
                return AddonSystemEvent(
                    id = KSoapUtil.getString(soap, "Identifier"),
                    date = KSoapUtil.getDate(soap, "Date"),
                    status = KSoapUtil.getString(soap, "Status"),
                    active = KSoapUtil.getBoolean(soap, "Active"),
                    summary = KSoapUtil.getString(soap, "Summary")
                )
            }
        }
    }

    companion object {
        @JvmStatic
        fun createFromSoap(soap: SoapObject): AdHocInstallationHistoryEventsResponse {
            return AdHocInstallationHistoryEventsResponse(
                list = KSoapUtil.getSoapProperties(soap, "Executions").map { AddonSystemEvent.createFromSoap(it) },
                isError = KSoapUtil.getBoolean(soap, "IsError"),
                errorMessage = KSoapUtil.getString(soap, "ErrorMessage"),
                nextId = KSoapUtil.getString(soap, "NextId")?.toLong()
            )
        }
    }
}
