/*
 * Converts a SOAP result into AutomationTaskExecutionScripts by handing the SoapObject to that
 * type's constructor, without extra checks here.
 */
package app.remote

import app.remote.ComputerMonitorClient.BaseResultParser
import com.prilatix.data.types.automation.AutomationTaskExecutionScripts
import org.ksoap2.serialization.SoapObject

class AutomationTaskExecutionScriptsParser : BaseResultParser() {
    override fun parse(soapObject: SoapObject): Any {
        return AutomationTaskExecutionScripts(soapObject)
    }
}
