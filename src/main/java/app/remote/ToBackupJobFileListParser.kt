/*
 * Converts a SoapObject into a backup job file list through a new ToBackupJobFileList built from
 * the constructor's path, and passes any other path through unchanged.
 */
package app.remote

import app.remote.ComputerMonitorClient.BaseResultParser
import com.prilatix.data.types.cloudbackup.converters.ToBackupJobFileList
import org.ksoap2.serialization.SoapObject

class ToBackupJobFileListParser(private val path: String) : BaseResultParser() {
    override fun parse(soapObject: SoapObject): Any {
        // "volumes" is passed on as an empty path
        val actualPath = if (path == "volumes") "" else path
        return ToBackupJobFileList(actualPath).convert(soapObject)
    }
}
