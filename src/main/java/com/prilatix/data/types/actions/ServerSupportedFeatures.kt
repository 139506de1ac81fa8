/*
 * Reads up to three feature flags from positions 0 to 2 of a string. A flag is true only for the
 * character '1', and any position the string lacks stays false.
 */
package com.prilatix.data.types.actions

class ServerSupportedFeatures(features: String?) {
    var linuxTokenSupported = false
    var batchAddonStatus = false
    var websocketsV1 = false

    init {
        if (features != null) {
            if (features.isNotEmpty()) {
                linuxTokenSupported = features[0] == '1'
            }

            if (features.length > 1) {
                batchAddonStatus = features[1] == '1'
            }

            if (features.length > 2) {
                websocketsV1 = features[2] == '1'
            }
        }
    }
}
