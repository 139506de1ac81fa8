package app.resource

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.result.Outcome

fun <T> MutableLiveData<Data<T>>.setError(outcome: Outcome) =
    setValue(Data(ResourceStatus.FAILURE, null, outcome))

val <T> MutableLiveData<Data<T>>.isLoading
  get() = value?.status == ResourceStatus.LOADING

val <T> MutableLiveData<Data<T>>.isSuccess
  get() = value?.status == ResourceStatus.SUCCESS

fun <T> MutableLiveData<Data<T>>.setLoading() =
    setValue(Data(ResourceStatus.LOADING, null, null))

fun <T> MutableLiveData<T>?.notifyCurrentValue() {
  // Reassigning the same value makes LiveData dispatch it again to active observers; a null
  // receiver does nothing.
  this?.let { it.value = it.value }
}

fun <T> MutableLiveData<T>.observeNonNull(owner: LifecycleOwner,
    block: (T) -> Unit) =
    this.observe(owner, Observer { block(it!!) })

inline fun <reified T> MutableLiveData<Data<T>>.observeResource(owner: LifecycleOwner,
    crossinline onSuccess: (T) -> Unit,
    crossinline onFailure: (Outcome) -> Unit,
    crossinline onLoading: () -> Unit) =
    this.observe(owner, FunctionObserver {
      when (it.status) {
        // SUCCESS must carry data and FAILURE a failure; a Data built otherwise throws here.
        ResourceStatus.SUCCESS -> it.data!!.let(onSuccess)
        ResourceStatus.FAILURE -> it.failure!!.let(onFailure)
        ResourceStatus.LOADING -> onLoading.invoke()
      }
    })

fun <T> MutableLiveData<Data<T>>.setSuccess(data: T) {
  setValue(Data(ResourceStatus.SUCCESS, data, null))
}
