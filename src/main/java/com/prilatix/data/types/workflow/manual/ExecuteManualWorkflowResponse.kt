/*
 * Builds a result holding only an error flag and message, read by the companion's convert from the
 * IsError and ErrorMessage properties of a SOAP object.
 */
package com.prilatix.data.types.workflow.manual

import com.prilatix.data.types.KSoapUtil
import app.converters.Converter
import org.ksoap2.serialization.SoapObject

class ExecuteManualWorkflowResponse {
    var isError: Boolean? = null
    var errorMessage: String? = null

    companion object : Converter<SoapObject, ExecuteManualWorkflowResponse> {
        @JvmStatic
        override fun convert(so: SoapObject): ExecuteManualWorkflowResponse {
            val result = ExecuteManualWorkflowResponse()

            result.isError = KSoapUtil.getBoolean(so, "IsError")
            result.errorMessage = KSoapUtil.getString(so, "ErrorMessage")

            return result
        }
    }
}
