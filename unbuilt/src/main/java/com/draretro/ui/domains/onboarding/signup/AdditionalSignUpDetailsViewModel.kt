/*
 * A ViewModel for a sign-up step that collects one extra text value, checks it against a partner
 * pattern and saves it into the user's profile metadata. submit() sets loading, fetches the
 * current metadata, writes inputValue into it and hands it to updateProfile. updateProfile clears
 * loading and posts either navigationEvents or errorEvents. loadPartnerContent logs the screen and
 * refreshes the partner logo, description and error message from Leanplum. validateInput later
 * shows that error message as validationError. Both profile use cases are cancelled when an
 * observed lifecycle reaches ON_DESTROY.
 */
package com.draretro.ui.domains.onboarding.signup

import android.app.Application
import android.graphics.Bitmap

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent

import com.leanplum.Leanplum
import com.leanplum.callbacks.VariablesChangedCallback
import com.lorretec.draretro.ac.R
import com.draretro.data.leanplum.LeanplumAssetsVars
import com.draretro.data.leanplum.LeanplumVars
import com.draretro.data.local.database.PersistenceProviderInterface
import com.draretro.data.network.model.ProfileMetadata

import app.auth.ApiError
import common.core.data.LogoutRequests
import app.auth.UseCaseCallback as ResultCallback
import analytics.AnalyticsTracker as AnalyticsApi
import analytics.AnalyticsEventType
import analytics.ScreenCode as OnboardingScreen
import data.tracking.TrackEventRequestModel as ScreenEventParams
import data.tracking.TrackEventRepository as TrackEventUseCase
import app.profile.usecase.FetchProfileMetadataUseCase
import app.profile.usecase.UpdateProfileMetadataUseCase
import app.events2.Event

import javax.inject.Inject

class AdditionalSignUpDetailsViewModel(app: Application) : AndroidViewModel(app), LifecycleObserver {

    /**
     * Field injection fills these after construction; reading any lateinit field before that
     * throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var analyticsApi: AnalyticsApi

    @Inject
    lateinit var fetchProfileMetadata: FetchProfileMetadataUseCase
    @Inject
    lateinit var updateProfileMetadata: UpdateProfileMetadataUseCase
    @Inject
    lateinit var trackEvent: TrackEventUseCase
    @Inject
    lateinit var persistenceProviderInterface: PersistenceProviderInterface

    /**
     * Both event streams carry Unit, so only the fact of emission matters; navigation fires after
     * a successful profile update or from emitNavigation.
     */
    val navigationEvents: MutableLiveData<Event<Unit>> = MutableLiveData()
    val errorEvents: MutableLiveData<Event<Unit>> = MutableLiveData()
    val loading: MutableLiveData<Boolean> = MutableLiveData(false)
    val inputValid: MutableLiveData<Boolean> = MutableLiveData(false)
    val continueEnabled: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * Initial values are read from Leanplum once, at construction, with no fallback;
     * loadPartnerContent replaces them with fallback-aware values after a content update.
     */
    val partnerLogo: MutableLiveData<Bitmap?> = MutableLiveData(LeanplumAssetsVars.PARTNER_LINKING_IMAGE.assetBitmapAndCloseStreamResource)

    val partnerDescription: MutableLiveData<String> = MutableLiveData(LeanplumVars.PARTNER_LINKING_DESCRIPTION.value())
    val partnerErrorMessage: MutableLiveData<String> = MutableLiveData(LeanplumVars.PARTNER_LINKING_ERROR_MESSAGE.value())

    /**
     * Stays null until the view writes to it; submitting in that state stores an empty string.
     */
    val inputValue: MutableLiveData<String?> = MutableLiveData()
    val validationError: MutableLiveData<String> = MutableLiveData()

    private fun startLoading() {
        loading.value = true
    }

    /**
     * Second step of the submit chain; both outcomes clear loading before posting their event, so
     * the spinner is gone when the view reacts.
     */
    private fun updateProfile(metadata: ProfileMetadata) {
        updateProfileMetadata.execute(UpdateProfileMetadataUseCase.UpdateProfileMetadataRequest(metadata), object :
            ResultCallback<UpdateProfileMetadataUseCase.UpdateProfileMetadataResponse> {
            override fun onError(error: ApiError) {
                stopLoading()
                errorEvents.value = Event(Unit)
            }

            override fun onSuccess(response: UpdateProfileMetadataUseCase.UpdateProfileMetadataResponse) {
                stopLoading()
                navigationEvents.value = Event(Unit)
            }
        })
    }

