package rdp

import com.prilatix.data.types.rd.HttpTransportFactoryImpl

/**
 * Setup of the remote-desktop engine: the server, device and account that its sessions sign in
 * with, whether FIPS mode is on, and the factory of the HTTP transport that they use. The native
 * engine is not part of this build, so the setup is kept here for the sessions to read.
 */
class RdpInit {
    var url: String? = null
        private set
    var applicationId: String? = null
        private set
    var deviceId: String? = null
        private set
    var username: String? = null
        private set
    var k1Username: String? = null
        private set
    var password: String? = null
        private set
    var isFipsMode: Boolean = false
        private set
    var transportFactory: HttpTransportFactoryImpl? = null
        private set

    fun initialize(
        url: String?,
        applicationId: String?,
        deviceId: String?,
        username: String?,
        k1Username: String?,
        password: String?,
        isFipsMode: Boolean,
        transportFactory: HttpTransportFactoryImpl
    ) {
        this.url = url
        this.applicationId = applicationId
        this.deviceId = deviceId
        this.username = username
        this.k1Username = k1Username
        this.password = password
        this.isFipsMode = isFipsMode
        this.transportFactory = transportFactory
    }
}
