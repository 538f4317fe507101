/*
 * Registers a new account from a User and a password, then on success clears local data, saves the
 * returned auth and applies the profile's tracking consent before reporting back. signUp builds a
 * SignUpRequest from the user's fields, starts the network call with a SignUpObserver and keeps
 * its handle for cancelSignUp. SignUpObserver reaches the use case's collaborators through the
 * reference passed to it.
 */
package app.auth2

import auth.AuthenticationApi
import analytics.AnalyticsTracker
import app.auth.UseCase
import app.auth.UseCaseCallback
import com.draretro.data.local.database.PersistenceProviderInterface
import com.draretro.data.model.AuthenticationResponse
import com.draretro.data.model.User
import com.draretro.data.network.NetworkApiProviderCall
import com.draretro.data.network.NetworkApiProviderInterface
import com.draretro.data.network.UseCaseNetworkApiObserver
import com.draretro.data.network.data.signUp.SignUpRequest

class SignUpUseCase(
    private val networkApi: NetworkApiProviderInterface,
    private val authenticationApi: AuthenticationApi,
    private val persistenceApi: PersistenceProviderInterface,
    private val analyticsApi: AnalyticsTracker
) : UseCase() {

    private var signUpCall: NetworkApiProviderCall<*>? = null

    /**
     * Does nothing before the first signUp, because signUpCall starts out null.
     */
    fun cancelSignUp() {
        signUpCall?.cancel()
    }

    fun signUp(request: SignUpInput, callback: UseCaseCallback<in SignUpResult>) {
        // Inside with, unqualified names such as firstName, lastName, user, marketingConsent() and
        // didAcceptTerms() resolve on request.user.
        val signUpRequest = with(request.user) {
            // Arguments are positional: a null lastName is sent as an empty string, and the two
            // nulls fill slots that this flow does not supply.
            SignUpRequest(
                user.email,
                request.password,
                firstName,
                lastName ?: "",
                request.password, // password is being passed twice
                null,
                null,
                marketingConsent(),
                didAcceptTerms(),
                this.promoCode,
                this.birthdate,
                this.country,
                this.localeString,
            )
        }

        // Each call overwrites signUpCall, so cancelSignUp stops only the latest request.
        signUpCall =
            networkApi.signUp(
                signUpRequest,
                SignUpObserver(callback, this)
            )
    }

    class SignUpObserver constructor(
        private val callback: UseCaseCallback<in SignUpResult>,
        private val signUpUseCase: SignUpUseCase
    ) : UseCaseNetworkApiObserver<AuthenticationResponse>(callback) {

        override fun onSuccess(response: AuthenticationResponse) {
            handleSignUpResponse(response)
        }

        private fun handleSignUpResponse(response: AuthenticationResponse) {

            // Follows the same clear, save and consent order as login, but without the login
            // tracking, setUser or logged-in-user steps.
            signUpUseCase.persistenceApi.clear()
            signUpUseCase.authenticationApi.saveAuth(response)
            signUpUseCase.analyticsApi.onPushToggled(response.profile.trackingConsent)
            signUpUseCase.analyticsApi.setCrashlyticsEnabled(response.profile.trackingConsent)

            // The result wraps the full server response, so callers can read the new profile and
            // auth from it.
            callback.onSuccess(SignUpResult(response))
        }
    }

    class SignUpInput constructor(val user: User, val password: String)
    class SignUpResult constructor(val authenticationResponse: AuthenticationResponse) : UseCase.ApiSuccess
}
