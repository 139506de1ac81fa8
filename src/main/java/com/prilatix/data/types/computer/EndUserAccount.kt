/*
 * Joins a SOAP object's FirstName, LastName and Email fields into one display line, or returns
 * null when none of them yields visible text.
 */
package com.prilatix.data.types.computer

import com.prilatix.data.types.KSoapUtil

import org.ksoap2.serialization.SoapObject

fun parseToString(soapObject: SoapObject): String? {
    val sb = StringBuilder()

    var value = KSoapUtil.getString(soapObject, "FirstName")
    if (value != null) {
        sb.append(value)
    }

    value = KSoapUtil.getString(soapObject, "LastName")
    if (value != null) {
        sb.append(" $value")
    }

    value = KSoapUtil.getString(soapObject, "Email")
    if (value != null) {
        // Email stands alone when no name text came first; otherwise it is bracketed, so "Ann"
        // plus "a@b" gives "Ann (a@b)".
        sb.append(if (sb.isBlank() == true) value else " ($value)")
    }

    value = sb.toString()
    if (value.isBlank() == true) {
        return null
    }

    return value
}
