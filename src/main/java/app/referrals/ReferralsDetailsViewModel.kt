/*
 * Holds the referral details as a Resource in LiveData and loads them at most once until a load
 * succeeds. updateDetails marks the state LOADING and asks the DataLoader. Failures go straight
 * into the LiveData. Successes pass through the mapper on an IO thread before they are published.
 */
package app.referrals

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.loader2.DataLoader
import app.remote.Model
import app.resource.Resource
import app.resource.ResourceStatus
import app.resource.isLoading
import app.resource.isSuccess
import app.result.Outcome as Failure
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ReferralsDetailsViewModel(
    private val getReferralsDetails: DataLoader,
    private val converter: ReferralsMapper,
) : ViewModel() {
    val detailsLiveData = MutableLiveData<Resource<ReferralDetailsModel>>()
    fun updateDetails() {
        // A call made while a load is running, or after one has succeeded, is ignored. Only an
        // empty or failed state starts a new load, so the screen can retry after a failure.
        if (!detailsLiveData.isLoading && !detailsLiveData.isSuccess) {
            detailsLiveData.value = Resource(ResourceStatus.LOADING)
            getReferralsDetails.load {
                it.handle(
                    this::onDataLoadError,
                    this::onDataLoadSuccess
                )
            }
        }
    }

    private fun onDataLoadSuccess(result: Model) {
        viewModelScope.launch {
            val mappedDetails = withContext(viewModelScope.coroutineContext + Dispatchers.IO) {
                converter.convert(result)
            }
            detailsLiveData.value = Resource(ResourceStatus.SUCCESS, mappedDetails)
        }
    }

    private fun onDataLoadError(outcome: Failure) {
        detailsLiveData.value = Resource(ResourceStatus.FAILURE, failure = outcome)
    }
}
