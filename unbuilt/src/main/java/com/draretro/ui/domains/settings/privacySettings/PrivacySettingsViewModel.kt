/*
 * Backs the privacy settings screen: a tracking-consent toggle, a biometric-login toggle and
 * policy text with a tappable link. As a LifecycleObserver it seeds both toggles from persistence
 * on ON_CREATE, so every lateinit dependency must be assigned before it is attached to a
 * lifecycle. Consent changes go through the profile update use case, and analytics switches only
 * after the server answers. Biometric changes are checked against device availability and then
 * stored locally. One-shot outcomes reach the screen as Event values in LiveData.
 */
package com.draretro.ui.domains.settings.privacySettings

import analytics.AnalyticsTracker as AnalyticsApi
import app.auth.UseCaseCallback as ApiCallback
import app.auth.ApiError
import app.biometric.BiometricHelper as BiometricAuthHelper
import app.biometric.BiometricResult as BiometricAuthResult
import android.app.Application
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import com.draretro.R
import com.draretro.data.local.database.PersistenceProviderInterface
import com.draretro.data.local.prefs.UserPropertiesTracker
import app.events2.Event
import richtext.SpanStyle as ClickableSpanStyle
import richtext.TypefaceProvider as FontService
import richtext.StyledText as SpanBuilder
import app.profile.usecase.UpdateProfileUseCase

class PrivacySettingsViewModel(app: Application) : AndroidViewModel(app), LifecycleObserver {
    lateinit var updateProfile: UpdateProfileUseCase
    lateinit var persistenceProviderInterface: PersistenceProviderInterface
    lateinit var fontService: FontService
    lateinit var analyticsApi: AnalyticsApi
    lateinit var userPropertiesTracker: UserPropertiesTracker

    private val trackingConsent = MutableLiveData(false)
    /**
     * Exposes the same MutableLiveData as trackingConsent rather than a copy, so writes through
     * either name reach the same observers.
     */
    val trackingConsent2 : MutableLiveData<Boolean> get() = trackingConsent

    val biometricAuthEnabled = MutableLiveData(false)
    val openPolicyEvent = MutableLiveData<Event<Unit>>()
    val trackingErrorEvent = MutableLiveData<Event<Unit>>()
    val biometricErrorEvent = MutableLiveData<Event<Unit>>()
    val biometricNotEnabledEvent = MutableLiveData<Event<Unit>>()

    /**
     * Sets the flag on the profile object taken from persistence and sends that object. The
     * consent LiveData stays unchanged until a callback runs.
     */
    private fun updateTrackingConsent(value: Boolean) {
        val newProfile = persistenceProviderInterface.auth.profile.apply {
            trackingConsent = value
        }
        updateProfile.execute(UpdateProfileUseCase.Params(newProfile, true), object : ApiCallback<UpdateProfileUseCase.Response> {
            override fun onSuccess(response: UpdateProfileUseCase.Response) {
                // The shown value follows the profile the server returned, not the value that was
                // requested.
                trackingConsent2.value = response.profile.trackingConsent
                if (response.profile.trackingConsent) {
                    analyticsApi.setTracking(true)
                    analyticsApi.setUserProperties(true)
                    analyticsApi.setUserProfile(response.profile)
                } else {
                    analyticsApi.setTracking(false)
                    analyticsApi.setUserProperties(false)
                }
            }

            override fun onError(error: ApiError) {
                // Reverts to the previous state; for example, toggling false to true and failing
                // sets the flag back to false. This works because onTrackingConsentToggled only
                // calls here when the value differs from the current flag.
                trackingConsent2.value = !value
                trackingErrorEvent.value = Event(Unit)
            }
        })

    }

    /**
     * Seeds both toggles from stored values, so the first comparison in each toggle handler is
     * made against persisted state.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    private fun onCreate() {
        trackingConsent.value = persistenceProviderInterface.user.trackingConsent
        biometricAuthEnabled.value = userPropertiesTracker.isBiometricAuthEnabled
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun onDestroy() {
        // Cancels the profile update use case when the observed lifecycle is destroyed.
        updateProfile.cancel()
    }

    /**
     * Maps the "url" key to a clickable style whose tap emits openPolicyEvent, and passes a second
     * style as the front style. Both styles use the regular font at size 12 in green_safe.
     */
    fun getPrivacyText() : CharSequence {
        val onClickListener = object : ClickableSpan() {
            override fun onClick(widget: View) {
                openPolicyEvent.value = Event(Unit)
            }
        }

        val spanStyleMap = HashMap<String, ClickableSpanStyle>()
        val spanStyle = ClickableSpanStyle(fontService.regularFont, 12,
            ContextCompat.getColor(getApplication<Application>(), R.color.green_safe), 0, false, onClickListener)
        spanStyleMap["url"] = spanStyle

        val frontSpanStyle = ClickableSpanStyle(fontService.regularFont, 12,
            ContextCompat.getColor(getApplication<Application>(), R.color.green_safe), 0, false, true)
        return SpanBuilder(getApplication<Application>().getString(R.string.setting_privacy_privacy_description)).spanWith(spanStyleMap, frontSpanStyle)
    }

    fun onBiometricToggled(enabled: Boolean) {
        // Returns early when the switch already matches the current value, so re-setting that
        // value does not re-run the availability check.
        if (enabled == biometricAuthEnabled.value) return

        // Every change, whether enabling or disabling, has to pass the availability check before
        // the stored preference changes.
        val result = BiometricAuthHelper.checkAvailability(getApplication<Application>())
        when (result) {
            BiometricAuthResult.SUCCESS -> {
                userPropertiesTracker.isBiometricAuthEnabled = enabled
                biometricAuthEnabled.value = enabled
            }
            BiometricAuthResult.NOT_ENABLED -> {
                // postValue updates asynchronously on the main thread, so the switch reverts to
                // off only after this call returns, while the event below is set immediately.
                biometricAuthEnabled.postValue(false)
                biometricNotEnabledEvent.value = Event(Unit)
            }
            else -> {
                biometricAuthEnabled.postValue(false)
                biometricErrorEvent.value = Event(Unit)
            }
        }
    }

    fun onTrackingConsentToggled(consentEnabled: Boolean) {
        // Skips the request when the switch reports the value already held, for example after the
        // LiveData update made in onSuccess.
        if (consentEnabled == trackingConsent.value) return
        updateTrackingConsent(consentEnabled)
    }
}
