/*
 * Turns the SoapObject into StorageCraftBackupHistory by handing it to that constructor, with no
 * checks of its own.
 */
package app.remote

import app.remote.ComputerMonitorClient.BaseResultParser
import com.prilatix.data.types.storagecraft.StorageCraftBackupHistory
import org.ksoap2.serialization.SoapObject

class StorageCraftBackupHistoryParser : BaseResultParser() {
    override fun parse(soapObject: SoapObject): Any {
        return StorageCraftBackupHistory(soapObject)
    }
}
