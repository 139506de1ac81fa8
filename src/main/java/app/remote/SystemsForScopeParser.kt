/*
 * Wraps the SoapObject in SystemsForScope; parse only forwards it to that type's constructor.
 */
package app.remote

import app.remote.ComputerMonitorClient.BaseResultParser
import com.prilatix.data.types.scope.SystemsForScope
import org.ksoap2.serialization.SoapObject

class SystemsForScopeParser : BaseResultParser() {
    override fun parse(soapObject: SoapObject): Any {
        return SystemsForScope(soapObject)
    }
}
