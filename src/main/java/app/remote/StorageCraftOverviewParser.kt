/*
 * Turns the SoapObject into a StorageCraftOverview by handing it to that constructor and adds no
 * logic.
 */
package app.remote

import app.remote.ComputerMonitorClient.BaseResultParser
import com.prilatix.data.types.storagecraft.StorageCraftOverview
import org.ksoap2.serialization.SoapObject

class StorageCraftOverviewParser : BaseResultParser() {
    override fun parse(soapObject: SoapObject): Any {
        return StorageCraftOverview(soapObject)
    }
}