    /**
     * Runs only if this object is registered as an observer of a lifecycle; it cancels both steps
     * of the submit chain so their callbacks stop touching this ViewModel.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun onDestroy() {
        fetchProfileMetadata.cancel()
        updateProfileMetadata.cancel()
    }

    private fun stopLoading() {
        loading.value = false
    }

    /**
     * Uses a read-modify-write so the other metadata fields are sent back unchanged and only
     * signupAdditionalInformation changes; loading stays true across both calls, and a fetch error
     * ends the chain.
     */
    private fun submitAdditionalInfo() {
        startLoading()
        fetchProfileMetadata.execute(LogoutRequests.LogoutRequest(), object : ResultCallback<FetchProfileMetadataUseCase.FetchProfileMetadataResponse> {
            override fun onError(error: ApiError) {
                stopLoading()
                errorEvents.value = Event(Unit)
            }

            override fun onSuccess(response: FetchProfileMetadataUseCase.FetchProfileMetadataResponse) {
                // apply changes the fetched object in place and passes that same instance on to
                // the update.
                updateProfile(response.profileMetadata.apply {
                    signupAdditionalInformation = inputValue.value ?: ""
                })
            }
        })
    }

    /**
     * Logs screen ONB16 with event value -1, then asks Leanplum for fresh content and rebuilds the
     * partner fields in its callback.
     */
    fun loadPartnerContent() {
        analyticsApi.setCurrentScreen(OnboardingScreen.ONB16)
        trackScreenEvent(OnboardingScreen.ONB16.getName(), AnalyticsEventType.SCREEN_OPENED.getName(), -1)

        Leanplum.forceContentUpdate(object : VariablesChangedCallback() {
            override fun variablesChanged() {
                // A null image asset falls back to the business partner logo, so partnerLogo may
                // still end up null.
                partnerLogo.value = LeanplumAssetsVars.PARTNER_LINKING_IMAGE.assetBitmapAndCloseStreamResource
                    ?: LeanplumAssetsVars.BUSINESS_PARTNER_LOGO.assetBitmapAndCloseStreamResource

                // A null or blank description falls back to the bundled string resource.
                partnerDescription.value = LeanplumVars.PARTNER_LINKING_DESCRIPTION.value()?.takeIf { it.isNotBlank() }
                    ?: getApplication<Application>().getString(R.string.businessPartnerAdditionalInformationText)

                // Falls back to the partner's own message, then to the bundled text
                partnerErrorMessage.value = LeanplumVars.PARTNER_LINKING_ERROR_MESSAGE.value()?.takeIf { it.isNotBlank() }
                    ?: persistenceProviderInterface.user.businessPartnerMetadata?.validationDefaultErrorMessage?.takeIf {
                        it.isNotBlank()
                    } ?: getApplication<Application>().getString(R.string.businessPartnerErrorMessageText)
            }
        })
    }

    /**
     * Sets inputValid and, in the regex case, validationError. The error text is whatever
     * partnerErrorMessage holds at call time. Regex.matches needs the whole input to match: for
     * pattern [0-9]{6}, the input 123456 gives true and clears the error, while 12345 gives false
     * and shows the message.
     */
    fun validateInput() {
        // Without a partner regex any non-blank input is accepted
        if (persistenceProviderInterface.user.businessPartnerMetadata?.validationRegex.isNullOrBlank()) {
            // This branch leaves validationError as it was; a null input makes inputValid null
            // rather than false.
            inputValid.value = inputValue.value?.isNotBlank()
        } else {
            // When inputValue is null the block is skipped, and inputValid and validationError
            // keep their previous values.
            inputValue.value?.run {
                // The pattern is compiled on every call; the non-null assertion depends on the
                // blank check above.
                if (Regex(persistenceProviderInterface.user.businessPartnerMetadata?.validationRegex!!).matches(this)) {
                    inputValid.value = true
                    validationError.value = null
                } else {
                    inputValid.value = false
                    validationError.value = partnerErrorMessage.value
                }
            }
        }
    }

    fun emitNavigation() {
        navigationEvents.value = Event(Unit)
    }

    /**
     * Fire-and-forget screen tracking; the no-op callback discards both success and error.
     */
    fun trackScreenEvent(
        screenId: String,
        eventName: String,
        eventValue: Int
    ) {
        trackEvent.execute(ScreenEventParams(screenId, eventName, eventValue), SignUpDetailsNoOpCallback())
    }

    class SignUpDetailsNoOpCallback : ResultCallback<TrackEventUseCase.TrackEventResponse> {
        override fun onError(error: ApiError) {}
        override fun onSuccess(response: TrackEventUseCase.TrackEventResponse) {}
    }

    /**
     * Public entry point for the view; it starts the fetch-then-update chain.
     */
    fun submit() {
        submitAdditionalInfo()
    }

}
