/*
 * Builds SCOMFavorites from the SoapObject given to parse, with no processing before the
 * constructor call.
 */
package app.remote

import app.remote.ComputerMonitorClient.BaseResultParser
import com.prilatix.data.types.scom.SCOMFavorites
import org.ksoap2.serialization.SoapObject

class SCOMFavoritesParser : BaseResultParser() {
    override fun parse(soapObject: SoapObject): Any {
        return SCOMFavorites(soapObject)
    }
}
