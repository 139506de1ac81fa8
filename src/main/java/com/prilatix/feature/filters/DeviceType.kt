/*
 * Pairs each device type with a numeric id and a display title.
 */
package com.prilatix.feature.filters

import androidx.annotation.Keep

@Suppress("unused")
@Keep
enum class DeviceType(val id: Int, val title: String) {
    WINDOWS(1, "Windows"),
    LINUX(2, "Linux"),
    MAC(3, "Mac"),
    /**
     * Ids don't follow declaration order, so ordinal and id differ from here on.
     */
    NETWORK_DEVICE(6, "Network Device"),
    CLOUD(4, "Cloud"),
    API(5, "API"),
    IPHONE(1002, "iPhone"),
    IPAD(1003, "iPad"),
    APPLE_TV(1004, "Apple TV"),
    DATTO(2000, "Datto Device");

}
