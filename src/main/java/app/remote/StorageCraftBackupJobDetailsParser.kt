/*
 * Turns the SoapObject into StorageCraftBackupJobDetails by handing it to that constructor, with
 * no checks of its own.
 */
package app.remote

import app.remote.ComputerMonitorClient.BaseResultParser
import com.prilatix.data.types.storagecraft.StorageCraftBackupJobDetails
import org.ksoap2.serialization.SoapObject

class StorageCraftBackupJobDetailsParser : BaseResultParser() {
    override fun parse(soapObject: SoapObject): Any {
        return StorageCraftBackupJobDetails(soapObject)
    }
}
