package app.remote

import app.remote.ComputerMonitorClient.BaseResultParser
import com.prilatix.data.types.scope.SystemScopes
import org.ksoap2.serialization.SoapObject

/**
 * Builds SystemScopes straight from the SOAP object; this parser adds no checks.
 */
class SystemScopesParser : BaseResultParser() {
    override fun parse(soapObject: SoapObject): Any {
        return SystemScopes(soapObject)
    }
}
