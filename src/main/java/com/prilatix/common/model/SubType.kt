/*
 * Lists Apple device subtypes, each with a numeric id from 1001 upward and a display title.
 */
package com.prilatix.common.model

import androidx.annotation.Keep

@Keep
enum class SubType(val id: Int, val title: String) {
  MAC(1001, "Mac"),
  IPHONE(1002, "iPhone"),
  IPAD(1003, "iPad"),
  APPLE_TV(1004, "Apple TV"),
}
