/*
 * Builds VmwareClusterDetails from the SoapObject passed to parse, adding nothing beyond that
 * constructor call.
 */
package app.remote

import app.remote.ComputerMonitorClient.BaseResultParser
import com.prilatix.data.types.vmware.VmwareClusterDetails
import org.ksoap2.serialization.SoapObject

class VmwareClusterDetailsParser : BaseResultParser() {
    override fun parse(soapObject: SoapObject): Any {
        return VmwareClusterDetails(soapObject)
    }
}
