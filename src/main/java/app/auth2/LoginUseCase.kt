/*
 * Signs a user in with email and password and, on success, resets local state and records the new
 * session before answering the caller. login normalizes both strings, starts the network call with
 * a LoginObserver and keeps its handle so cancelLogin can stop it. LoginObserver holds a reference
 * back to the use case to reach its private collaborators. It runs the persistence,
 * authentication, analytics and user-property steps in a fixed order, then calls onSuccess with a
 * LoginResult wrapping the server response.
 */
package app.auth2

import auth.AuthenticationApi
import analytics.AnalyticsTracker
import app.auth.UseCase
import app.auth.UseCaseCallback
import app.imagestore.AppUtils
import com.draretro.data.local.database.PersistenceProviderInterface
import com.draretro.data.local.prefs.UserPropertiesTracker
import com.draretro.data.model.AuthenticationResponse
import com.draretro.data.network.NetworkApiProviderCall
import com.draretro.data.network.NetworkApiProviderInterface
import com.draretro.data.network.UseCaseNetworkApiObserver
import com.draretro.data.network.data.login.LoginAttributes

class LoginUseCase(
    private val networkApi: NetworkApiProviderInterface,
    private val authenticationApi: AuthenticationApi,
    private val persistenceApi: PersistenceProviderInterface,
    private val analyticsApi: AnalyticsTracker,
    private val userPropertiesTracker: UserPropertiesTracker
) : UseCase() {

    private var loginCall: NetworkApiProviderCall<*>? = null

    /**
     * Does nothing when no login has been started, since loginCall is still null then.
     */
    fun cancelLogin() {
        loginCall?.cancel()
    }

    fun login(request: LoginRequest, callback: UseCaseCallback<in LoginResult>) {
        val loginAttributes =
            LoginAttributes(
                AppUtils.normalizeUtf8(request.email),
                AppUtils.normalizeUtf8(request.password)
            )

        // Each call to login overwrites loginCall, so cancelLogin reaches only the most recent
        // request.
        loginCall =
            networkApi.login(
                loginAttributes,
                LoginObserver(callback, this)
            )
    }

    class LoginObserver constructor(
        private val callback: UseCaseCallback<in LoginResult>,
        private val loginUseCase: LoginUseCase
    ) : UseCaseNetworkApiObserver<AuthenticationResponse>(callback) {

        override fun onSuccess(response: AuthenticationResponse) {
            handleLoginResponse(response)
        }

        private fun handleLoginResponse(response: AuthenticationResponse) {

            // Local persistence is cleared first, then the response is saved as the current auth,
            // and the caller hears of success only after every step below has run.
            loginUseCase.persistenceApi.clear()
            loginUseCase.authenticationApi.saveAuth(response)
            // The profile's trackingConsent drives both this push toggle and the Crashlytics
            // setting further down.
            loginUseCase.analyticsApi.onPushToggled(response.profile.trackingConsent)
            // trackLogin needs the profile id converted with toLong, while setLoggedInUser below
            // takes it unchanged.
            loginUseCase.analyticsApi.trackLogin(response.profile.profileId.toLong())
            loginUseCase.analyticsApi.setUser(response.profile)
            loginUseCase.userPropertiesTracker.setLoggedInUser(response.profile.profileId)
            loginUseCase.analyticsApi.setCrashlyticsEnabled(response.profile.trackingConsent)

            callback.onSuccess(LoginResult(response))
        }
    }

    class LoginRequest constructor(val email: String, val password: String)
    class LoginResult constructor(val authenticationResponse: AuthenticationResponse) : UseCase.ApiSuccess
}
