/*
 * Holds a rename callback and comparators for computer details: one orders t_2 values by their d()
 * text ignoring case, another breaks its ties with f(), and another orders ping entries by
 * address.
 */
package app.detail

import app.remote.TaskExecutor
import com.prilatix.data.controller.impl.details.SystemDetails
import com.prilatix.data.types.computer.RegisteredComputer
import java.util.Locale
import qm.t_2

internal class RenameComputerCallback(private val computer: RegisteredComputer, private val screen: SystemDetailsFragment) : (String?) -> Unit {
  override fun invoke(name: String?) {
    if (name != null) {
      // The comparison is case-sensitive, so a change of case alone still starts a rename task; a
      // null name or the unchanged name starts none.
      if (!name.equals(computer.Name)) {
        TaskExecutor.execute(SystemDetailsFragment.SystemRenameTask(screen, screen.context, computer.Identifier, name))
      }
    }
  }
}

class CaseInsensitiveComparator<T> : Comparator<T> {
  override fun compare(o1: T, o2: T): Int {
    var more1 = o1 as t_2<*, *>
    // Locale.ROOT keeps lowercasing independent of the device locale; "Beta" and "alpha" become
    // "beta" and "alpha", so alpha sorts first.
    val a = (more1.d() as String).lowercase(Locale.ROOT)
    var more2 = o2 as t_2<*, *>
    val b = (more2.d() as String).lowercase(Locale.ROOT)
    return compareValues(a, b)
  }
}

class AddressComparator<T> : Comparator<T> {
  override fun compare(o1: T, o2: T): Int {
    var more1 = o1 as SystemDetails.LastPingRoundtripTime
    val a = more1.getAddress()
    var more2 = o2 as SystemDetails.LastPingRoundtripTime
    val b = more2.getAddress()
    return compareValues(a, b)
  }
}

class ChainedComparator<T>(private val nameComparator: CaseInsensitiveComparator<T>) : Comparator<T> {
  override fun compare(o1: T, o2: T): Int {
    val result = nameComparator.compare(o1, o2)
    return if (result != 0) {
      result
    } else {
      // Reached only when the lowercased names are equal; the f() values are compared as
      // Comparable, with null first.
      compareValues((o1 as t_2<*, *>).f() as Comparable<*>?, (o2 as t_2<*, *>).f() as Comparable<*>?)
    }
  }
}
