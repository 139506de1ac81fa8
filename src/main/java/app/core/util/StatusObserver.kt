/*
 * Splits a stream of Resource values into three callbacks chosen by status, so a caller handles
 * success, failure and loading separately.
 */
package app.core.util

import androidx.lifecycle.Observer
import com.welnenia.android.domain.exception.Failure as SessionFailure

class StatusObserver<T : Any>(
    val onSuccess: (T) -> Unit,
    val onFailure: (SessionFailure) -> Unit,
    val onLoading: () -> Unit
) : Observer<Resource<T>> {

    override fun onChanged(value: Resource<T>) {
        when (value.status) {
            // SUCCESS needs non-null data and ERROR needs a non-null failure; if either is
            // missing, a NullPointerException is thrown here.
            UiStatus.SUCCESS -> onSuccess.invoke(value.data!!)
            UiStatus.ERROR -> onFailure.invoke(value.failure!!)
            UiStatus.LOADING -> onLoading.invoke()
        }
    }
}
