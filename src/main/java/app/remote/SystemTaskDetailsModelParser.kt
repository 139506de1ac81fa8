/*
 * Builds a SystemTaskDetailsModel from the SoapObject passed to parse, with no processing before
 * the constructor call.
 */
package app.remote

import app.remote.ComputerMonitorClient.BaseResultParser
import com.prilatix.data.types.cloudbackup.SystemTaskDetailsModel
import org.ksoap2.serialization.SoapObject

class SystemTaskDetailsModelParser : BaseResultParser() {
    override fun parse(soapObject: SoapObject): Any {
        return SystemTaskDetailsModel(soapObject)
    }
}
