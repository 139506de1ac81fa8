package app.resource

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

/**
 * LiveData that hands each value set on it to every observer at most once.
 * Observers are wrapped so that a value is only delivered after it was set.
 */
class SingleLiveEvent<T> : MediatorLiveData<T>() {
  private val observers = androidx.collection.ArraySet<EventObserver<in T>>(0)

  @MainThread
  override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
    // Only the wrapper is registered with the parent, so removal must find the wrapper rather than
    // the caller's observer.
    val wrapper = EventObserver(observer)
    observers.add(wrapper)
    super.observe(owner, wrapper)
  }

  @MainThread
  override fun observeForever(observer: Observer<in T>) {
    val wrapper = EventObserver(observer)
    observers.add(wrapper)
    super.observeForever(wrapper)
  }

  @MainThread
  override fun removeObserver(observer: Observer<in T>) {
    if (observer is EventObserver<in T> && observers.remove(observer)) {
      super.removeObserver(observer)
      return
    }
    // The caller passed the original observer, so look up its wrapper.
    val iterator = observers.iterator()
    while (iterator.hasNext()) {
      val wrapper = iterator.next()
      // Only the first matching wrapper is removed; an observer added twice stays registered once.
      if (wrapper.getObserver() == observer) {
        iterator.remove()
        super.removeObserver(wrapper)
        break
      }
    }
  }

  @MainThread
  override fun setValue(value: T) {
    // Every wrapper is marked before dispatch, so each observer gets this value once; a redelivery
    // of the same value, such as after a lifecycle restart, is dropped.
    val iterator = observers.iterator()
    while (iterator.hasNext()) {
      iterator.next().markPending()
    }
    super.setValue(value)
  }

  private class EventObserver<T>(private val observer: Observer<in T>) : Observer<T> {
    private var pending = false

    @MainThread
    override fun onChanged(t: T?) {
      if (pending) {
        // Cleared before forwarding, so a setValue made inside the callback marks it again and is
        // delivered.
        pending = false
        observer.onChanged(t)
      }
    }

    @MainThread
    fun getObserver(): Observer<in T> = observer

    @MainThread
    fun markPending() {
      pending = true
    }
  }
}
