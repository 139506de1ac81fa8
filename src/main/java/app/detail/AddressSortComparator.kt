/*
 * Orders LastPingRoundtripTime entries by getAddress() through compareValues, so a null address
 * sorts before any non-null one.
 */
package app.detail

import com.prilatix.data.controller.impl.details.SystemDetails

class AddressSortComparator<T> : Comparator<T> {
  override fun compare(o1: T, o2: T): Int {
    val first = (o1 as SystemDetails.LastPingRoundtripTime).getAddress()
    val second = (o2 as SystemDetails.LastPingRoundtripTime).getAddress()
    return compareValues(first, second)
  }
}
