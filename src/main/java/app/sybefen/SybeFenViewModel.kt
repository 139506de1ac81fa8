/*
 * Loads an MFA request's details and sends the user's answer, publishing each through its own
 * LiveData that moves from LOADING to SUCCESS or FAILURE. Both load methods follow the same order:
 * they publish LOADING first, then give the interactor its inputs, then run it. The result comes
 * back in the interactor's callback, where `fold` picks the branch.
 */
package app.sybefen

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.resource.Resource
import app.resource.ResourceStatus
import mfa.MFAAuthorizationDomain
import mfa.MFARequestInfoDomain
import mfa.RequestInfoHtmlInteractor
import mfa.SybeFenInteractor

/**
 * Loads an MFA request's details and sends the user's approval or denial for it.
 */
class SybeFenViewModel(
    private val requestInfoInteractor: RequestInfoHtmlInteractor,
    private val authorizationInteractor: SybeFenInteractor,
) : ViewModel() {
    private val requestInfo = MutableLiveData<Resource<MFARequestInfoDomain>>()
    private val authorization = MutableLiveData<Resource<MFAAuthorizationDomain>>()

    fun requestInfo(): MutableLiveData<Resource<MFARequestInfoDomain>> = requestInfo

    fun authorization(): MutableLiveData<Resource<MFAAuthorizationDomain>> = authorization

    fun loadRequestInfo(jwt: String, darkTheme: Boolean) {
        requestInfo.value = Resource(ResourceStatus.LOADING)
        requestInfoInteractor.setCredentials(jwt, darkTheme)
        // Failures of the details load are handed to a FailureObserver made with this view model,
        // not written into requestInfo here.
        requestInfoInteractor.execute { result ->
            result.fold(FailureObserver(this)) {
                requestInfo.value = Resource(ResourceStatus.SUCCESS, it)
            }
        }
    }

    fun submitAuthorization(jwt: String, approve: Boolean) {
        authorization.value = Resource(ResourceStatus.LOADING)
        authorizationInteractor.setCredentials(jwt, approve)
        // A failure is stored with null data and the failure's outcome as the third value, so
        // observers see FAILURE.
        authorizationInteractor.execute { result ->
            result.fold({ authorization.value = Resource(ResourceStatus.FAILURE, null, it) }) {
                authorization.value = Resource(ResourceStatus.SUCCESS, it)
            }
        }
    }
}
