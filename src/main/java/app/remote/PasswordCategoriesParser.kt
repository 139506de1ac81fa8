/*
 * Delegates to LorsaRioGetPasswordCategoriesRoot.parseFromSoap and returns its result unchanged,
 * typed as nullable because parse here is declared to return Any?.
 */
package app.remote

import app.remote.ComputerMonitorClient.BaseResultParser
import com.prilatix.data.types.lorsario.categories.LorsaRioGetPasswordCategoriesRoot
import org.ksoap2.serialization.SoapObject

class PasswordCategoriesParser : BaseResultParser() {
    override fun parse(soapObject: SoapObject): Any? {
        return LorsaRioGetPasswordCategoriesRoot.parseFromSoap(soapObject)
    }
}
