/*
 * Backs a privacy settings screen with two toggles: tracking consent, saved through a profile
 * update, and biometric login, saved locally after a device capability check. When registered as a
 * lifecycle observer, it loads both toggle states from stored values on create and cancels the
 * profile update on destroy. The view reads the Boolean LiveData for switch positions, calls the
 * two change methods when a switch moves, and observes one-shot Event LiveData for link taps and
 * failure prompts. privacyText builds the styled consent text whose link taps feed linkClickEvent.
 */
package app.privacy

import analytics.AnalyticsTracker
import android.app.Application
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import app.auth.ApiError
import app.auth.UseCaseCallback
import app.biometric.BiometricHelper
import app.biometric.BiometricResult
import app.events2.Event
import com.draretro.R
import app.profile.usecase.UpdateProfileUseCase
import com.draretro.data.local.database.PersistenceProviderInterface
import com.draretro.data.local.prefs.UserPropertiesTracker
import javax.inject.Inject
import richtext.SpanStyle
import richtext.StyledText
import richtext.TypefaceProvider

/**
 * The lifecycle hooks below run only if an owner adds this object as an observer, and every
 * injected field must be set before then, or lateinit access throws.
 */
class PrivacySettingsViewModel(app: Application) : AndroidViewModel(app), LifecycleObserver {

    @Inject
    lateinit var updateProfile: UpdateProfileUseCase

    @Inject
    lateinit var persistenceProviderInterface: PersistenceProviderInterface

    @Inject
    lateinit var fontService: TypefaceProvider

    @Inject
    lateinit var analyticsApi: AnalyticsTracker

    @Inject
    lateinit var userPropertiesTracker: UserPropertiesTracker

    val linkClickEvent: MutableLiveData<Event<Unit>> = MutableLiveData()

    val profileErrorEvent: MutableLiveData<Event<Unit>> = MutableLiveData()

    val biometricErrorEvent: MutableLiveData<Event<Unit>> = MutableLiveData()

    val biometricNotEnabledEvent: MutableLiveData<Event<Unit>> = MutableLiveData()

    /**
     * Starts false and holds that until the value posted on create arrives, so early comparisons
     * in onTrackingConsentChanged see false.
     */
    val trackingConsentState: MutableLiveData<Boolean> = MutableLiveData(false)

    val biometricEnabledState: MutableLiveData<Boolean> = MutableLiveData(false)

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    private fun onCreate() {
        // postValue applies the value later on the main thread, not immediately.
        trackingConsentState.postValue(persistenceProviderInterface.getUser().trackingConsent)
        biometricEnabledState.postValue(userPropertiesTracker.isBiometricAuthEnabled)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun onDestroy() {
        // Cancels any pending profile update when the screen's lifecycle ends.
        updateProfile.cancel()
    }

    private fun updateTrackingConsent(consent: Boolean) {
        // The stored profile object is changed in place and then sent whole in the request.
        val profile = persistenceProviderInterface.getAuth().profile
        profile.trackingConsent = consent
        updateProfile.execute(
            UpdateProfileUseCase.UpdateProfileRequest2(profile, true),
            object : UseCaseCallback<UpdateProfileUseCase.UpdateProfileResponse> {
                override fun onSuccess(response: UpdateProfileUseCase.UpdateProfileResponse) {
                    // The switch takes the value the server returned, which may differ from the
                    // requested one.
                    trackingConsentState.postValue(response.user.trackingConsent)
                    if (response.user.trackingConsent) {
                        analyticsApi.onPushToggled(true)
                        analyticsApi.setCrashlyticsEnabled(true)
                        analyticsApi.setUser(response.user)
                    } else {
                        analyticsApi.onPushToggled(false)
                        analyticsApi.setCrashlyticsEnabled(false)
                    }
                }

                override fun onError(error: ApiError) {
                    // Flips the switch back to its prior position: a failed attempt to turn
                    // consent on leaves it off.
                    trackingConsentState.postValue(!consent)
                    profileErrorEvent.postValue(Event(Unit))
                }
            }
        )
    }

    /**
     * Recomputed on every read, building new span objects each time.
     */
    val privacyText: CharSequence
        get() {
            val spanStyleMap = HashMap<String, SpanStyle>()
            // Only the "url" entry carries a ClickableSpan, so taps can reach linkClickEvent only
            // through text styled with that key.
            spanStyleMap["url"] = SpanStyle(
                fontService.getRegular(), 12,
                ContextCompat.getColor(getApplication(), R.color.sv_black),
                0, false, object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        linkClickEvent.postValue(Event(Unit))
                    }
                }
            )
            val bodySpan = SpanStyle(
                fontService.getRegular(), 12,
                ContextCompat.getColor(getApplication(), R.color.sv_black),
                0,
                false,
                true
            )

            return StyledText(getApplication<Application>().getString(R.string.allow_tracking_text)).buildSpannable(
                spanStyleMap,
                bodySpan
            )
        }

    fun onBiometricAuthChanged(enabled: Boolean) {
        // Returns early when the switch reports the value already held, for example when the view
        // sets it from this state.
        if (enabled != biometricEnabledState.value) {
            val status = BiometricHelper.checkStatus(getApplication())
            when (status) {
                BiometricResult.SUCCESS -> {
                    // The stored preference and biometricEnabledState both take the new value.
                    userPropertiesTracker.isBiometricAuthEnabled = enabled
                    // setValue applies synchronously, so this method must run on the main thread.
                    biometricEnabledState.value = enabled
                }
                BiometricResult.NOT_ENABLED -> {
                    // The switch is forced off and the stored preference is left unchanged.
                    biometricEnabledState.value = false
                    biometricNotEnabledEvent.postValue(Event(Unit))
                }
                else -> {
                    biometricEnabledState.value = false
                    biometricErrorEvent.postValue(Event(Unit))
                }
            }
        }
    }

    fun onTrackingConsentChanged(consent: Boolean) {
        // Skips the network call when the switch only echoes the current state.
        if (consent != trackingConsentState.value) {
            updateTrackingConsent(consent)
        }
    }
}
