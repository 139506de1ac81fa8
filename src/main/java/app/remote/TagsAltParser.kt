package app.remote

import app.remote.ComputerMonitorClient.BaseResultParser
import com.prilatix.data.types.tag.Tags
import app.soap.SoapObject

/**
 * Produces the same type as TagsParser; both wrap Tags.
 */
class TagsAltParser : BaseResultParser() {
    override fun parse(soapObject: SoapObject): Any {
        return Tags(soapObject)
    }
}
