/*
 * Enumerates computer kinds, each pairing a numeric id with a display title, with UNKNOWN using id
 * 0.
 */
package com.prilatix.common.model

import androidx.annotation.Keep

@Keep
enum class ComputerType(val id: Int, val title: String) {
  WINDOWS(1, "Windows"),
  LINUX(2, "Linux"),
  MAC(3, "Mac"),
  CLOUD(4, "Cloud"),
  API(5, "API"),
  NETWORK_DEVICE(6, "Network Device"),
  EMM(7, "EMM"),
  UNKNOWN(0, "Unknown")
}
