/*
 * Builds Tags from the SoapObject in the same way as TagsParser.
 */
package app.remote

import app.remote.ComputerMonitorClient.BaseResultParser
import com.prilatix.data.types.tag.Tags
import org.ksoap2.serialization.SoapObject

class TagsAltParser : BaseResultParser() {
    override fun parse(soapObject: SoapObject): Any {
        return Tags(soapObject)
    }
}
