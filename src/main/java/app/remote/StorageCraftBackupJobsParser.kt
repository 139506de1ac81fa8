/*
 * Turns the SoapObject into StorageCraftBackupJobs by handing it to that constructor and adds no
 * logic.
 */
package app.remote

import app.remote.ComputerMonitorClient.BaseResultParser
import com.prilatix.data.types.storagecraft.StorageCraftBackupJobs
import org.ksoap2.serialization.SoapObject

class StorageCraftBackupJobsParser : BaseResultParser() {
    override fun parse(soapObject: SoapObject): Any {
        return StorageCraftBackupJobs(soapObject)
    }
}
