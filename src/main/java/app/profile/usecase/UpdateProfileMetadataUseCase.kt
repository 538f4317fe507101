/*
 * Uploads edited profile metadata for the signed-in profile and signals completion with an empty
 * success object. The request needs authentication; without it a 401 ApiError is returned and no
 * call is made. Failures are mapped to an ApiError with the throwable and status code, and
 * cancel() stops the stored call.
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
import retrofit2.Response

class UpdateProfileMetadataUseCase(private val networkApi: NetworkApiProviderInterface,
                                   private val authenticationApi: AuthenticationApi) : UseCase() {

    class UpdateProfileMetadataRequest(val profileMetadata: ProfileMetadata)
    class UpdateProfileMetadataSuccess : ApiSuccess

    private var call: NetworkApiProviderCall<*>? = null

    override fun cancel() {
        call?.cancel()
    }

    fun updateProfileMetadata(requestModel: UpdateProfileMetadataRequest, callback: UseCaseCallback<in UpdateProfileMetadataSuccess>) {
        if (!authenticationApi.isAuthenticated) {
            callback.onError(ApiError(Throwable(), 401))
            return
        }

        val profileId = authenticationApi.user.profileId

        call = networkApi.updateProfileMetadata(profileId, authenticationApi.authToken, requestModel.profileMetadata, object : UseCaseNetworkApiObserver<Response<Void>?>(callback) {
            // The response is not inspected, so any response delivered to onSuccess, null
            // included, counts as success.
            override fun onSuccess(response: Response<Void>?) {
                callback.onSuccess(UpdateProfileMetadataSuccess())
            }

            override fun onFailure(throwable: Throwable, statusCode: Int) {
                callback.onError(ApiError(throwable, statusCode))
            }
        })
    }
}
