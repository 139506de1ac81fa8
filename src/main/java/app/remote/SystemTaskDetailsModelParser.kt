package app.remote

import app.remote.ComputerMonitorClient.BaseResultParser
import com.prilatix.data.types.cloudbackup.SystemTaskDetailsModel
import app.soap.SoapObject

/**
 * Builds SystemTaskDetailsModel straight from the SOAP object; this parser adds no checks.
 */
class SystemTaskDetailsModelParser : BaseResultParser() {
    override fun parse(soapObject: SoapObject): Any {
        return SystemTaskDetailsModel(soapObject)
    }
}
