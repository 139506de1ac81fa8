/*
 * Builds a DbDatabase from the SoapObject passed to parse, adding nothing beyond that constructor
 * call.
 */
package app.remote

import app.remote.ComputerMonitorClient.BaseResultParser
import com.prilatix.data.types.db.DbDatabase
import org.ksoap2.serialization.SoapObject

class DbDatabaseParser : BaseResultParser() {
    override fun parse(soapObject: SoapObject): Any {
        return DbDatabase(soapObject)
    }
}
