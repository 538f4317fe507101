/*
 * Asks the network API to delete the signed-in user's account and reports the result through a
 * use-case callback. When no user is authenticated, the callback gets a 401 ApiError at once and
 * no request is made; otherwise the profile id and token come from the authentication API.
 * onFailure is not overridden here, so failures are left to UseCaseNetworkApiObserver, which is
 * handed the callback.
 */
package app.profile.usecase

import auth.AuthenticationApi
import app.auth.ApiError
import app.auth.UseCase
import app.auth.UseCaseCallback
import com.draretro.data.network.NetworkApiProviderCall
import com.draretro.data.network.NetworkApiProviderInterface
import com.draretro.data.network.UseCaseNetworkApiObserver

class DeleteAccountUseCase(private val networkApi: NetworkApiProviderInterface,
                           private val authenticationApi: AuthenticationApi): UseCase() {

    class DeleteAccountRequest(val reason: String, val confirmed: Boolean)
    class DeleteAccountSuccess: ApiSuccess

    private var call: NetworkApiProviderCall<*>? = null

    fun deleteAccount(requestModel: DeleteAccountRequest, callback: UseCaseCallback<in DeleteAccountSuccess>) {
        if (!authenticationApi.isAuthenticated) {
            callback.onError(ApiError(Throwable(), 401))
            return
        }

        val profileId = authenticationApi.user.profileId
        var reason: String? = null
        var confirmed: Int? = null

        // Reason and confirmation are only sent when a reason was given
        if (requestModel.reason != "") {
            reason = requestModel.reason
            // The flag travels as an Int, 1 for true and 0 for false; when the reason is empty,
            // both values stay null.
            confirmed = if (requestModel.confirmed) 1 else 0
        }

        call = networkApi.deleteAccount(profileId, authenticationApi.authToken, reason, confirmed, object : UseCaseNetworkApiObserver<Void?>(callback) {
            override fun onSuccess(v: Void?) {
                callback.onSuccess(DeleteAccountSuccess())
            }
        })
    }
}
