/*
 * Runs the screen shown while a new account waits for email confirmation. On ON_CREATE it polls
 * the profile endpoint through one shared Handler and Runnable, repeating every 2000 ms. Polling
 * ends when the user has a confirmation time and no unconfirmed email, or when a failure is not
 * the confirm-email error. Results go to the view as one-shot Event values in LiveData. The view
 * drives emitEmailUpdate, resendConfirmationEmail, logout and refreshUserRouting, and
 * refreshUserRouting loads app configuration before choosing one routing event from the stored
 * user.
 */
package app.signup

import com.draretro.R
import analytics.AnalyticsEventType
import analytics.ButtonMetaData
import analytics.ScreenCode
import android.app.Application
import android.os.Handler
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import app.appconfig.AppConfigAccessor
import app.auth.ApiError
import app.auth.ConfigurationUseCase
import app.auth.UseCase
import app.auth.UseCaseCallback
import app.auth2.LogoutUseCase
import app.base.TrackingAndroidViewModel
import app.events2.Event
import com.draretro.data.local.database.PersistenceProviderInterface
import com.draretro.data.local.prefs.UserPropertiesTracker
import com.draretro.data.model.AuthenticationResponse
import com.draretro.data.model.User
import com.draretro.data.model.UserVerification
import com.draretro.data.network.NetworkApiProviderCall
import com.draretro.data.network.NetworkApiProviderInterface
import com.draretro.data.network.NetworkApiProviderObserver
import javax.inject.Inject
import richtext.TypefaceProvider as FontService
import richtext.SpanStyle as SpannableStyleHelper
import richtext.StyledText
import app.store.AppStore

/**
 * The lateinit fields are filled by injection, and the ON_CREATE callback reads several of them,
 * so injection must finish before the observer gets ON_CREATE or the access throws
 * UninitializedPropertyAccessException.
 */
