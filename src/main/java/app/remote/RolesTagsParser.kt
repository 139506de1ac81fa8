/*
 * Wraps the SoapObject in RolesTags; parse only forwards it to that type's constructor.
 */
package app.remote

import app.remote.ComputerMonitorClient.BaseResultParser
import com.prilatix.data.types.role.RolesTags
import org.ksoap2.serialization.SoapObject

class RolesTagsParser : BaseResultParser() {
    override fun parse(soapObject: SoapObject): Any {
        return RolesTags(soapObject)
    }
}
