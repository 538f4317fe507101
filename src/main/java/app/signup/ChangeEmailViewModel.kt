/*
 * Checks an email field as the user types and submits the change. On resume, emailTextColor starts
 * listening to emailInput. Each edit cancels any queued check and network call, then queues a
 * check to run 1000 ms later and sets loading. The check settles the color and emailVerified on
 * the device, or by asking the network API, whose observer settles them. stopLoading ends every
 * path, which recomputes submitEnabled. The injected lateinit fields and previousEmail must be
 * assigned before they are first read.
 */
package app.signup

import com.draretro.R
import analytics.AnalyticsTracker
import analytics.ScreenCode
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
import app.auth.ApiError
import app.auth.UseCaseCallback
import app.auth2.ChangeEmailUseCase
import app.auth2.ChangeEmailUseCase.ChangeEmailRequest
import app.auth2.ChangeEmailUseCase.ChangeEmailResult
import app.events2.Event
import app.imagestore.AppUtils
import app.imagestore.DateUtils
import com.draretro.data.EmailValidationResponse
import com.draretro.data.network.AbstractNetworkApiProviderObserver
import com.draretro.data.network.NetworkApiProviderCall
import com.draretro.data.network.NetworkApiProviderInterface
import data.tracking.TrackEventRepository
import data.tracking.TrackEventRepository.Success as NoError
import data.tracking.TrackEventRequestModel

class ChangeEmailViewModel(app: Application) : AndroidViewModel(app), LifecycleObserver {

    lateinit var networkApiProviderInterface: NetworkApiProviderInterface

    lateinit var changeEmail: ChangeEmailUseCase

    lateinit var trackEvent: TrackEventRepository

    lateinit var analyticsApi: AnalyticsTracker

    /**
     * Network call made by the latest check; an edit or onDestroy cancels it.
     */
    private var activeRequest: NetworkApiProviderCall<*>? = null
    lateinit var previousEmail: String
    /**
     * An input equal to this is shown neutral without a network call, and submitting it sets
     * notifyUser.
     */
    private var pendingEmail: String? = null
    /**
     * Queued check that has not yet finished; stopLoading clears it.
     */
    private var pendingRunnable: Runnable? = null
    /**
     * Shown for empty, pending, unverified or failed checks; submit is enabled only while the
     * field shows this color.
     */
    private val neutralColorLazy by lazy { ContextCompat.getColorStateList(app, R.color.grey) }
    /**
     * Shown for malformed addresses, the unchanged previousEmail and addresses the network reports
     * as verified.
     */
    private val highlightColorLazy by lazy { ContextCompat.getColorStateList(app, R.color.green) }
    val navigationEvent = MutableLiveData<Event<Unit>>()
    val errorEvent = MutableLiveData<Event<Unit>>()
    val resetEvent = MutableLiveData<Event<Unit>>()
    val emailInput = MutableLiveData<String>()
    /**
     * Starts null so that the first emission from emailInput only sets the neutral color and runs
     * no check.
     */
    val emailTextColor: MediatorLiveData<ColorStateList?> = MediatorLiveData<ColorStateList?>().apply { value = null }
    val loading = MutableLiveData(false)
    val submitting = MutableLiveData(false)

    /**
     * Recomputed only when loading changes, using the input and color current at that moment. For
     * example, a nonblank input shown neutral gives true once loading turns false. The cast holds
     * because map returns a MediatorLiveData, so submit and finishSubmit can write to it directly.
     */
    val submitEnabled = loading.map {
        emailInput.value?.isNotBlank() == true && isNeutralTextColor() && loading.value == false
    } as MutableLiveData<Boolean>

    val emailVerified = MutableLiveData(false)

    /**
     * The no-argument Handler binds to the creating thread's Looper, so queued checks run there
     * and their LiveData writes need it to be the main thread.
     */
    private val handler = Handler()

    fun setPendingEmail(pendingEmail: String?) {
        this.pendingEmail = pendingEmail
    }

    fun emitReset() {
        resetEvent.value = Event(Unit)
    }

    fun submit() {
        val notifyUser = pendingEmail != null && pendingEmail == emailInput.value
        // With a null input nothing is sent and no flag changes.
        emailInput.value?.let { email ->
            submitting.value = true
            // Stays disabled until finishSubmit runs in either callback, which blocks a second
            // submit while one is in flight.
            submitEnabled.value = false
            changeEmail.changeEmail(
                ChangeEmailRequest(email, notifyUser),
                object : UseCaseCallback<ChangeEmailResult> {
                    override fun onSuccess(
                        response: ChangeEmailResult
                    ) {
                        navigationEvent.value = Event(Unit)
                        finishSubmit()
                    }

                    override fun onError(error: ApiError) {
                        errorEvent.value = Event(Unit)
                        finishSubmit()
                    }
                }
            )
        }
    }

