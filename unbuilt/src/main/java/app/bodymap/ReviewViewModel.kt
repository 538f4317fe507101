/*
 * Backs a review screen after a photo is captured. It loads the user's studies, decides whether
 * the skin tone questionnaire must be shown (feature flag first, then a profile fetch), picks the
 * review fragment for a captured image and saves manual images. Results reach observers through
 * LiveData holding Event wrappers. All collaborators are lateinit field injections, so they must
 * be injected before any method runs, or access throws UninitializedPropertyAccessException.
 */
package app.bodymap

import analytics.AnalyticsEventType
import analytics.ButtonMetaData
import analytics.ScreenCode
import android.util.Pair
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.auth.ApiError
import app.auth.UseCase
import app.auth.UseCaseCallback
import app.base.BaseTrackingViewModel
import app.events2.Event
import app.profile.usecase.FetchProfileUseCase
import app.imagestore.ImageStorage
import eltanix.FetchAnalysesUseCase
import com.draretro.data.local.database.PersistenceProviderInterface
import com.draretro.data.local.prefs.UserPropertiesTracker
import com.draretro.data.model.FeatureFlagType
import com.draretro.data.model.Folder
import com.draretro.data.network.NetworkApiProviderCall
import com.draretro.data.network.NetworkApiProviderInterface
import com.draretro.data.network.NetworkApiProviderObserver
import com.draretro.ui.domains.assessment.flow.review.manual.ReviewManualPictureFragment
import com.draretro.ui.domains.assessment.flow.review.manual.ReviewParkedPhotoFragment
import app.store.AppStore
import kotlinx.coroutines.launch
import app.camera.CapturedImage
import app.bodymap.item.BodyMapItem
import java.io.File
import javax.inject.Inject
import com.draretro.data.model.Analysis
import com.draretro.data.model.Folder as Study

class ReviewViewModel : BaseTrackingViewModel() {

    @Inject
    lateinit var networkApi: NetworkApiProviderInterface

    @Inject
    lateinit var persistenceProviderInterface: PersistenceProviderInterface

    @Inject
    lateinit var resultsRepository: FetchAnalysesUseCase

    @Inject
    lateinit var imageSaver: ImageStorage

    @Inject
    lateinit var userPropertiesTracker: UserPropertiesTracker

    @Inject
    lateinit var checkFeatureFlag: AppStore

    @Inject
    lateinit var fetchPersonalProfileUseCase: FetchProfileUseCase

    val studiesLiveData = MutableLiveData<Event<List<Study>>>()
    val analysisLiveData = MutableLiveData<Event<Analysis>>()
    val featureLiveData = MutableLiveData<Event<List<Feature>>>()
    val profileErrorLiveData = MutableLiveData<Event<Unit>>()
    val skinToneQuestionnaireLiveData = MutableLiveData<Event<Boolean>>()

    /**
     * Holds the call started by the latest loadStudies that had valid auth, and it stays unchanged
     * when auth is missing or invalid.
     */
    var studiesCall: NetworkApiProviderCall? = null
        private set

    var pendingPair: Pair<BodyMapItem, String>? = null
    var pendingState: BodyMapItem ? = null

    /**
     * Gives true only when user, features and the flag are all present and the flag is true. A
     * null at any step gives false.
     */
    fun shouldHideAlgoResult(): Boolean {
        return persistenceProviderInterface.user?.features?.hideAlgoResult == true
    }

    /**
     * When the flag is off, this emits false at once with no network call. Otherwise the answer
     * arrives later from the profile fetch, or profileErrorLiveData fires instead.
     */
    fun checkSkinToneQuestionnaire() {
        val isSkinToneFeatureFlagEnabled =
            checkFeatureFlag.isFeatureEnabled(FeatureFlagType.SKIN_TONE_QUESTIONNAIRE, false)
        if (!isSkinToneFeatureFlagEnabled) {
            skinToneQuestionnaireLiveData.value = Event(false)
            return
        }
        fetchPersonalProfile()
    }

    /**
     * The launch is tied to viewModelScope, so it is cancelled when the view model is cleared.
     */
    private fun fetchPersonalProfile() = viewModelScope.launch {
        fetchPersonalProfileUseCase.fetchProfile(
            UseCase.Destination(),
            object : UseCaseCallback<FetchProfileUseCase.FetchProfileResult> {
                override fun onError(error: ApiError) {
                    // On error, skinToneQuestionnaireLiveData gets no value, so observers must
                    // also watch this error stream.
                    profileErrorLiveData.value = Event(Unit)
                }

                override fun onSuccess(result: FetchProfileUseCase.FetchProfileResult?) {
                    val newMstValue = result?.profile?.mstValue
                    // Worked values: a null mstValue gives isV2Flag false and emits true. The
                    // value -1 also emits true. The value 3 gives isV2Flag true and emits false.
                    val isV2Flag = newMstValue != null && newMstValue > -1
                    // the questionnaire is shown when no valid MST value is stored yet
                    skinToneQuestionnaireLiveData.value = Event(!isV2Flag)
                }
            }
        )
    }

    /**
     * Does nothing without auth or when auth is invalid. On success the list is emitted as
     * received, with no filtering.
     */
    fun loadStudies() {
        persistenceProviderInterface.auth?.let { auth ->
            if (auth.isValid) {
                studiesCall = networkApi.getStudies(
                    auth.token, auth.profileId,
                    object : NetworkApiProviderObserver<List<Study>> {
                        override fun onSuccess(response: List<Study>) {
                            studiesLiveData.value = Event(response)
                        }

                        override fun onFailure(throwable: Throwable, code: Int) {
                            // failures are ignored
                        }
                    }
                )
            }
        }
    }

    /**
     * Keeps the input order and drops folders whose analysesCount is zero or below. An empty list
     * yields an empty list.
     */
    fun filterFoldersWithAnalyses(folders: List<Folder>): List<Folder> {
        return folders.filter { folder -> folder.analysesCount > 0 }
    }

    /**
     * Returns a fragment simple name, not an instance, to be used as a tag or lookup key. Example:
     * if hasStandardCheck is true and isOnlyManualPhoto is false, it returns the manual picture
     * fragment. Any other combination returns the parked photo fragment.
     */
    fun getFragmentName(event: CapturedImage) = if (isManualReview(event)) {
        ReviewManualPictureFragment::class.java.simpleName
    } else {
        ReviewParkedPhotoFragment::class.java.simpleName
    }

    private fun isManualReview(data: CapturedImage) =
        userPropertiesTracker.hasStandardCheck() && !data.isOnlyManualPhoto

    override fun trackEvent(
        screenId: ScreenCode,
        eventName: AnalyticsEventType,
        eventSource: Int,
        buttonMeta: ButtonMetaData?
    ) {
        // Passes the arguments unchanged to the base logEvent.
        logEvent(screenId, eventName, eventSource, buttonMeta)
    }

    /**
     * Delegates to ImageStorage and returns the file it produced.
     */
    fun saveManualImage(event: CapturedImage): File = imageSaver.saveManualImage(event)

}
