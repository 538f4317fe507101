/*
 * Drives the signup screen where the user enters partner information. initScreen resolves the
 * title and subtitle from app config overrides, stored user metadata or string placeholders.
 * validateInput and updateSkippable set LiveData from the stored user's businessPartnerMetadata.
 * loadProfile starts a two-step chain: it fetches the profile metadata, copies the input into it
 * and saves it, then fires finishEvent or errorEvent. The class is registered as a lifecycle
 * observer, and on destroy it cancels both use cases.
 */
package com.draretro.ui.domains.onboarding.signup.partnerlinking

import android.app.Application
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import com.draretro.R
import com.draretro.data.local.database.PersistenceProviderInterface
import com.draretro.data.model.FeatureFlagType
import com.draretro.data.network.model.ProfileMetadata
import com.draretro.ui.base.OldBaseViewModel
import app.events2.Event
import app.store.AppStore as FeatureFlagChecker
import javax.inject.Inject
import app.auth.UseCaseCallback as ApiCallback
import app.auth.ApiError
import app.auth.UseCase as NetworkResult
import app.profile.usecase.FetchProfileMetadataUseCase as FetchProfileMetadata
import app.profile.usecase.UpdateProfileMetadataUseCase as UpdateProfileMetadata
import analytics.ScreenCode as AnalyticsScreen
import analytics.AnalyticsEventType as EventName
import analytics.ButtonMetaData as EventParams
import app.appconfig.AppConfigAccessor as AppSettings

class PartnerLinkingViewModel(app: Application): OldBaseViewModel(app), LifecycleObserver {

    @Inject
    lateinit var fetchProfileMetadata: FetchProfileMetadata

    @Inject
    lateinit var updateProfileMetadata: UpdateProfileMetadata

    @Inject
    lateinit var persistenceProviderInterface: PersistenceProviderInterface

    @Inject
    lateinit var checkFeatureFlag: FeatureFlagChecker

    val finishEvent = MutableLiveData<Event<Unit>>()
    val errorEvent = MutableLiveData<Event<Unit>>()

    val loading = MutableLiveData<Boolean?>(false)
    val valid = MutableLiveData<Boolean?>(false)
    val skippable = MutableLiveData<Boolean?>(false)
    val title = MutableLiveData<String?>(AppSettings.titleOverride())
    /**
     * Private, but its value is reused as the validation error text when the input fails the
     * regex.
     */
    private val subtitle = MutableLiveData<String?>(AppSettings.subtitleOverride())
    val input = MutableLiveData<String?>()
    val errorMessage = MutableLiveData<String?>()

    //region Loading

    private fun hideLoading() { loading.value = false }
    private fun showLoading() { loading.value = true }

    //endregion

    //region fetchProfileMetadata

    private fun requestProfileMetadata() {
        // Loading is turned off only in the error callbacks or after the save succeeds, so the
        // indicator stays on from the fetch through the update.
        showLoading()
        fetchProfileMetadata.execute(NetworkResult.ApiRequest(), object : ApiCallback<FetchProfileMetadata.Response>() {
                override fun onSuccess(response: FetchProfileMetadata.Response) {
                    val metadata = response.metadata
                    // A null input is stored as an empty string.
                    metadata.signupAdditionalInformation = input.value ?: ""
                    // The fetched metadata is changed in place and passed whole to the update, so
                    // its other fields go back as fetched.
                    saveProfileMetadata(metadata)
                }

                override fun onError(error: ApiError) {
                    hideLoading()
                    errorEvent.value = Event(Unit)
                }
            })
    }

    //endregion

    //region updateProfileMetadata

    private fun saveProfileMetadata(metadata: ProfileMetadata) {
        // Loading is not shown again here; it is still on from requestProfileMetadata.
        updateProfileMetadata.execute(
            UpdateProfileMetadata.Request(metadata),
            object : ApiCallback<UpdateProfileMetadata.Response>() {
                override fun onSuccess(response: UpdateProfileMetadata.Response) {
                    hideLoading()
                    finishEvent.value = Event(Unit)
                }

                override fun onError(error: ApiError) {
                    hideLoading()
                    errorEvent.value = Event(Unit)
                }
            })
    }

    //endregion

    //region Life Cycle

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun onDestroy() {
        // Either request may be in flight when the owner is destroyed, so both are cancelled.
        this.fetchProfileMetadata.cancel()
        this.updateProfileMetadata.cancel()
    }

    //endregion

    //region Analytics

    override fun dispatchEvent(screenId: AnalyticsScreen, eventName: EventName, number: Int, params: EventParams?) {
        trackEvent(screenId, eventName, number, params)
    }

    //endregion

    //region Business logic

    fun loadProfile() = requestProfileMetadata()

    fun initScreen() {
        trackEvent(AnalyticsScreen.ONB16, EventName.SCREEN_OPENED, -1)
        // ifBlank { null } turns a blank override into null so the elvis falls through. For
        // example, an override of "  " gives the placeholder string.
        title.value = AppSettings.titleOverride()?.ifBlank { null }
            ?: getApplication<Application>()
            .getString(R.string.onboarding_business_partner_title_placeholder)

        // There are three fallbacks in order: the config override, then the user's
        // validationDefaultErrorMessage, then the placeholder. Each blank value is skipped.
        subtitle.value = AppSettings.subtitleOverride()?.ifBlank { null }
            ?: persistenceProviderInterface.getUser().businessPartnerMetadata
                ?.validationDefaultErrorMessage?.ifBlank { null }
            ?: getApplication<Application>()
                .getString(R.string.onboarding_business_partner_subtitle_placeholder)
    }

    fun validateInput() {
        val validationRegex = persistenceProviderInterface.getUser()
            .businessPartnerMetadata?.validationRegex

        // With no regex, valid is true for non-blank input, false for blank input and null when
        // input is null. errorMessage is left as it was.
        if (validationRegex.isNullOrBlank()) {
            valid.value = input.value?.let { !it.isBlank() }
        }
        else {
            // A null input skips this branch, leaving valid and errorMessage unchanged.
            input.value?.let { input ->
                val isInputMatchingRegex =
                    Regex(persistenceProviderInterface.getUser().businessPartnerMetadata?.validationRegex!!)
                        .matches(input)

                if (isInputMatchingRegex) {
                    valid.value = true
                    errorMessage.value = null
                }
                else {
                    valid.value = false
                    // The subtitle text, possibly the user's validationDefaultErrorMessage,
                    // doubles as the error shown for a mismatch.
                    errorMessage.value = subtitle.value
                }
            }
        }
    }

    fun updateSkippable(force: Boolean) {
        // force set to true always makes the screen non-skippable. Otherwise the user's flag
        // decides, and missing metadata counts as false.
        when (force) {
            true -> {
                skippable.value = false
            }
            false -> {
                skippable.value = persistenceProviderInterface
                    .getUser().businessPartnerMetadata?.additionalInformationSkippable
                    ?: false
            }
        }
    }

    fun notifyFinish() {
        // Fires finishEvent directly without fetching or saving metadata.
        finishEvent.value = Event(Unit)
    }

    fun isSkinToneQuestionnaireEnabled(): Boolean {
        return checkFeatureFlag.isEnabled(FeatureFlagType.SKIN_TONE_QUESTIONNAIRE, false)
    }

    //endregion

}
