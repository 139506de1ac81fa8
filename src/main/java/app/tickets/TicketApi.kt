package app.tickets

import android.content.Context
import app.remote.ComputerMonitorClient
import com.prilatix.mvvm.core.interactor.exception.DataNotAvailableException
import org.ksoap2.serialization.PropertyInfo
import org.ksoap2.serialization.SoapObject

/**
 * The ticketing (PSA) operations of the selected instance's server. Each call is the operation
 * "Ticketing" + the method's name in upper camel case (TicketingLoadNotes ...) in the request's
 * namespace; its parameters are the request's properties followed by the method's own (TicketId,
 * RequesterId, AccountId, IsImpersonate). It goes through ComputerMonitorClient, which adds the
 * caller's identity and sends it to the instance's server. The answer's result element is
 * returned; a failed call throws its exception.
 */
class TicketApi(private val context: Context) {

    constructor() : this(ComputerMonitorClient.application)

    fun loadNotes(request: SoapObject, ticketId: String) = call("TicketingLoadNotes", request, "TicketId", ticketId)

    fun getTicketDetails(request: SoapObject) = call("TicketingGetTicketDetails", request)

    fun loadTicketOptions() = call("TicketingLoadTicketOptions", null)

    fun searchTicketsByRequester(request: SoapObject, requesterId: String) =
        call("TicketingSearchTicketsByRequester", request, "RequesterId", requesterId)

    fun searchTickets(request: SoapObject) = call("TicketingSearchTickets", request)

    fun getTicketsPage(request: SoapObject, isImpersonate: Boolean) =
        call("TicketingGetTicketsPage", request, "IsImpersonate", isImpersonate)

    fun searchTicketsByAssignee(request: SoapObject, accountId: String) =
        call("TicketingSearchTicketsByAssignee", request, "AccountId", accountId)

    fun searchTicketsByAccount(request: SoapObject, accountId: String) =
        call("TicketingSearchTicketsByAccount", request, "AccountId", accountId)

    fun createTicket(request: SoapObject) = call("TicketingCreateTicket", request)

    fun updateTicket(request: SoapObject) = call("TicketingUpdateTicket", request)

    fun deleteTicket(request: SoapObject) = call("TicketingDeleteTicket", request)

    /** Sends a file's base64 contents; the answer holds the new attachment's Id. */
    fun uploadAttachment(fileName: String, contents: String) =
        call("TicketingUploadAttachment", null, "FileName", fileName, "Contents", contents)

    private fun call(operation: String, request: SoapObject?, vararg extra: Any): SoapObject {
        val soap = SoapObject(request?.namespace ?: NAMESPACE, operation)
        for (i in 0 until (request?.propertyCount ?: 0)) {
            val info = PropertyInfo()
            request!!.getPropertyInfo(i, info)
            soap.addProperty(info)
        }
        for (i in extra.indices step 2) {
            soap.addProperty(extra[i] as String, extra[i + 1])
        }
        val client = ComputerMonitorClient(context)
        return client.execute(soap, ComputerMonitorClient.ObjectResultParser())
            ?: throw client.lastException ?: DataNotAvailableException()
    }

    companion object {
        private const val NAMESPACE = "http://tickets.example/MobileClient"
    }
}
