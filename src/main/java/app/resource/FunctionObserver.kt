/*
 * Adapts a (T) -> Unit function into a LiveData Observer that passes each changed value straight
 * to that function.
 */
package app.resource

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/** Observer backed by a function; equality and hash follow the wrapped function. */
@PublishedApi
internal class FunctionObserver<T>(
    private val function: (T) -> Unit
) : Observer<T>, FunctionAdapter {
  override fun onChanged(t: T) {
    function(t)
  }

  override fun getFunctionDelegate(): Function<*> = function

  override fun equals(other: Any?): Boolean {
    // Any object that is both an Observer and a FunctionAdapter counts as equal when its delegate
    // equals this function, not only another FunctionObserver.
    return if (other is Observer<*> && other is FunctionAdapter) {
      function == other.getFunctionDelegate()
    } else false
  }

  override fun hashCode(): Int {
    return function.hashCode()
  }
}
