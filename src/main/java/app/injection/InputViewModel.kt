/*
 * Validates one partner-defined sign-up answer and stores it in the profile metadata. loadData
 * fixes skippable and runs onTextChanged, which recomputes primaryButtonEnabled and
 * validationError from input, the partner's pattern and loading. submit fetches the current
 * metadata, then save writes the trimmed input into it and sends it back; success closes the
 * screen, and either failure goes through fail to the error event. setLoading reruns validation so
 * the button stays off while a request runs, and setOpenedFromSettings only counts if it is called
 * before loadData.
 */
package app.injection

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.auth.ApiError
import app.auth.UseCase
import app.auth.UseCaseCallback
import app.events2.Event
import app.profile.usecase.FetchProfileMetadataUseCase
import app.profile.usecase.UpdateProfileMetadataUseCase
import app.store.AppStore
import com.draretro.data.local.database.PersistenceProviderInterface
import com.draretro.data.model.FeatureFlagType
import com.draretro.data.network.model.ProfileMetadata
import javax.inject.Inject

/**
 * The extra sign-up detail a business partner asks for (OnboardingFragment): the input is checked
 * against the partner's pattern, then saved into the profile metadata with the other fields as
 * fetched. Done or skipped, the screen closes.
 */
class InputViewModel : ViewModel(), LifecycleObserver {

    @Inject
    lateinit var appStore: AppStore

    @Inject
    lateinit var fetchProfileMetadataUseCase: FetchProfileMetadataUseCase

    @Inject
    lateinit var updateProfileMetadataUseCase: UpdateProfileMetadataUseCase

    @Inject
    lateinit var persistenceProvider: PersistenceProviderInterface

    /**
     * Wrapped in Event so an observer that is handed the same LiveData value again, for example
     * after re-subscribing, gets null from getContentIfNotHandled and does not close or report
     * twice.
     */
    private val closeEvent = MutableLiveData<Event<Unit>>()
    private val errorEvent = MutableLiveData<Event<Unit>>()
    private val primaryButtonEnabled = MutableLiveData(false)
    private var openedFromSettings = false

    /** The text typed in; each change is a text-changed event. */
    val input = MutableLiveData<String?>()
    val loading = MutableLiveData(false)
    val skippable = MutableLiveData(false)
    val validationError = MutableLiveData<String?>()

    fun getCloseEvent(): LiveData<Event<Unit>> = closeEvent

    fun getErrorEvent(): LiveData<Event<Unit>> = errorEvent

    fun getTextChangedEvent(): LiveData<String?> = input

    fun getPrimaryButtonEnabled(): LiveData<Boolean> = primaryButtonEnabled

    fun setOpenedFromSettings(openedFromSettings: Boolean) {
        this.openedFromSettings = openedFromSettings
    }

    /** From settings the step can always be left; in sign-up only when the partner allows it. */
    fun loadData() {
        val metadata = persistenceProvider.user?.businessPartnerMetadata
        // A missing user, partner metadata or flag gives false here, so outside settings the step
        // then cannot be skipped.
        skippable.value = openedFromSettings || metadata?.getAdditionalInformationSkippable() == true
        onTextChanged()
    }

    /** Without a partner pattern any non-blank input is accepted; with one, the whole input must match. */
    fun onTextChanged() {
        val text = input.value?.trim().orEmpty()
        val regex = persistenceProvider.user?.businessPartnerMetadata?.getValidationRegex()
        // matches needs the whole trimmed text to fit the pattern: with a pattern of exactly four
        // digits, "1234" passes and "12345" fails.
        val valid = text.isNotEmpty() && (regex.isNullOrBlank() || Regex(regex).matches(text))
        // A running request turns the button off, which also makes submit return early, so taps
        // during loading start no second request.
        primaryButtonEnabled.value = valid && loading.value != true
        // Empty text shows no message even though the button is off; a partner without a default
        // message gives null here as well.
        validationError.value = if (text.isEmpty() || valid) null
            else persistenceProvider.user?.businessPartnerMetadata?.getValidationDefaultErrorMessage()
    }

    fun shouldShowSkinToneQuiz(): Boolean =
        appStore.isEnabled(FeatureFlagType.SKIN_TONE_QUESTIONNAIRE, false)

    fun submit() {
        if (primaryButtonEnabled.value != true) {
            return
        }
        setLoading(true)
        // The metadata is fetched first so the update carries every other field as the server
        // returned it, with only the additional information replaced.
        fetchProfileMetadataUseCase.fetchProfileMetadata(UseCase.Destination(),
            object : UseCaseCallback<FetchProfileMetadataUseCase.ProfileMetadataResult> {
                override fun onSuccess(response: FetchProfileMetadataUseCase.ProfileMetadataResult) {
                    save(response.profileMetadata)
                }

                override fun onError(error: ApiError) {
                    fail()
                }
            })
    }

    fun skip() {
        closeEvent.value = Event(Unit)
    }

    private fun save(metadata: ProfileMetadata) {
        // The input is read when the fetch returns, not when submit ran, and is trimmed the same
        // way as in onTextChanged.
        metadata.setSignupAdditionalInformation(input.value?.trim().orEmpty())
        updateProfileMetadataUseCase.updateProfileMetadata(
            UpdateProfileMetadataUseCase.UpdateProfileMetadataRequest(metadata),
            object : UseCaseCallback<UpdateProfileMetadataUseCase.UpdateProfileMetadataSuccess> {
                override fun onSuccess(response: UpdateProfileMetadataUseCase.UpdateProfileMetadataSuccess) {
                    setLoading(false)
                    closeEvent.value = Event(Unit)
                }

                override fun onError(error: ApiError) {
                    fail()
                }
            })
    }

    /**
     * Clearing loading reruns validation, so the button comes back on and the user can submit
     * again.
     */
    private fun fail() {
        setLoading(false)
        errorEvent.value = Event(Unit)
    }

    private fun setLoading(value: Boolean) {
        loading.value = value
        // Runs after loading is set so the button state reflects the new loading value.
        onTextChanged()
    }

    override fun onCleared() {
        fetchProfileMetadataUseCase.cancel()
        updateProfileMetadataUseCase.cancel()
    }
}
