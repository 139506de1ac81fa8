/*
 * Builds DbTables from the SoapObject passed to parse, adding nothing beyond that constructor
 * call.
 */
package app.remote

import app.remote.ComputerMonitorClient.BaseResultParser
import com.prilatix.data.types.db.DbTables
import org.ksoap2.serialization.SoapObject

class DbTablesParser : BaseResultParser() {
    override fun parse(soapObject: SoapObject): Any {
        return DbTables(soapObject)
    }
}
