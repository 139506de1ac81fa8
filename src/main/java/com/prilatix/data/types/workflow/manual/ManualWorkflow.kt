/*
 * Holds one manual workflow entry and fills it from a SOAP object with one typed KSoapUtil read
 * per field. It is Serializable, as is the list response that holds these entries.
 */
package com.prilatix.data.types.workflow.manual

import com.prilatix.data.types.KSoapUtil
import app.converters.Converter
import org.ksoap2.serialization.SoapObject
import java.io.Serializable
import java.util.Date

class ManualWorkflow : Serializable {
    var workflowId: Long = 0L
    var workflowName: String? = null
    var triggerDisplayName: String? = null
    var lastModifiedDate: Date? = null
    var description: String? = null
    var isEnabled: Boolean = false

    companion object : Converter<SoapObject, ManualWorkflow> {
        override fun convert(so: SoapObject): ManualWorkflow {
            val result = ManualWorkflow()

            // The server's Id property fills workflowId and Name fills workflowName; every other
            // field keeps the server's property name.
            result.workflowId = KSoapUtil.getLong(so, "Id")
            result.workflowName = KSoapUtil.getString(so, "Name")
            result.triggerDisplayName = KSoapUtil.getString(so, "TriggerDisplayName")
            result.lastModifiedDate = KSoapUtil.getDate(so, "LastModifiedDate")
            result.description = KSoapUtil.getString(so, "Description")
            result.isEnabled = KSoapUtil.getBoolean(so, "IsEnabled")

            return result
        }
    }
}
