/*
 * Passes the SoapObject to the Tags constructor and returns the new Tags unchanged.
 */
package app.remote

import app.remote.ComputerMonitorClient.BaseResultParser
import com.prilatix.data.types.tag.Tags
import org.ksoap2.serialization.SoapObject

class TagsParser : BaseResultParser() {
    override fun parse(soapObject: SoapObject): Any {
        return Tags(soapObject)
    }
}
