/*
 * Whatever the SoapObject holds, parse builds an MfaAuthorization from it and produces no other
 * type.
 */
package app.remote

import app.auth.MfaAuthorization
import app.remote.ComputerMonitorClient.BaseResultParser
import org.ksoap2.serialization.SoapObject

class GenericParser : BaseResultParser() {
    override fun parse(soapObject: SoapObject): Any {
        return MfaAuthorization(soapObject)
    }
}
