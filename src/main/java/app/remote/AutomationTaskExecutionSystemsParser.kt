/*
 * Converts a SOAP result into AutomationTaskExecutionSystems by handing the SoapObject to that
 * type's constructor, without extra checks here.
 */
package app.remote

import app.remote.ComputerMonitorClient.BaseResultParser
import com.prilatix.data.types.automation.AutomationTaskExecutionSystems
import org.ksoap2.serialization.SoapObject

class AutomationTaskExecutionSystemsParser : BaseResultParser() {
    override fun parse(soapObject: SoapObject): Any {
        return AutomationTaskExecutionSystems(soapObject)
    }
}
