/*
 * Drives the login screen: the email and password LiveData feed a validity flag and login(), which
 * sends the credentials through the login use case. A successful response must have a confirmed
 * email. It then passes through a country fetch and a profile update before routeAfterLogin emits
 * exactly one set of navigation events. Every navigation or failure outcome emits termsValue
 * first. The lateinit use cases, store and tracker must be assigned before login or submitLogin
 * runs.
 */
package account

import analytics.AnalyticsTracker
import app.auth.ApiError
import app.auth.UseCaseCallback
import app.auth2.LoginUseCase
import app.country.UserCountryUseCase
import app.events2.Event
import app.events2.merge
import app.imagestore.DateUtils
import app.appconfig.StringUtils
import app.profile.usecase.UpdateProfileUseCase
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import com.draretro.data.local.database.PersistenceProviderInterface
import com.draretro.data.model.AuthenticationResponse
import com.draretro.data.model.User
import app.store.AppStore
import java.net.HttpURLConnection

class AccountViewModel : ViewModel() {

    lateinit var login: LoginUseCase
    lateinit var updateUserCountry: UserCountryUseCase
    lateinit var updateProfile: UpdateProfileUseCase
    lateinit var persistenceProviderInterface: PersistenceProviderInterface
    lateinit var userSession: AppStore
    lateinit var analyticsApi: AnalyticsTracker

    /**
     * When non-blank, login only submits if the typed email matches this value, ignoring case.
     */
    var confirmedEmail: String? = null

    /**
     * When true, any login error emits loginSuccess instead of the unauthorized or generic error
     * events.
     */
    var refreshNeeded: Boolean = false
    val loginResult = MutableLiveData<Event<Unit?>>()

    val emailValue = MutableLiveData<Event<String?>>()
    val passwordValue = MutableLiveData<Event<Unit?>>()
    val errorValue = MutableLiveData<Event<Unit?>>()
    val updateCountryError = MutableLiveData<Event<Unit?>>()
    val updateCountryResult = MutableLiveData<Event<Unit?>>()
    val emailErrorValue = MutableLiveData<Event<String?>>()
    val emailValidation = MutableLiveData<Event<String?>>()
    val loginSuccess = MutableLiveData<Event<Unit?>>()
    val unauthorizedValue = MutableLiveData<Event<Unit?>>()
    val genericErrorValue = MutableLiveData<Event<Unit?>>()
    val loadingValue = MutableLiveData<Event<Unit?>>()
    val termsValue = MutableLiveData<Event<Unit?>>()
    val successValue = MutableLiveData<Event<Unit?>>()

    val emailInput = MutableLiveData<String?>()
    val passwordInput = MutableLiveData<String?>()

    val combinedValidity = emailInput.merge(
        passwordInput
    ).map { EmailValidityMapper(it.first as String? to it.second as CharSequence?) }

    private object EmailValidityMapper : (Pair<String?, CharSequence?>) -> Boolean {
        override fun invoke(source: Pair<String?, CharSequence?>): Boolean {
            // The email is trimmed before the DateUtils check. The password is not trimmed, but it
            // must contain at least one non-whitespace character.
            return !DateUtils.isNullOrEmpty(source.first?.trim()) && !source.second.isNullOrBlank()
        }
    }

    fun clearEmailInput() {
        loginResult.setValue(Event(Unit))
    }

    fun login() {
        val email = emailInput.value ?: return
        if (email.isBlank()) return
        val password = passwordInput.value ?: return
        if (password.isBlank()) return
        // A known confirmed email has to match the input before the credentials are submitted
        if (!StringUtils.isBlank(confirmedEmail)) {
            if (!email.equals(
                    confirmedEmail, true
                )
            ) emailValidation.setValue(Event(emailInput.value))
            else submitLogin()
        } else submitLogin()
    }

    private fun showResearcherScreen() {
        termsValue.setValue(Event(Unit))
        updateCountryResult.setValue(Event(Unit))
    }

    private fun showPasswordChangeScreen() {
        termsValue.setValue(Event(Unit))
        loginSuccess.setValue(Event(Unit))
    }

