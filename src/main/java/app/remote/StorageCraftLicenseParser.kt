package app.remote

import app.remote.ComputerMonitorClient.BaseResultParser
import com.prilatix.data.types.storagecraft.StorageCraftLicense
import app.soap.SoapObject

/**
 * Builds StorageCraftLicense straight from the SOAP object; this parser adds no checks.
 */
class StorageCraftLicenseParser : BaseResultParser() {
    override fun parse(soapObject: SoapObject): Any {
        return StorageCraftLicense(soapObject)
    }
}
