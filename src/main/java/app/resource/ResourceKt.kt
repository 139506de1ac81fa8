/*
 * Writes Resource states into a MutableLiveData and reads or observes them. Each setter builds a
 * new Resource that fills only the field matching its status. The observe helpers route each
 * emitted Resource by its status to one callback per state. The top-level functions that take the
 * live data first only delegate to the extensions, and their JvmName annotations keep their JVM
 * signatures apart.
 */
package app.resource

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.result.Outcome

fun <T> MutableLiveData<Resource<T>>.setError(outcome: Outcome) =
    setValue(Resource(ResourceStatus.FAILURE, null, outcome))

/**
 * This is false when no value has been set yet, because the null value gives a null status.
 */
val <T> MutableLiveData<Resource<T>>.isLoading
  get() = value?.status == ResourceStatus.LOADING

val <T> MutableLiveData<Resource<T>>.isSuccess
  get() = value?.status == ResourceStatus.SUCCESS

fun <T> MutableLiveData<Resource<T>>.setLoading() =
    setValue(Resource(ResourceStatus.LOADING, null, null))

/**
 * Setting the same value again makes LiveData dispatch it to active observers once more, and a
 * null receiver does nothing.
 */
fun <T> MutableLiveData<T>?.notifyCurrentValue() {
  this?.let { it.value = it.value }
}

/**
 * it!! throws if null is ever set on this live data.
 */
fun <T> MutableLiveData<T>.observeNonNull(owner: LifecycleOwner,
    block: (T) -> Unit) =
    this.observe(owner, Observer { block(it!!) })

inline fun <reified T> MutableLiveData<Resource<T>>.observeResource(owner: LifecycleOwner,
    crossinline onSuccess: (T) -> Unit,
    crossinline onFailure: (Outcome) -> Unit,
    crossinline onLoading: () -> Unit) =
    this.observe(owner, FunctionObserver {
      when (it.status) {
        // SUCCESS must carry data and FAILURE a failure; a Resource built otherwise throws here.
        ResourceStatus.SUCCESS -> it.data!!.let(onSuccess)
        ResourceStatus.FAILURE -> it.failure!!.let(onFailure)
        ResourceStatus.LOADING -> onLoading.invoke()
      }
    })

fun <T> MutableLiveData<Resource<T>>.setSuccess(data: T) {
  setValue(Resource(ResourceStatus.SUCCESS, data, null))
}

/**
 * postValue lets this run off the main thread, and several posts made before delivery leave only
 * the last one.
 */
fun <T> MutableLiveData<Resource<T>>.postError(outcome: Outcome) =
    postValue(Resource(ResourceStatus.FAILURE, null, outcome))

/** Passes on the values of successful states only. */
fun <T> MutableLiveData<Resource<T>>.observeSuccessData(owner: LifecycleOwner, block: (T) -> Unit) =
    this.observe(owner, Observer {
      // FAILURE, LOADING and a SUCCESS with null data are all skipped here, where observe throws
      // instead.
      if (it.status == ResourceStatus.SUCCESS) it.data?.let(block)
    })

fun <T> MutableLiveData<Resource<T>>.observe(owner: LifecycleOwner,
    onChange: (T) -> Unit,
    onFailure: (Outcome) -> Unit,
    onProgress: () -> Unit) =
    this.observe(owner, Observer {
      when (it.status) {
        ResourceStatus.SUCCESS -> it.data!!.let(onChange)
        ResourceStatus.FAILURE -> it.failure!!.let(onFailure)
        ResourceStatus.LOADING -> onProgress.invoke()
      }
    })

/**
 * The isLoading property getter already compiles to a static isLoading(MutableLiveData), so this
 * function needs its own JVM name.
 */
@JvmName("isLoadingNow")
fun <T> MutableLiveData<Resource<T>>.isLoading() = isLoading

@JvmName("isSuccessNow")
fun <T> MutableLiveData<Resource<T>>.isSuccess() = isSuccess

// The same operations with the live data as the first argument, as some view models call them.

@JvmName("setLoadingOf")
fun <T> setLoading(data: MutableLiveData<Resource<T>>) = data.setLoading()

/**
 * Without the JvmName, this function and the setError extension would compile to the same static
 * signature.
 */
@JvmName("setErrorOf")
fun <T> setError(data: MutableLiveData<Resource<T>>, outcome: Outcome) = data.setError(outcome)

@JvmName("setSuccessOf")
fun <T> setSuccess(data: MutableLiveData<Resource<T>>, value: T) = data.setSuccess(value)

@JvmName("isLoadingOf")
fun <T> isLoading(data: MutableLiveData<Resource<T>>) = data.isLoading

@JvmName("isSuccessOf")
fun <T> isSuccess(data: MutableLiveData<Resource<T>>) = data.isSuccess

/**
 * This delegates to observe rather than observeResource, because observeResource needs a reified T
 * that this generic function cannot supply.
 */
@JvmName("observeResourceOf")
fun <T> observeResource(data: MutableLiveData<Resource<T>>, owner: LifecycleOwner,
    onSuccess: (T) -> Unit,
    onFailure: (Outcome) -> Unit,
    onLoading: () -> Unit) = data.observe(owner, onSuccess, onFailure, onLoading)

@JvmName("observeNonNullOf")
fun <T> observeNonNull(data: MutableLiveData<T>, owner: LifecycleOwner, block: (T) -> Unit) =
    data.observeNonNull(owner, block)