    fun trackScreenEvent(screenId: String, eventName: String, subState: Int) {
        val model = TrackEventRequestModel(screenId, eventName, subState)
        trackEvent.sendEvent(model, TrackEventCallback())
    }

    /**
     * Order of checks: empty, then malformed, then equal to previousEmail, then equal to
     * pendingEmail. Only an address that passes all four reaches the network, and each early exit
     * calls stopLoading itself.
     */
    private fun createValidationTask(email: String): Runnable {
        return Runnable {
            if (email.isEmpty()) {
                emailTextColor.value = neutralColorLazy
                emailVerified.value = false
                stopLoading()
                return@Runnable
            }
            // validate email address
            if (DateUtils.isInvalidEmail(email)) {
                emailTextColor.value = highlightColorLazy
                emailVerified.value = false
                stopLoading()
                return@Runnable
            }
            // if both are same no need to check
            if (previousEmail == email) {
                emailTextColor.value = highlightColorLazy
                emailVerified.value = true
                stopLoading()
                return@Runnable
            }
            // if both are same no need to check
            if (pendingEmail == email) {
                emailTextColor.value = neutralColorLazy
                emailVerified.value = false
                stopLoading()
                return@Runnable
            }
            val sign = AppUtils.encodeHtmlWithKey(email)
            // check if email is verified
            activeRequest =
                networkApiProviderInterface.validateEmail(
                    email,
                    sign,
                    EmailValidationObserver(getApplication())
                )
        }
    }

    /**
     * Writing loading here also reruns the submitEnabled mapping.
     */
    private fun stopLoading() {
        pendingRunnable = null
        loading.value = false
    }

    private fun isNeutralTextColor(): Boolean =
        emailTextColor.value == neutralColorLazy

    private fun finishSubmit() {
        submitting.value = false
        // Re-enables without reading the input or color again; the next change to loading
        // recomputes the value.
        submitEnabled.value = true
    }

    /**
     * Stops the in-flight call and any queued check so that no late result writes to the LiveData.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun onDestroy() {
        activeRequest?.cancel()
        pendingRunnable?.let { handler.removeCallbacks(it) }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private fun onPause() {
        // Edits made while paused queue no checks until onResume attaches the source again.
        emailTextColor.removeSource(emailInput)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun onResume() {
        ScreenCode.ONB06.let {
            analyticsApi.trackSubState(it, 1)
            trackScreenEvent(it.screenIdentifier, "SCREEN_OPENED", 1)
        }
        emailTextColor.addSource(emailInput) { email ->
            if (emailTextColor.value == null) {
                emailTextColor.setValue(neutralColorLazy)
                emailVerified.value = false
                return@addSource
            }
            // Cancelling first means only the latest edit's result lands: typing "a" and then "ab"
            // within 1000 ms checks only "ab".
            pendingRunnable?.let { handler.removeCallbacks(it) }
            activeRequest?.cancel()
            // Empty input is settled at once, with no delay and no network call.
            if (email.isEmpty()) {
                emailTextColor.value = neutralColorLazy
                emailVerified.value = false
                stopLoading()
                return@addSource
            }
            val task = createValidationTask(email)
            pendingRunnable = task
            handler.postDelayed(task, 1000L)
            // Stays true until stopLoading runs in the check or in the observer.
            loading.value = true
        }
    }

    /**
     * Declared inner so its callbacks can write to the outer view model's LiveData.
     */
    inner class EmailValidationObserver(application: Application) :
        AbstractNetworkApiProviderObserver<EmailValidationResponse>(application) {

        override fun onFailure(throwable: Throwable, e: Int) {
            // Runs the base handling first, then resets the field to neutral and unverified.
            super.onFailure(throwable, e)
            emailTextColor.value = neutralColorLazy
            emailVerified.value = false
            stopLoading()
        }

        override fun onSuccess(response: EmailValidationResponse) {
            if (!response.isEmailVerified) {
                emailTextColor.value = neutralColorLazy
                emailVerified.value = false
            } else {
                emailTextColor.value = highlightColorLazy
                emailVerified.value = true
            }
            stopLoading()
        }
    }

    /**
     * Tracking results are dropped on both paths.
     */
    internal class TrackEventCallback : UseCaseCallback<NoError?> {
        override fun onError(error: ApiError) {
            // we dont require to do anything
        }

        override fun onSuccess(response: NoError?) {
            // we dont require to do anything
        }
    }

    companion object
}
