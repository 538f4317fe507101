/*
 * Fetches the profile metadata of the signed-in user and wraps it in a ProfileMetadataResult for
 * the callback. If no user is authenticated, the callback gets a 401 ApiError and no request is
 * sent; otherwise the stored call handle lets cancel() stop the request in flight.
 */
package app.profile.usecase

import auth.AuthenticationApi
import app.auth.ApiError
import app.auth.UseCase
import app.auth.UseCaseCallback
import com.draretro.data.network.NetworkApiProviderCall
import com.draretro.data.network.NetworkApiProviderInterface
import com.draretro.data.network.UseCaseNetworkApiObserver
import com.draretro.data.network.model.ProfileMetadata

class FetchProfileMetadataUseCase(private val networkApi: NetworkApiProviderInterface,
                                  private val authenticationApi: AuthenticationApi) : UseCase() {

    class ProfileMetadataResult(val profileMetadata: ProfileMetadata) : ApiSuccess

    private var call: NetworkApiProviderCall<*>? = null

    /**
     * Does nothing when no request has been started, since call is still null.
     */
    override fun cancel() {
        call?.cancel()
    }

    fun fetchProfileMetadata(requestModel: Destination, callback: UseCaseCallback<in ProfileMetadataResult>) {
        if (!authenticationApi.isAuthenticated) {
            callback.onError(ApiError(Throwable(), 401))
            return
        }

        val profileId = authenticationApi.user.profileId

        call = networkApi.fetchProfileMetadata(profileId, authenticationApi.authToken, object : UseCaseNetworkApiObserver<ProfileMetadata>(callback) {
            override fun onSuccess(response: ProfileMetadata) {
                callback.onSuccess(ProfileMetadataResult(response))
            }

            // Passes the network error and HTTP status code on unchanged as an ApiError.
            override fun onFailure(throwable: Throwable, statusCode: Int) {
                callback.onError(ApiError(throwable, statusCode))
            }
        })
    }
}