    private fun showHomeScreen() {
        termsValue.setValue(Event(Unit))
        passwordValue.setValue(Event(Unit))
    }

    private fun showTermsScreen() {
        termsValue.setValue(Event(Unit))
        errorValue.setValue(Event(Unit))
    }

    /**
     * A 401 code emits unauthorizedValue; every other code, including other 4xx codes, emits
     * genericErrorValue.
     */
    private fun handleLoginFailure(error: ApiError) {
        termsValue.setValue(Event(Unit))
        if (error.code == HttpURLConnection.HTTP_UNAUTHORIZED) {
            unauthorizedValue.setValue(Event(Unit))
        } else {
            genericErrorValue.setValue(Event(Unit))
        }
    }

    /**
     * The business partner goes to analytics before the email check, so it is tracked even when
     * the flow stops at emailErrorValue, which carries the account email. Routing continues only
     * if the email is confirmed and no unconfirmed email is pending.
     */
    private fun processAuthResponse(response: AuthenticationResponse) {
        saveBusinessPartner(response)

        if (response.profile.isEmailConfirmed && response.profile.unconfirmedEmail == null) {
            updateCountryAndRoute(response.profile)
        } else {
            emailErrorValue.setValue(Event(response.profile.user.email))
        }
    }

    private fun saveBusinessPartner(response: AuthenticationResponse) {
        analyticsApi.trackScreenView(response.profile.businessPartner)
    }

    /**
     * If the country fetch fails, the flow goes straight to the home-screen events and skips the
     * terms and password checks in routeAfterLogin.
     */
    private fun updateCountryAndRoute(user: User) {
        updateUserCountry.fetchCountry(
            UserCountryUseCase.UserParams(user),
            object : UseCaseCallback<UserCountryUseCase.UserCountryResult> {
                override fun onError(error: ApiError) {
                    showHomeScreen()
                }

                override fun onSuccess(response: UserCountryUseCase.UserCountryResult) {
                    updateProfileFlow(response.user)
                }
            })
    }

    /**
     * Routing happens whether or not the update succeeds: success routes on the returned profile,
     * and failure routes on the user from the country step.
     */
    private fun updateProfileFlow(user: User) {
        updateProfile.execute(
            UpdateProfileUseCase.UpdateProfileRequest2(user),
            object : UseCaseCallback<UpdateProfileUseCase.UpdateProfileResponse> {
                override fun onError(error: ApiError) {
                    routeAfterLogin(user)
                }

                override fun onSuccess(response: UpdateProfileUseCase.UpdateProfileResponse) {
                    routeAfterLogin(response.profile)
                    analyticsApi.onError(user.country)
                }
            })
    }

    /**
     * The checks run in priority order. For example, a user who accepted the terms and is both a
     * researcher and required to change the password gets only the password-change events.
     */
    private fun routeAfterLogin(user: User) {
        if (!user.didAcceptTerms()) showTermsScreen()
        else if (user.isPasswordChangeRequired) showPasswordChangeScreen()
        else if (user.isResearcher) showResearcherScreen()
        else showHomeScreen()
    }

    fun copyEmailValue() {
        emailValue.value = Event(emailInput.value ?: "")
    }

    /**
     * loadingValue and successValue are emitted before the input checks, so they fire even when a
     * blank username or null password makes this return without a request. The username is
     * trimmed; the password is sent as typed.
     */
    fun submitLogin() {
        loadingValue.value = Event(Unit)
        successValue.value = Event(Unit)
        val username = emailInput.value?.trim()
        if (username.isNullOrBlank()) return
        val password = passwordInput.value ?: return

        login.login(LoginUseCase.LoginRequest(username, password),
            object : UseCaseCallback<LoginUseCase.LoginResult> {
                override fun onError(error: ApiError) {
                    if (refreshNeeded) loginSuccess.setValue(Event(Unit))
                    else handleLoginFailure(error)
                }

                override fun onSuccess(response: LoginUseCase.LoginResult) {
                    processAuthResponse(response.authenticationResponse)
                }
            })
    }
}
