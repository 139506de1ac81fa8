/*
 * Wraps the SoapObject in a User, adding nothing beyond that single constructor call.
 */
package app.remote

import app.remote.ComputerMonitorClient.BaseResultParser
import com.prilatix.data.types.User
import org.ksoap2.serialization.SoapObject

class UserParser : BaseResultParser() {
    override fun parse(soapObject: SoapObject): Any {
        return User(soapObject)
    }
}
