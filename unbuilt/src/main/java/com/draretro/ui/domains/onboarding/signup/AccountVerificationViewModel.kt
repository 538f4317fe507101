/*
 * Keeps a sign-up user on the email confirmation screen by polling their profile until the address
 * is confirmed, then routes them to the next onboarding step. Once the ViewModel is registered as
 * a lifecycle observer, ON_CREATE posts fetchProfileTask to the handler. runFetchProfile reads the
 * persisted profileId and token and requests the profile. Each success goes through
 * handleConfirmation, which either saves the user and emits confirmedEvent or schedules another
 * fetch two seconds later and records any pending email change. Resend, terms text, logout and
 * config-then-route requests come from the UI, and ON_DESTROY cancels in-flight calls and pending
 * retries.
 */
package com.draretro.ui.domains.onboarding.signup

import analytics.ScreenCode as AnalyticsScreen
import analytics.AnalyticsEventType as EventName
import analytics.ButtonMetaData as EventParams
import app.appconfig.AppConfigAccessor as FeatureFlags
import app.events2.Event
import app.store.AppStore as FeatureFlagChecker
import app.auth2.LogoutUseCase
import richtext.SpanStyle as ClickableSpanStyle
import richtext.TypefaceProvider as FontService
import richtext.StyledText as SpanBuilder
import app.auth.UseCaseCallback as ApiCallback
import app.auth.ApiError
import app.auth.ConfigurationUseCase as EventLogger
import app.auth.UseCase as NetworkResult

import android.app.Application
import android.os.Handler
import android.text.style.ClickableSpan
import android.view.View

import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent

import com.draretro.data.local.database.PersistenceProviderInterface
import com.draretro.data.local.prefs.UserPropertiesTracker
import com.draretro.data.model.AuthenticationResponse
import com.draretro.data.model.User
import com.draretro.data.model.UserVerification
import com.draretro.data.network.NetworkApiProviderCall
import com.draretro.data.network.NetworkApiProviderInterface
import com.draretro.data.network.NetworkApiProviderObserver
import com.draretro.ui.base.OldBaseViewModel

/**
 * ViewModel for account verification/email confirmation screen
 */
