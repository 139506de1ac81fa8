/*
 * Result parser that returns ReportTemplates built straight from the SoapObject passed to parse.
 */
package app.remote

import app.remote.ComputerMonitorClient.BaseResultParser
import com.prilatix.data.types.report.ReportTemplates
import org.ksoap2.serialization.SoapObject

class ReportTemplatesParser : BaseResultParser() {
    override fun parse(soapObject: SoapObject): Any {
        return ReportTemplates(soapObject)
    }
}
