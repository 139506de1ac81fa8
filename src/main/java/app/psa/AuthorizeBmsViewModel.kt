/*
 * Holds two private LiveData values, one for an authorize URL string and one for a Unit result, in
 * a ViewModel built from a settings repository and three use cases.
 */
package app.psa

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.settings.Repository
import app.usecase.ClearTicketsUseCase
import app.usecase.GetTokenUseCase
import app.usecase.MissingCodeUseCase

class AuthorizeBmsViewModel(
    appSettingsRepository: Repository,
    getBmsAuthorizeUrl: GetTokenUseCase,
    authorizeBmsCallback: MissingCodeUseCase,
    removeBmsAccess: ClearTicketsUseCase,
) : ViewModel() {

    private val authorizeUrl = MutableLiveData<String>()
    private val authorizeResult = MutableLiveData<Unit>()
}
