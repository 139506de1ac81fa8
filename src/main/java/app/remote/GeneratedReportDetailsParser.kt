/*
 * Turns a SOAP result into GeneratedReportDetails by passing the SoapObject to its constructor,
 * with no extra logic here.
 */
package app.remote

import app.remote.ComputerMonitorClient.BaseResultParser
import com.prilatix.data.types.genreport.GeneratedReportDetails
import org.ksoap2.serialization.SoapObject

class GeneratedReportDetailsParser : BaseResultParser() {
    override fun parse(soapObject: SoapObject): Any {
        return GeneratedReportDetails(soapObject)
    }
}
