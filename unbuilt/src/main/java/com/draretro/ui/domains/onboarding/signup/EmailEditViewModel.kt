package com.draretro.ui.domains.onboarding.signup

import app.auth2.ChangeEmailUseCase
import analytics.AnalyticsTracker as AnalyticsApi
import analytics.ScreenCode as AnalyticsScreen
import android.app.Application
import android.content.res.ColorStateList
import android.os.Handler
import androidx.core.content.ContextCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.map
import com.draretro.data.network.NetworkApiProviderCall
import com.draretro.data.network.NetworkApiProviderInterface
import app.events2.Event
import data.tracking.TrackEventRequestModel as TrackEventRequest
import data.tracking.TrackEventRepository as TrackEventUseCase
import app.auth.UseCaseCallback as ApiCallback
import app.auth.ApiError
import util.isInvalid
import util.validateEmail

/**
 * Validates the typed email after a 1000 ms pause and submits it. The lateinit dependencies must
 * be assigned before the first lifecycle event reaches this observer.
 */
class EmailEditViewModel(app: Application) : AndroidViewModel(app), LifecycleObserver {

    lateinit var changeEmail: ChangeEmailUseCase

    lateinit var analyticsApi: AnalyticsApi

    lateinit var networkApiProviderInterface: NetworkApiProviderInterface

    lateinit var trackEvent: TrackEventUseCase

    private var networkApiProviderCall: NetworkApiProviderCall? = null

    /**
     * Must be set before any delayed validation runs, or reading it throws
     * UninitializedPropertyAccessException. Input equal to it counts as verified without a network
     * call.
     */
    lateinit var previousEmail: String

    /**
     * Input equal to this skips the network check and is submitted with isMigrated = true.
     */
    var originalEmail: String? = null

    private var pendingValidation: Runnable? = null

    /**
     * An instance of the handler is used to run tasks that are
     * to be executed after a certain amount of time.
     */
    private val handler = Handler()

    /**
     * Color of the email input when the entered email cannot be used
     */
    internal val textColor: ColorStateList? by lazy {
        ContextCompat.getColorStateList(app, 2131100536)
    }

    /**
     * Color of the email input when the entered email is empty or accepted
     */
    internal val tintColor: ColorStateList? by lazy {
        ContextCompat.getColorStateList(app, 2131100535)
    }

    /**
     * MutableLiveData of the email being inputted on the view
     */
    val emailInput = MutableLiveData<String>()

    /**
     * MediatorLiveData used to change the color of
     * the email input when the value of the input changes.
     * Set to null by default which allows the input to have a
     * default text/color state
     */
    val emailTint: MediatorLiveData<ColorStateList?> =
        MediatorLiveData<ColorStateList?>().apply { value = null }

    /**
     * LiveData indicating if the email is being verified. Set to false by default
     */
    val isValidating = MutableLiveData(false)

    /**
     * LiveData indicating if the email is being submitted. Set to false by default
     */
    val isSubmitting = MutableLiveData(false)

    /**
     * LiveData indicating if the email is verified. Set to false by default
     */
    val isEmailVerified = MutableLiveData(false)

    /**
     * LiveData indicating if the view should enable the submission of an email.
     * Set to false by default
     */
    val canSubmit: MutableLiveData<Boolean> =
        isValidating.map { !(it || !isTintDefault() || emailInput.value?.isBlank() != false) } as MutableLiveData<Boolean>

    /**
     * LiveData event emitted when confirm is clicked in the view
     */
    val confirmClicked = MutableLiveData<Event<Unit>>()

    /**
     * LiveData event emitted when the email change api call succeeds
     */
    val emailChangeSucceeded = MutableLiveData<Event<Unit>>()

    /**
     * LiveData event emitted when the email change api call fails
     */
    val emailChangeFailed = MutableLiveData<Event<Unit>>()

    /**
     * Null, the state before the first input, does not count as default, so canSubmit stays false
     * until a tint is set.
     */
    private fun isTintDefault() = emailTint.value == tintColor

