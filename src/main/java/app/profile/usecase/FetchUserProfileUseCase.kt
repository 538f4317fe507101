/*
 * Fetches the full User of the signed-in profile, saves it through the persistence provider,
 * records in the user-properties tracker whether partner linking is present, and then hands the
 * User to the callback. A 401 ApiError is returned at once when not authenticated. The call handle
 * is kept so that cancel() can stop the request.
 */
package app.profile.usecase

import auth.AuthenticationApi
import app.auth.ApiError
import app.auth.UseCase
import app.auth.UseCaseCallback
import com.draretro.data.local.database.PersistenceProviderInterface
import com.draretro.data.local.prefs.UserPropertiesTracker
import com.draretro.data.model.User
import com.draretro.data.network.NetworkApiProviderCall
import com.draretro.data.network.NetworkApiProviderInterface
import com.draretro.data.network.UseCaseNetworkApiObserver

class FetchUserProfileUseCase(private val networkApi: NetworkApiProviderInterface,
                              private val authenticationApi: AuthenticationApi,
                              private val persistenceApi: PersistenceProviderInterface,
                              private val userPropertiesApi: UserPropertiesTracker
                              ): UseCase() {

    class FetchUserProfileResult(val profile: User) : ApiSuccess

    private var call: NetworkApiProviderCall<*>? = null

    override fun cancel() {
        call?.cancel()
    }

    fun fetchUserProfile(requestModel: Destination, callback: UseCaseCallback<in FetchUserProfileResult>) {
        if (!authenticationApi.isAuthenticated) {
            callback.onError(ApiError(Throwable(), 401))
            return
        }

        call = networkApi.fetchProfile(authenticationApi.user.profileId, authenticationApi.authToken, object : UseCaseNetworkApiObserver<User?>(callback) {
            override fun onSuccess(user: User?) {
                // For a null user nothing is saved or tracked, and the callback receives no call
                // from this method.
                user?.let {
                    persistenceApi.saveUser(user)
                    userPropertiesApi.setPartnerLinkingAdded(hasPartnerLinking(user))
                    callback.onSuccess(FetchUserProfileResult(user))
                }
            }
        })
    }

    /**
     * True only when the metadata exists and its signupAdditionalInformation is set; a null at
     * either level gives false.
     */
    private fun hasPartnerLinking(user: User): Boolean {
        return user.userProfileMetadata?.signupAdditionalInformation != null
    }
}
