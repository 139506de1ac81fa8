/*
 * Serializable holder for a terminal's identifier, busy flag and last output.
 */
package com.prilatix.data.types

import org.ksoap2.serialization.SoapObject
import java.io.Serializable

class TerminalState : Serializable {
    var InstanceIdentifier: String? = null
    var IsBusy: Boolean = false
    var LastOutput: String? = null

    constructor()
    /**
     * Fills each field from the SOAP property that has the same name.
     */
    constructor(item: SoapObject) : this() {
        this.InstanceIdentifier = KSoapUtil.getString(item, "InstanceIdentifier")
        this.IsBusy = KSoapUtil.getBoolean(item, "IsBusy")
        this.LastOutput = KSoapUtil.getString(item, "LastOutput")
    }
}
