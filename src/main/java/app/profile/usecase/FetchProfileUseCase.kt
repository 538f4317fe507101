/*
 * Loads the signed-in user's personal profile through the fetchProfileV5 endpoint, which also
 * takes the user's locale string. Without authentication the callback gets a 401 ApiError and
 * nothing is sent; on success only the personalProfile part of the returned User reaches the
 * callback.
 */
package app.profile.usecase

import auth.AuthenticationApi
import app.auth.ApiError
import app.auth.UseCase
import app.auth.UseCaseCallback
import com.draretro.data.model.PersonalProfile
import com.draretro.data.model.User
import com.draretro.data.network.NetworkApiProviderCall
import com.draretro.data.network.NetworkApiProviderInterface
import com.draretro.data.network.UseCaseNetworkApiObserver

class FetchProfileUseCase(private val networkApi: NetworkApiProviderInterface,
                          private val authenticationApi: AuthenticationApi): UseCase() {

    /**
     * profile is null both when the response has no user and when the user has no personal
     * profile.
     */
    class FetchProfileResult(val profile: PersonalProfile?) : ApiSuccess

    private var call: NetworkApiProviderCall<*>? = null

    fun fetchProfile(requestModel: Destination, callback: UseCaseCallback<in FetchProfileResult>) {
        if (!authenticationApi.isAuthenticated) {
            callback.onError(ApiError(Throwable(), 401))
            return
        }

        call = networkApi.fetchProfileV5(authenticationApi.user.profileId, authenticationApi.authToken,
                authenticationApi.user.localeString, object : UseCaseNetworkApiObserver<User?>(callback) {
            override fun onSuccess(user: User?) {
                // A null user is reported as a success without a profile.
                callback.onSuccess(FetchProfileResult(user?.personalProfile))
            }
        })
    }
}