class AccountVerificationViewModel(app: Application) : OldBaseViewModel(app),
    LifecycleObserver {
    
    /**
     * These lateinit dependencies must all be assigned before ON_CREATE fires or any public method
     * runs, or Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var networkApiProviderInterface: NetworkApiProviderInterface
    
    lateinit var fontService: FontService
    
    lateinit var logout: LogoutUseCase

    lateinit var persistenceProviderInterface: PersistenceProviderInterface
    
    lateinit var analyticsTracker: FeatureFlagChecker
    
    lateinit var userPropertiesTracker: UserPropertiesTracker
    
    lateinit var fetchAppConfigurationUseCase: EventLogger
    
    /**
     * Kept so onDestroy can cancel them; each new request overwrites the previous reference.
     */
    private var resendCall: NetworkApiProviderCall? = null
    private var fetchProfileCall: NetworkApiProviderCall? = null
    
    // Events
    val emailVerificationEvent = MutableLiveData<Event<Pair<String, String?>>>()
    val termsClickEvent = MutableLiveData<Event<Unit>>()
    val privacyClickEvent = MutableLiveData<Event<Unit>>()
    val resendResult = MutableLiveData<Event<Boolean>>()
    val logoutEvent = MutableLiveData<Event<Unit>>()
    val verifyIdentityEvent = MutableLiveData<Event<Pair<String?, String?>>>()
    val signupMetadataEvent = MutableLiveData<Event<Unit>>()
    val additionalInformationEvent = MutableLiveData<Event<Unit>>()
    val finishEvent = MutableLiveData<Event<Unit>>()
    val confirmedEvent = MutableLiveData<Event<Unit>>()
    
    // State
    val resendInProgress = MutableLiveData<Boolean>(false)
    /**
     * False from the start of a resend until two seconds after its success, or until its failure;
     * a blank email never touches it.
     */
    val resendEnabled = MutableLiveData<Boolean>(true)
    /**
     * Guards applyBusinessPartner so analytics gets the partner once per ViewModel, although every
     * poll success calls it.
     */
    private var businessPartnerApplied = false
    /**
     * Set when a confirmed user has a non-blank unconfirmedEmail; routeUser then goes straight to
     * finishEvent. Nothing in this class resets it to false.
     */
    private var emailChangePending = false
    /**
     * The user's current address, captured only while an unconfirmed email exists, and paired with
     * pendingEmail in navigateToEmailVerification.
     */
    private var email: String? = null
    
    // Email address the user is switching to, while still unconfirmed
    val pendingEmail = MutableLiveData<String>()

    // Set once the user may leave the verification flow
    val verificationComplete = MutableLiveData<Boolean>().apply { value = false }
    
    /**
     * Lazy delegates read persisted auth on first use, at the first runFetchProfile, so injection
     * after construction works; the values then stay cached for the ViewModel's life. profileId
     * reads persistenceProviderInterface.auth again rather than reusing auth.
     */
    private val authenticationLazy = lazy { persistenceProviderInterface.auth }
    private val auth: AuthenticationResponse by authenticationLazy
    private val tokenLazy = lazy { auth.token }
    private val token: String by tokenLazy
    private val profileIdLazy = lazy { persistenceProviderInterface.auth.profileId }
    private val profileId: Int by profileIdLazy
    
    /**
     * A no-argument Handler binds to the constructing thread's Looper, so the fetch task runs on
     * that thread; constructing without a Looper throws.
     */
    private val handler = Handler()
    /**
     * A single Runnable instance lets removeCallbacks find and drop every pending post of it.
     */
    private val fetchProfileTask = Runnable { runFetchProfile() }
    
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    private fun onCreate() {
        // Start fetching the profile
        userPropertiesTracker.setSingUpVerificationRequired(true)
        // Posting rather than calling directly runs the first fetch on the next looper pass.
        handler.post(fetchProfileTask)
        
        // Analytics
        analyticsApi.trackScreen(AnalyticsScreen.ONB06, 0)
        // The screen is reported twice: once as a tracked screen and once as a SCREEN_OPENED event
        // with milestone 0.
        dispatchEvent(AnalyticsScreen.ONB06, EventName.SCREEN_OPENED, 0)
    }
    
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun onDestroy() {
        // Cancels both network calls, the logout use case and queued polls; without
        // removeCallbacks, the handler would keep calling runFetchProfile after destruction.
        resendCall?.cancel()
        fetchProfileCall?.cancel()
        logout.cancel()
        handler.removeCallbacks(fetchProfileTask)
    }
    
    /**
     * Forwards every argument to logEvent unchanged.
     */
    override fun dispatchEvent(
        screenId: AnalyticsScreen,
        eventName: EventName,
        milestone: Int,
        properties: EventParams?
    ) {
        logEvent(screenId, eventName, milestone, properties)
    }

    fun navigateToEmailVerification() {
        // Does nothing until a pending email is known; the second pair element may be null.
        val pendingEmailValue = pendingEmail.value
        if (pendingEmailValue != null) {
            emailVerificationEvent.value = Event(Pair(pendingEmailValue, this.email))
        }
    }
    
    fun buildTermsText(): CharSequence {
        // Both link styles use the same size and half-alpha colour and differ only in click
        // action: "url" emits termsClickEvent and "url2" emits privacyClickEvent. The rest of the
        // string gets defaultSpanStyle.
        val links = HashMap<String, ClickableSpanStyle>()
        links["url"] = ClickableSpanStyle(
            fontService.typeface,
            14,
            ContextCompat.getColor(getApplication(), com.draretro.R.color.korhal_50_percent),
            0,
            false,
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    termsClickEvent.setValue(Event(Unit))
                }
            }
        )
        links["url2"] = ClickableSpanStyle(
            fontService.typeface,
            14,
            ContextCompat.getColor(getApplication(), com.draretro.R.color.korhal_50_percent),
            0,
            false,
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    privacyClickEvent.setValue(Event(Unit))
                }
            }
        )
        
        val text = getApplication<Application>().getString(com.draretro.R.string.join_terms_and_condition)
        val defaultSpanStyle = ClickableSpanStyle(
            fontService.typeface,
            14,
            ContextCompat.getColor(getApplication(), com.draretro.R.color.white_70_percent),
            0,
            false
        )
        
        return SpanBuilder(text).spanWith(links, defaultSpanStyle)
    }
    
    /**
     * Route current user to appropriate flow screen based on their state
     */
    fun routeCurrentUser() {
        // Get current user
        val currentUser = persistenceProviderInterface.user
        // Fetch app configuration first, then route user
        fetchAppConfiguration {
            // currentUser is read before the config request, so routing uses that snapshot.
            // ResultCallback makes routing happen whether the config fetch succeeds or fails.
            routeUser(currentUser)
        }
    }
    
    /**
     * Logout from the application
     */
    fun logout() {
        // Both branches emit logoutEvent, so the UI leaves whatever the server replies.
        logout.execute(NetworkResult.ApiRequest(), object : ApiCallback<NetworkResult.EmptyResponse> {
            override fun onSuccess(response: NetworkResult.EmptyResponse) {
                logoutEvent.value = Event(Unit)
            }
            
            override fun onError(error: ApiError) {
                logoutEvent.value = Event(Unit)
            }
        })
    }
    
    /**
     * Handle resend confirmation email response
     */
    private fun handleResendResponse(userVerification: UserVerification) {
        // The button stays disabled here; scheduleVerifiedSignal re-enables it two seconds later.
        resendResult.value = Event(true)
        resendInProgress.value = false

        scheduleVerifiedSignal()
    }
    
    /**
     * Resend confirmation email
     */
    fun resendConfirmationEmail() {
        val currentUser = persistenceProviderInterface.user
        val userEmail = currentUser?.email
        
        // A null or blank email emits a false result without changing resendEnabled or
        // resendInProgress.
        if (userEmail != null && userEmail.isNotBlank()) {
            resendEnabled.value = false
            resendInProgress.value = true

            resendCall = networkApiProviderInterface.resendConfirmationEmail(userEmail, object : NetworkApiProviderObserver<UserVerification> {
                override fun onSuccess(response: UserVerification) {
                    handleResendResponse(response)
                }

                // A failure re-enables resending at once, with no delay.
                override fun onFailure(throwable: Throwable, code: Int) {
                    resendResult.value = Event(false)
                    resendInProgress.value = false
                    resendEnabled.value = true
                }
            })
        } else {
            // No user email available, show error
            resendResult.value = Event(false)
        }
    }
    
    /**
     * Handle successful fetch profile response
     */
    private fun handleFetchSuccess(user: User) {
        // Confirmation is checked first; applyBusinessPartner runs on every success but acts only
        // once.
        handleConfirmation(user)
        applyBusinessPartner(user)
    }
    
    /**
     * Cancel fetch profile task
     */
    private fun cancelFetchTask() {
        handler.removeCallbacks(fetchProfileTask)
    }
    
    /**
     * Whether the email is confirmed and no email change is pending
     */
    private fun validate(user: User) : Boolean {

        // Example: confirmedAt set and unconfirmedEmail null or "  " gives true. confirmedAt set
        // with unconfirmedEmail "b@x" gives false, because an email change is still open.
        if(user.confirmedAt != null && user.unconfirmedEmail.isNullOrBlank())
            return true

        return false

    }

    /**
     * Schedule fetch profile after delay
     */
    private fun scheduleFetchProfile() {
        // Each unconfirmed success reposts the task, so polling repeats about every two seconds
        // plus request time. It stops on confirmation, on a non-matching failure or on destroy.
        handler.postDelayed(fetchProfileTask, 2000)
    }
    
    /**
     * Check if identity verification is required
     */
    private fun needsIdentityVerification(user: User): Boolean {
        // Gated by a remote flag: with the flag off, no user needs identity verification here.
        return FeatureFlags.isIdentityVerificationEnabled() &&
                user.confirmedIdentityAt == null
    }
    
    /**
     * Check if signup metadata is required
     */
    private fun needsSignupMetadata(user: User): Boolean {

        // Null metadata makes the first condition false. Example: requestAdditionalInformation
        // true, empty signupAdditionalInformation and insurer "Other" gives true, while insurer
        // "Helan" is left to isAdditionalInformationRequired.
        return user.businessPartnerMetadata?.requestAdditionalInformation == true
                && user.userProfileMetadata?.signupAdditionalInformation.isNullOrEmpty()
                && user.businessPartnerMetadata?.insurer != "Helan"
    }
    
    /**
     * Check if additional information is required
     */
    private fun isAdditionalInformationRequired(user: User): Boolean {
        // The "Helan" counterpart of needsSignupMetadata, which checks unconfirmed identity
        // instead of missing sign-up data.
        return user.businessPartnerMetadata?.requestAdditionalInformation == true
                && user.confirmedIdentityAt == null
                && user.businessPartnerMetadata?.insurer == "Helan"
    }
    
    /**
     * Fetch app configuration before navigating
     */
    private fun fetchAppConfiguration(callback: () -> Unit) {
        // ResultCallback invokes callback on success and on error alike, so callers always
        // proceed.
        fetchAppConfigurationUseCase.send(
            NetworkResult.ApiRequest()
            ,ResultCallback(callback)
        )
    }
    
    /**
     * Apply business partner analytics if not already applied
     */
    private fun applyBusinessPartner(user: User) {
        if (!businessPartnerApplied) {
            val businessPartner = user.getBusinessPartner()
            analyticsApi.setBusinessPartner(businessPartner)
            businessPartnerApplied = true
        }
    }
    
    /**
     * Handle confirmation state
     */
    private fun handleConfirmation(user: User) {
        // Only this branch does not reschedule, so reaching it ends the polling; the fresh user
        // replaces the persisted one.
        if (validate(user)) {
            persistenceProviderInterface.saveUser(user)
            confirmedEvent.setValue(Event(Unit))
        } else {
            scheduleFetchProfile()
            val unconfirmedEmail = user.unconfirmedEmail
            // Comparing with the current value avoids re-emitting an unchanged address to
            // observers.
            if (unconfirmedEmail != null && unconfirmedEmail.isNotBlank()
                && unconfirmedEmail != pendingEmail.value) {
                    pendingEmail.value = unconfirmedEmail
            }

            val isEmailConfirm = user.confirmedAt != null
            // Example: confirmedAt set and unconfirmedEmail "b@x" marks an email change on an
            // existing account. confirmedAt null with the same email only updates pendingEmail.
            if (isEmailConfirm && unconfirmedEmail != null && unconfirmedEmail.isNotBlank()) {
                emailChangePending = true
            }

            if (unconfirmedEmail != null && unconfirmedEmail.isNotBlank()) {
                val email = user.email
                this.email = email
            }
        }
    }
    
    /**
     * Re-enable resending after a delay
     */
    private fun scheduleVerifiedSignal() {
        // A new Handler on the calling thread's Looper, separate from handler, so onDestroy's
        // removeCallbacks does not touch it.
        Handler().postDelayed(
            { resendEnabled.value = true },
            2000
        )
    }
    
    /**
     * Route user to appropriate flow screen based on their state
     */
    private fun routeUser(user: User) {
        // Check if email change is pending
        when {
            // Pending email change - navigate to finish
            emailChangePending -> {
                // The first matching branch wins. A "Helan" user needing extra information gets
                // additionalInformationEvent even when identity verification would also apply.
                finishEvent.value = Event(Unit)
            }
            
            // Request additional information
            isAdditionalInformationRequired(user) -> {
                additionalInformationEvent.value = Event(Unit)
            }
            
            // Signup metadata missing
            needsSignupMetadata(user) -> {
                signupMetadataEvent.value = Event(Unit)
            }
            
            // Identity verification needed
            needsIdentityVerification(user) -> {
                // Either pair element may be null.
                verifyIdentityEvent.value = Event(Pair<String?, String?>(
                    user.user.email,
                    user.birthdate
                ))
            }
            
            // User can finish verification
            else -> {
                // Only this branch sets verificationComplete, and it does so before finishEvent so
                // finish observers already see true.
                verificationComplete.value = true
                finishEvent.value = Event(Unit)
            }
        }
    }
    
    /**
     * Run fetch profile API call
     */
    private fun runFetchProfile() {
        // The first call here triggers the lazy reads of profileId and token.
        fetchProfileCall = networkApiProviderInterface.fetchProfile(
            profileId,
            token,
            object : NetworkApiProviderObserver<User> {
                override fun onSuccess(response: User) {
                    handleFetchSuccess(response)
                }
                
                override fun onFailure(throwable: Throwable, code: Int) {
                    // If email not confirmed, schedule retry
                    if (throwable.message?.contains(EMAIL_NOT_CONFIRMED) == true) {
                        scheduleFetchProfile()
                    } else {
                        cancelFetchTask()
                    }
                }
            }
        )
    }
    
    /**
     * Invokes the callback whether the request succeeds or fails
     */
    private class ResultCallback internal constructor(
        private val callback: () -> Unit
    ) : ApiCallback<EventLogger.Response> {

        override fun onSuccess(response: EventLogger.Response) {
            callback.invoke()
        }

        override fun onError(error: ApiError) {
            // just continue
            callback.invoke()
        }
    }
    
    companion object {
        /**
         * Matched as a substring of the failure message, so the server's message must contain this
         * exact sentence for a retry.
         */
        private const val EMAIL_NOT_CONFIRMED =
            "You have to confirm your email address before continuing."
    }
}
