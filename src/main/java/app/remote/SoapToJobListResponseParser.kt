/*
 * Creates a new SoapToJobListResponse converter on each parse call and returns its convert result,
 * typed as nullable.
 */
package app.remote

import app.remote.ComputerMonitorClient.BaseResultParser
import com.prilatix.data.types.cloudbackup.converters.SoapToJobListResponse
import org.ksoap2.serialization.SoapObject

class SoapToJobListResponseParser : BaseResultParser() {
    override fun parse(soapObject: SoapObject): Any? {
        return SoapToJobListResponse().convert(soapObject)
    }
}
