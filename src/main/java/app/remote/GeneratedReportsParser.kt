/*
 * Turns a SOAP result into GeneratedReports by passing the SoapObject to its constructor, with no
 * extra logic here.
 */
package app.remote

import app.remote.ComputerMonitorClient.BaseResultParser
import com.prilatix.data.types.genreport.GeneratedReports
import org.ksoap2.serialization.SoapObject

class GeneratedReportsParser : BaseResultParser() {
    override fun parse(soapObject: SoapObject): Any {
        return GeneratedReports(soapObject)
    }
}
