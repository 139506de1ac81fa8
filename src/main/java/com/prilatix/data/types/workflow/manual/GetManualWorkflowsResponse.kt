/*
 * Turns a SOAP reply into a list of manual workflows plus an error flag and message. Convert hands
 * each child under ManualWorkflows to ManualWorkflow.convert, then reads the error fields from the
 * same object.
 */
package com.prilatix.data.types.workflow.manual

import com.prilatix.data.types.KSoapUtil
import app.converters.Converter
import org.ksoap2.serialization.SoapObject
import java.io.Serializable
import java.util.ArrayList

class GetManualWorkflowsResponse : Serializable {
    var items: List<ManualWorkflow>? = null
    var isError: Boolean = false
    var errorMessage: String? = null

    companion object : Converter<SoapObject, GetManualWorkflowsResponse> {
        @JvmStatic
        override fun convert(so: SoapObject): GetManualWorkflowsResponse {
            val result = GetManualWorkflowsResponse()

            val items: MutableList<ManualWorkflow> = ArrayList()
            // Entries are added in the order returned, and if none come back the loop does
            // nothing, so items is an empty list, not null.
            var property = KSoapUtil.getSoapProperties(so, "ManualWorkflows")
            for (obj in property) {
                items.add(ManualWorkflow.convert(obj))
            }
            result.items = items

            result.isError = KSoapUtil.getBoolean(so, "IsError")
            result.errorMessage = KSoapUtil.getString(so, "ErrorMessage")

            return result
        }
    }
}
