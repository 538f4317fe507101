/*
 * Sends an email change request for the signed-in user and reports the outcome through a
 * UseCaseCallback. changeEmail checks authentication first; when signed in, it passes the profile
 * id, auth token, new address and isEnabled flag from ChangeEmailRequest to the network provider
 * together with a ChangeEmailObserver, whose success path hands back an empty ChangeEmailResult.
 */
package app.auth2

import auth.AuthenticationApi
import app.auth.ApiError
import app.auth.UseCase
import app.auth.UseCaseCallback
import com.draretro.data.network.NetworkApiProviderCall
import com.draretro.data.network.NetworkApiProviderInterface
import com.draretro.data.network.UseCaseNetworkApiObserver
import retrofit2.Response

class ChangeEmailUseCase(
    private val networkApi: NetworkApiProviderInterface,
    private val authenticationApi: AuthenticationApi
) : UseCase() {

    private var emailCall: NetworkApiProviderCall<*>? = null

    fun changeEmail(requestModel: ChangeEmailRequest, callback: UseCaseCallback<in ChangeEmailResult>) {

        // Stops before any network work: a caller who is not signed in gets onError with status
        // 401 and a bare Throwable, and emailCall is left as it was.
        if (!authenticationApi.isAuthenticated()) {
            callback.onError(ApiError(Throwable(), 401))
            return
        }

        // Each call replaces the handle held in emailCall with the one for the newest request.
        emailCall =
            networkApi.changeEmail(
                authenticationApi.user.profileId,
                authenticationApi.authToken,
                requestModel.newEmail,
                requestModel.isEnabled,
                ChangeEmailObserver(callback)
            )

    }

    class ChangeEmailObserver constructor(private val callback: UseCaseCallback<in ChangeEmailResult>) :
        UseCaseNetworkApiObserver<Response<Void>?>(callback) {

        override fun onSuccess(response: Response<Void>?) {
            handleResponse(response)
        }

        private fun handleResponse(response: Response<*>?) {
            // The response body is not read, so every success yields a fresh ChangeEmailResult
            // that carries no data.
            callback.onSuccess(ChangeEmailResult())
        }
    }

    class ChangeEmailRequest constructor(val newEmail: String, val isEnabled: Boolean)
    class ChangeEmailResult : UseCase.ApiSuccess
}