    /**
     * Checks run in this order: empty, malformed, equal to previousEmail, equal to originalEmail.
     * Each local branch ends validation itself. Only the network path leaves isValidating true
     * until EmailValidationObserver finishes it.
     */
    private fun validationRunnable(email: String): Runnable = Runnable {
        if (email.isEmpty()) {
            emailTint.value = tintColor
            isEmailVerified.value = false
            finishValidation()
            return@Runnable
        }
        if (email.isInvalid()) {
            emailTint.value = textColor
            isEmailVerified.value = false
            finishValidation()
            return@Runnable
        }
        if (previousEmail == email) {
            emailTint.value = textColor
            isEmailVerified.value = true
            finishValidation()
            return@Runnable
        }
        if (originalEmail == email) {
            emailTint.value = tintColor
            isEmailVerified.value = false
            finishValidation()
            return@Runnable
        }

        // Kept so onDestroy can cancel a request still in flight.
        networkApiProviderCall = networkApiProviderInterface.validateEmail(
            email,
            email.validateEmail(),
            EmailValidationObserver(this, getApplication())
        )
    }

    /**
     * Clears the handle so onDestroy does not try to remove a runnable that has already run.
     */
    internal fun finishValidation() {
        pendingValidation = null
        isValidating.value = false
    }

    /**
     * Runs after both success and failure, so submitting is re-enabled either way.
     */
    internal fun onSubmitFinished() {
        isSubmitting.value = false
        canSubmit.value = true
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun onDestroy() {
        // Stops both the in-flight request and the delayed check, so neither writes LiveData after
        // destroy.
        networkApiProviderCall?.cancel()
        pendingValidation?.let {
            handler.removeCallbacks(it)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private fun onPause() {
        // MediatorLiveData rejects the same source added twice with a different observer. Removing
        // it here lets onResume add it again.
        emailTint.removeSource(emailInput)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun onResume() {
        analyticsApi.trackScreen(AnalyticsScreen.ONB06, 1)
        trackEvent(AnalyticsScreen.ONB06.screenId, "SCREEN_OPENED", 1)
        emailTint.addSource(emailInput) { email ->
            if (emailTint.value == null) {
                emailTint.value = tintColor
                isEmailVerified.value = false
                return@addSource
            }

            // Debounce: every change drops the check still waiting and any request still in flight.
            pendingValidation?.let {
                handler.removeCallbacks(it)
            }
            networkApiProviderCall?.cancel()
            networkApiProviderCall = null

            // Empty input resets at once instead of waiting out the delay.
            if (email.isEmpty()) {
                emailTint.value = tintColor
                isEmailVerified.value = false
                finishValidation()
            } else {
                pendingValidation = validationRunnable(email).also {
                    // For example, typing "a" and then "ab" within 1000 ms validates only "ab".
                    handler.postDelayed(it, 1000)
                }
                isValidating.value = true
            }
        }
    }

    fun submitEmail() {
        // This is false when originalEmail is null. It is computed before the null check on the
        // input.
        val isMigrated = originalEmail?.let { it == emailInput.value } ?: false
        // With no input, nothing is sent and the submit state stays unchanged.
        val newEmail = emailInput.value ?: return
        isSubmitting.value = true
        // Blocks repeat submits until onSubmitFinished.
        canSubmit.value = false
        changeEmail.execute(
            ChangeEmailUseCase.ChangeEmailRequest(
                email = newEmail,
                isMigrated = isMigrated
            ),
            object : ApiCallback<ChangeEmailUseCase.ChangeEmailResponse> {
                override fun onSuccess(response: ChangeEmailUseCase.ChangeEmailResponse) {
                    emailChangeSucceeded.value = Event(Unit)
                    onSubmitFinished()
                }

                override fun onError(error: ApiError) {
                    emailChangeFailed.value = Event(Unit)
                    onSubmitFinished()
                }
            }
        )
    }

    fun onConfirmClicked() {
        confirmClicked.value = Event(Unit)
    }

    /**
     * The outcome is discarded by EventTrackCallback.
     */
    fun trackEvent(screenId: String, eventName: String, duration: Int = 1) {
        trackEvent.execute(
                TrackEventRequest(screenId, eventName, duration),
                EventTrackCallback()
        )
    }

    companion object
}
