/*
 * Loads referral detail text into details as a Resource and marks referrals as viewed on request.
 * It runs the refresh loader when the view model is cleared.
 */
package app.referrals

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.loader2.ClearLoader
import app.loader2.DataLoader
import app.loader2.RefreshLoader
import app.resource.Resource
import app.resource.ResourceStatus
import app.resource.isLoading
import app.resource.isSuccess

class ReferralsViewModel(
   private val getReferralsDetails: DataLoader,
   private val clearReferralsCache: RefreshLoader,
   private val markAsViewed: ClearLoader
) : ViewModel() {
   val details = MutableLiveData<Resource<String>>()

   fun load() {
      // A new load starts only when none is running and none has succeeded, so load can be called
      // again after a failure.
      if (!details.isLoading() && !details.isSuccess()) {
         details.value = Resource(ResourceStatus.LOADING)
         getReferralsDetails.execute {
            it.fold({ details.value = Resource(ResourceStatus.FAILURE, failure = it) }, {
               details.value = Resource(ResourceStatus.SUCCESS, it.text)
            })
         }
      }
   }

   fun markViewed() {
      markAsViewed.execute {}
   }

   override fun onCleared() {
      clearReferralsCache.execute {}
   }
}
