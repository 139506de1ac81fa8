/*
 * Builds FolderContent from the SoapObject handed to parse, adding nothing beyond that constructor
 * call.
 */
package app.remote

import app.remote.ComputerMonitorClient.BaseResultParser
import com.prilatix.data.types.file.FolderContent
import org.ksoap2.serialization.SoapObject

class FolderContentParser : BaseResultParser() {
    override fun parse(soapObject: SoapObject): Any {
        return FolderContent(soapObject)
    }
}
