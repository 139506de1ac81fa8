/*
 * Turns the SoapObject into a CloudBackupSystemTasksResponse and adds no checks beyond that
 * response type's constructor call.
 */
package app.remote

import app.remote.ComputerMonitorClient.BaseResultParser
import com.prilatix.data.types.cloudbackup.CloudBackupSystemTasksResponse
import org.ksoap2.serialization.SoapObject

class CloudBackupSystemTasksResponseParser : BaseResultParser() {
    override fun parse(soapObject: SoapObject): Any {
        return CloudBackupSystemTasksResponse(soapObject)
    }
}