class AccountConfirmationViewModel(app: Application) : TrackingAndroidViewModel(app),
    LifecycleObserver {

    @Inject
    lateinit var networkApiProviderInterface: NetworkApiProviderInterface

    @Inject
    lateinit var fontService: FontService

    @Inject
    lateinit var logout: LogoutUseCase

    @Inject
    lateinit var persistenceProviderInterface: PersistenceProviderInterface

    @Inject
    lateinit var appStore: AppStore

    @Inject
    lateinit var userPropertiesTracker: UserPropertiesTracker

    @Inject
    lateinit var fetchAppConfigurationUseCase: ConfigurationUseCase

    /**
     * Each successful poll calls setupBusinessPartner, so this flag limits the business partner
     * screen view to one tracking call per ViewModel.
     */
    private var businessPartnerSet = false
    /**
     * One Handler and one Runnable instance are shared, so scheduleFetchProfile,
     * cancelDelayedFetch and onDestroy all act on the same pending poll; removeCallbacks matches
     * only this exact Runnable.
     */
    private val handler = Handler()
    private val runnable = Runnable { fetchProfile() }
    /**
     * These are kept so onDestroy can cancel in-flight requests; each poll overwrites
     * fetchProfileCall, so only the latest profile request is held.
     */
    private var resendCall: NetworkApiProviderCall<*>? = null
    private var fetchProfileCall: NetworkApiProviderCall<*>? = null

    /**
     * The pair holds the unconfirmed email first and the account's current email second; the
     * second is null until a poll has seen an unconfirmed email.
     */
    val emailMessage = MutableLiveData<Event<Pair<String, String?>>>()
    val urlClickEvent = MutableLiveData<Event<Any>>()
    val secondUrlClickEvent = MutableLiveData<Event<Any>>()
    val resendResult = MutableLiveData<Event<Boolean>>()
    val logoutResult = MutableLiveData<Event<Any>>()
    val identityVerificationEvent = MutableLiveData<Event<Pair<String, String>>>()
    val businessPartnerEvent = MutableLiveData<Event<Any>>()
    val additionalInfoEvent = MutableLiveData<Event<Any>>()
    val completeEvent = MutableLiveData<Event<Any>>()
    val navigationEvent = MutableLiveData<Event<Any>>()
    /**
     * resendConfirmationEmail sets these to loading and disabled while its request runs and
     * restores them in its callbacks.
     */
    val resendLoading = MutableLiveData(false)
    val resendEnabled = MutableLiveData(true)
    /**
     * These lazies read the stored auth once, on the first fetchProfile, and keep those values for
     * the life of the ViewModel.
     */
    private val authenticationLazy = lazy { persistenceProviderInterface.auth }
    private val authentication: AuthenticationResponse by authenticationLazy
    private val tokenLazy = lazy { authentication.token }
    private val token: String by tokenLazy
    private val profileIdLazy = lazy { persistenceProviderInterface.auth.profileId }
    /**
     * userAge is the stored auth's profileId and is passed as the first argument of fetchProfile.
     */
    private val userAge: Int by profileIdLazy

    /**
     * pendingEmail keeps user.email from a poll that had an unconfirmed email;
     * hasPendingEmailChange is set when an already confirmed user has an unconfirmed email, is
     * never cleared, and makes navigateAfterUser emit completeEvent ahead of every other branch.
     */
    private var pendingEmail: String? = null
    private var hasPendingEmailChange = false
    var pendingEmailData = MutableLiveData<String>()
        private set
    /**
     * This starts false, and only the fallback branch of navigateAfterUser sets it to true.
     */
    var showContentData = MutableLiveData<Boolean>().apply { value = false }
        private set

    private fun setupBusinessPartner(user: User) {
        if (!businessPartnerSet) {
            analyticsApi.trackScreenView(user.businessPartner)
            businessPartnerSet = true
        }
    }

    private fun scheduleResendDelay() {
        // This uses a new Handler rather than the shared one, so removeCallbacks on handler does
        // not cancel this re-enable.
        Handler().postDelayed({ resendEnabled.value = true }, 2000)
    }

    /**
     * Example: confirmedAt set and unconfirmedEmail "new@x" skips the early return, keeps polling,
     * posts "new@x", marks an email change and stores the old email in pendingEmail.
     */
    private fun handleConfirmedUser(user: User) {
        if (user.confirmedAt != null && user.unconfirmedEmail.isNullOrBlank()) {
            persistenceProviderInterface.saveUser(user)
            navigationEvent.value = Event(Unit)
            return
        }
        // Rescheduling keeps the poll loop going; the early return above is the only success path
        // that ends it.
        scheduleFetchProfile()
        val unconfirmedEmail = user.unconfirmedEmail
        // Comparing with the current value avoids posting the same email again on every poll.
        if (!unconfirmedEmail.isNullOrBlank() && user.unconfirmedEmail != pendingEmailData.value) {
            pendingEmailData.value = user.unconfirmedEmail
        }
        if (user.confirmedAt != null && !user.unconfirmedEmail.isNullOrBlank()) {
            hasPendingEmailChange = true
        }
        if (!user.unconfirmedEmail.isNullOrBlank()) {
            pendingEmail = user.email
        }
    }

    private fun navigateAfterUser(user: User) {
        // The first matching branch wins. The request flag is required by both insurer checks, and
        // the insurer comparison splits them, so at most one of those two branches can match for a
        // user.
        when {
            hasPendingEmailChange -> completeEvent.value = Event(Unit)
            isInsurerIdentityPending(user) -> additionalInfoEvent.value = Event(Unit)
            isAdditionalInfoRequired(user) -> businessPartnerEvent.value = Event(Unit)
            // The pair carries the nested user's email and the birthdate.
            isIdentityVerificationRequired(user) ->
                identityVerificationEvent.value = Event(user.user.email to user.birthdate)

            else -> {
                showContentData.value = true
                completeEvent.value = Event(Unit)
            }
        }
    }

    /**
     * FetchConfigCallback calls onDone on both success and error, so routing goes ahead even when
     * the configuration fetch fails.
     */
    private fun fetchConfigThen(onDone: () -> Unit) {
        fetchAppConfigurationUseCase.fetchConfiguration(
            UseCase.Destination(),
            FetchConfigCallback(onDone)
        )
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    private fun onCreate() {
        userPropertiesTracker.setSingUpVerificationRequired(true)
        // Posting with no delay starts the first poll on the next main-loop turn instead of after
        // 2000 ms.
        handler.post(runnable)
        analyticsApi.trackSubState(ScreenCode.ONB06, 0)
        trackEvent(
            ScreenCode.ONB06,
            AnalyticsEventType.SCREEN_OPENED,
            valueInt = 0
        )
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun onDestroy() {
        resendCall?.cancel()
        fetchProfileCall?.cancel()
        logout.cancel()
        // Removing the runnable drops any pending poll, so no new request is started after
        // destroy.
        handler.removeCallbacks(runnable)
    }

    private fun cancelDelayedFetch() {
        handler.removeCallbacks(runnable)
    }

    private fun fetchProfile() {
        fetchProfileCall = networkApiProviderInterface.fetchProfile(
            userAge,
            token,
            object : NetworkApiProviderObserver<User> {
                override fun onSuccess(response: User) {
                    handleConfirmedUser(response)
                    setupBusinessPartner(response)
                }

                override fun onFailure(throwable: Throwable, errorCode: Int) {
                    // Keep polling while the account is still waiting for email confirmation
                    if (throwable.message?.contains("You have to confirm your email address before continuing.") == true) {
                        scheduleFetchProfile()
                    } else {
                        cancelDelayedFetch()
                    }
                }
            })
    }

    private fun scheduleFetchProfile() {
        handler.postDelayed(runnable, 2000)
    }

    override fun trackEvent(
        screenId: ScreenCode,
        eventName: AnalyticsEventType,
        valueInt: Int,
        buttonMetaData: ButtonMetaData?
    ) {
        logEvent(screenId, eventName, valueInt, buttonMetaData)
    }

    /**
     * Nothing is emitted until a poll has set pendingEmailData.
     */
    fun emitEmailUpdate() {
        pendingEmailData.value?.let { currentEmail ->
            emailMessage.value = Event(currentEmail to pendingEmail)
        }
    }

    /**
     * Both link styles use the regular font at size 14 in the blue color and are keyed "url" and
     * "url2"; clicking them posts urlClickEvent or secondUrlClickEvent, and defaultStyle covers
     * the rest of the string.
     */
    fun buildTermsText(): CharSequence {
        val termsUrl = Pair<String, SpannableStyleHelper>(
            "url", SpannableStyleHelper(
                fontService.getRegular(),
                14,
                ContextCompat.getColor(getApplication(), R.color.monetaBlue),
                0,
                false,
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        urlClickEvent.value = Event(Unit)
                    }
                }
            )
        )
        val termsUrl2 = Pair<String, SpannableStyleHelper>(
            "url2", SpannableStyleHelper(
                fontService.getRegular(),
                14,
                ContextCompat.getColor(getApplication(), R.color.monetaBlue),
                0,
                false,
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        secondUrlClickEvent.value = Event(Unit)
                    }
                }
            )
        )
        val defaultStyle = SpannableStyleHelper(
            fontService.getRegular(),
            14,
            ContextCompat.getColor(getApplication(), R.color.monetaBlack),
            0,
            false
        )
        val builder = StyledText(getApplication<Application>().getString(R.string.sign_up_verify_tos_new))
        return builder.buildSpannable(
            hashMapOf(termsUrl, termsUrl2),
            defaultStyle
        )
    }

    private fun isIdentityVerificationRequired(user: User): Boolean {
        // The insurance-linking flag comes from app config, which refreshUserRouting fetches
        // before this check runs.
        return AppConfigAccessor.isInsuranceLinkingEnabled() &&
                user.confirmedIdentityAt == null
    }

    private fun isAdditionalInfoRequired(user: User): Boolean {
        // Example: request flag true, empty signup additional information and any insurer other
        // than the compared one gives true.
        return user.businessPartnerMetadata?.getRequestAdditionalInformation() == true &&
                user.userProfileMetadata?.signupAdditionalInformation.isNullOrEmpty() &&
                user.businessPartnerMetadata?.getInsurer() != "Helan"
    }

    private fun isInsurerIdentityPending(user: User): Boolean {
        // This is the counterpart of isAdditionalInfoRequired for the one insurer value compared
        // there, and it also requires confirmedIdentityAt to be null.
        return user.businessPartnerMetadata?.getRequestAdditionalInformation() == true &&
                user.confirmedIdentityAt == null &&
                user.businessPartnerMetadata?.getInsurer() == "Helan"
    }

    fun refreshUserRouting() {
        // The user is read before the configuration fetch starts, so routing uses the stored user
        // as it was when this method was called.
        val currentUser = persistenceProviderInterface.user
        fetchConfigThen {
            navigateAfterUser(currentUser)
        }
    }

    fun logout() {
        // Both callbacks emit logoutResult, so the view goes on whether the logout succeeds or
        // fails.
        logout.execute(
            UseCase.Destination(),
            object : UseCaseCallback<UseCase.EmptyResult> {
                override fun onSuccess(output: UseCase.EmptyResult) {
                    logoutResult.value = Event(Unit)
                }

                override fun onError(error: ApiError) {
                    logoutResult.value = Event(Unit)
                }
            }
        )
    }

    fun resendConfirmationEmail() {
        val email = persistenceProviderInterface.user?.email
        // A missing or blank email reports failure without sending a request and leaves the button
        // state unchanged.
        if (email.isNullOrBlank()) {
            resendResult.value = Event(false)
            return
        }
        // The button is disabled before the request to stop repeat taps. It is re-enabled at once
        // on failure and 2000 ms after success.
        resendEnabled.value = false
        resendLoading.value = true
        resendCall = networkApiProviderInterface.resendConfirmationEmail(
            email,
            object : NetworkApiProviderObserver<UserVerification> {

                override fun onSuccess(output: UserVerification) {
                    resendResult.value = Event(true)
                    resendLoading.value = false
                    scheduleResendDelay()
                }

                override fun onFailure(throwable: Throwable, errorCode: Int) {
                    resendResult.value = Event(false)
                    resendLoading.value = false
                    resendEnabled.value = true
                }
            })
    }

    /**
     * The callback calls onDone exactly once, whichever outcome arrives.
     */
    private class FetchConfigCallback(
        private val onDone: () -> Unit
    ) : UseCaseCallback<ConfigurationUseCase.ConfigurationResult> {

        override fun onSuccess(output: ConfigurationUseCase.ConfigurationResult) {
            onDone()
        }

        override fun onError(error: ApiError) {
            onDone()
        }
    }

    companion object
}
