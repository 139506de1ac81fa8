/*
 * Holds one managed system's details: memory, CPU, agent version, network interfaces, assigned
 * users, alert counts and feature flags. Every constructor parameter has a default, so an instance
 * can be built with no arguments and filled in field by field. The whole record is Serializable.
 * The nested ActiveNetworkInterface and IpAddress also implement Parcelable by hand: writeToParcel
 * writes values in a fixed order, and a matching Creator reads them back in that same order.
 * AssignedUser derives a display name from its name parts.
 */
package com.prilatix.data.controller.impl.details

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.prilatix.data.types.computer.ComputerSupportedFeatures
import com.prilatix.data.types.plugin.PluginGroup
import java.io.Serializable
import java.util.ArrayList

/**
 * Most text fields default to an empty string rather than null, with
 * diagnosticLoggingExpirationTime as the exception. Fields typed Any? default to a fresh Any()
 * instance.
 */
@Keep
data class SystemDetails(
    var favorites: List<Any>? = listOf(
    ),
    var totalMemory: String? = "",
    var freeMemory: String? = "",
    var cpuUsage: String? = "",
    var agentCurrentVersion: Int = 0,
    var agentCurrentVersionText: String? = "",
    var agentIsUpToDate: Boolean = false,
    var lastPingRoundtripTimes: List<LastPingRoundtripTime>? = emptyList(),
    var plugins: List<PluginGroup>? = listOf(
    ),
    var notes: String? = "",
    var os: Int = 0,
    var arch: Int = 0,
    var assignedUser: AssignedUser? = null,
    var assignedUsers: List<AssignedUser>? = emptyList(),
    var emmAgentStatus: Int = 0,
    var activeNetworkInterfaces: List<ActiveNetworkInterface>? = emptyList(),
    var identifier: String? = "",
    var name: String? = "",
    var group: String? = "",
    var description: String? = "",
    var upTime: String? = "",
    var isOnline: Boolean = false,
    var computerType: Int = 0,
    var ipAddress: String? = "",
    var isReadOnly: Boolean = false,
    var notifyWhenOffline: Boolean = false,
    var notifyIPChange: Boolean = false,
    var cpu: Int = 0,
    var memory: Int = 0,
    var users: Int = 0,
    var woWPort: Int = 0,
    var nCritical: Int = 0,
    var nElevated: Int = 0,
    var nNormal: Int = 0,
    var nLow: Int = 0,
    var maintenance: Boolean = false,
    var diagnosticLogging: Boolean = false,
    var diagnosticLoggingExpirationTime: String? = null,
    var clientVersion: String? = "",
    var features: String? = "",
    var groupPolicySerialNumber: String? = "",
    var agentGroupId: Any? = Any(),
    var upTimeSeconds: Double = 0.0,
    var computerID: Int = 0,
    var subType: Any? = Any(),
    var serialNumber: Any? = Any(),
    var serverFeatures: Any? = Any(),
    var systemFieldsHash: Any? = Any(),
    var organizationStructure: Any? = Any(),
    var enrollmentType: Any? = Any(),
    var enrollmentStatus: Any? = Any(),
    var supervisionMode: Any? = Any(),
    var lostMode: Any? = Any(),
    var isPatchManagementDisabled: Boolean = false,
    var isFipsModeEnabled: Boolean = false,
    var virtualizationItemEnrollment: Any? = Any(),
    var managementType: String? = "",
    var supportsParsedFeatures: Boolean = false,
    var parsedFeatures: ComputerSupportedFeatures = ComputerSupportedFeatures(),
    var expirationTimeInSeconds: Int = 0,
    var isAgentBasedSystem: Boolean = false,
    var supportsScheduledRestart: Boolean = false,
    var vmwareProbingSupported: Boolean = false,
    var hypervProbingSupported: Boolean = false,
    var xenServerProbingSupported: Boolean = false,
    var lastSeen: Any? = Any()
): Serializable {

    // lastRoundTripTime defaults to -1 rather than 0, so an entry built without a time differs
    // from a zero round trip.
    @Keep
    data class LastPingRoundtripTime(
        var address: String? = null,

        var lastRoundTripTime: Int = -1
    )

    @Keep
    data class ActiveNetworkInterface(
        var name: String? = "",
        var physicalAddress: String? = "",
        var dhcpEnabled: Boolean = false,
        var gateways: List<String>? = emptyList(),
        var dnsServers: List<String>? = emptyList(),
        var ipAddresses: List<IpAddress>? = emptyList()
    ): Parcelable, Serializable {
        /**
         * Returns 0 because no file descriptors are written into the parcel.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Write order must match ActiveNetworkInterfaceCreator.createFromParcel exactly;
         * reordering or adding a write here without the matching read shifts every later value.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(name)
            parcel.writeString(physicalAddress)
            // Booleans travel as an int; the reader takes any nonzero value as true.
            parcel.writeInt(if (dhcpEnabled) 1 else 0)
            // writeStringList records a null list distinctly, and createStringArrayList turns it
            // back into null, so null gateways or dnsServers survive the round trip.
            parcel.writeStringList(gateways)
            parcel.writeStringList(dnsServers)
            val ipAddresses = this.ipAddresses
            // A leading flag marks whether the address list is present
            if (ipAddresses == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                // The count precedes the entries so the reader knows how many records to consume.
                // For example, two addresses write 1, 2, then two records of address, subnetMask
                // and ip6.
                parcel.writeInt(ipAddresses.count())
                ipAddresses.forEach {
                    // Each IpAddress writes its fields inline with no per-item marker, so the
                    // reader must call IpAddress.CREATOR exactly size times.
                    it.writeToParcel(parcel, flags)
                }
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ActiveNetworkInterface> = ActiveNetworkInterfaceCreator()
        }

        @Keep
        data class IpAddress(
            var address: String? = "",
            var subnetMask: String? = "",
            var ip6: Boolean = false
        ): Parcelable, Serializable {
            override fun describeContents(): Int {
                return 0
            }

            /**
             * Writes three values in the order IpAddressCreator reads them: address, subnetMask,
             * then ip6 as 1 or 0.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(address)
                parcel.writeString(subnetMask)
                parcel.writeInt(if (ip6) 1 else 0)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<IpAddress> = IpAddressCreator()
            }

            class IpAddressCreator: Parcelable.Creator<IpAddress> {
                /**
                 * Positional arguments follow both the constructor order and the write order.
                 */
                override fun createFromParcel(parcel: Parcel): IpAddress {
                    return IpAddress(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readInt() != 0
                    )
                }

                override fun newArray(size: Int): Array<IpAddress?> {
                    // Returns an array of nulls of the requested size for the framework to fill.
                    return arrayOfNulls(size)
                }
            }
        }

        class ActiveNetworkInterfaceCreator: Parcelable.Creator<ActiveNetworkInterface> {
            /**
             * Arguments are read left to right in the same sequence writeToParcel wrote them. A 0
             * flag yields a null ipAddresses list, which is distinct from an empty one.
             */
            override fun createFromParcel(parcel: Parcel): ActiveNetworkInterface {
                return ActiveNetworkInterface(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.createStringArrayList(),
                    parcel.createStringArrayList(),
                    if (parcel.readInt() == 0) null
                    else {
                        // This read happens only after the presence flag was 1.
                        val size = parcel.readInt()
                        // Capacity is preset to the recorded count so the list does not grow while
                        // it is filled.
                        ArrayList<IpAddress>(size).apply {
                            repeat(size) {
                                add(IpAddress.CREATOR.createFromParcel(parcel))
                            }
                        }
                    }
                )
            }

            override fun newArray(size: Int): Array<ActiveNetworkInterface?> {
                return arrayOfNulls(size)
            }
        }
    }

    @Keep
    data class AssignedUser(
        val firstName: String? = "",
        val lastName: String? = "",
        val email: String? = ""
    ) {
        /**
         * Computed once on first access and cached; this is consistent because both name parts are
         * val. Null or blank parts are dropped before joining: "Ann" and null give "Ann", while
         * two blank parts give an empty string that ifBlank turns into null. Because it is
         * declared in the body, it is not part of equals, hashCode or copy.
         */
        val fullName: String? by lazy {
            listOf<String?>(
                firstName,
                lastName
            )
                .filter {
                    !it.isNullOrBlank()
                }
                .joinToString(" ")
                .ifBlank {
                    null
                }
        }
    }
}
