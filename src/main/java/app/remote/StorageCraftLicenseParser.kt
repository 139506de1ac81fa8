/*
 * Turns the SoapObject into a StorageCraftLicense by handing it to that constructor and adds no
 * logic.
 */
package app.remote

import app.remote.ComputerMonitorClient.BaseResultParser
import com.prilatix.data.types.storagecraft.StorageCraftLicense
import org.ksoap2.serialization.SoapObject

class StorageCraftLicenseParser : BaseResultParser() {
    override fun parse(soapObject: SoapObject): Any {
        return StorageCraftLicense(soapObject)
    }
}
