/*
 * Backs the body map screen. It loads studies, picks the review screen that follows a capture,
 * saves manual captures and decides whether the skin tone questionnaire is shown. Results go out
 * through untyped Event LiveData, so observers must check the payload type. For example,
 * studiesLiveData carries either a folder list or a Throwable. The questionnaire check consults a
 * feature flag first and fetches the profile only when the flag is on.
 */
package com.draretro.ui.domains.home.bodymap

import app.camera.CaptureResult
import app.auth.UseCaseCallback as ApiCallback
import app.auth.ApiError
import app.auth.UseCase as NetworkResult
import app.imagestore.ImageStorage as ImageFiles
import analytics.ScreenCode as AnalyticsScreen
import analytics.AnalyticsEventType as EventName
import analytics.ButtonMetaData as EventParams
import android.util.Pair
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.draretro.data.local.database.PersistenceProviderInterface
import com.draretro.data.local.prefs.UserPropertiesTracker
import com.draretro.data.model.FeatureFlagType
import com.draretro.data.model.Folder
import com.draretro.data.network.NetworkApiProviderCall
import com.draretro.data.network.NetworkApiProviderInterface
import com.draretro.data.network.NetworkApiProviderObserver
import com.draretro.ui.base.BaseViewModel
import com.draretro.ui.domains.assessment.flow.review.manual.ReviewManualPictureFragment
import com.draretro.ui.domains.assessment.flow.review.manual.ReviewParkedPhotoFragment
import app.camera.CapturedImage as CaptureEvent
import app.events2.Event
import app.store.AppStore as FeatureFlagChecker
import java.io.File
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.profile.usecase.FetchProfileUseCase as FetchPersonalProfileUseCase
import app.imagestore.ImageStorage as ImageSaver

class BodyMapViewModel : BaseViewModel() {

    lateinit var networkApi: NetworkApiProviderInterface

    lateinit var persistenceProviderInterface: PersistenceProviderInterface

    lateinit var imageSaver: ImageSaver

    lateinit var imageFiles: ImageFiles

    lateinit var userPropertiesTracker: UserPropertiesTracker

    lateinit var checkFeatureFlag: FeatureFlagChecker

    lateinit var fetchPersonalProfileUseCase: FetchPersonalProfileUseCase

    /**
     * Payloads differ per stream: folder lists or throwables for studies, Booleans for the
     * questionnaire, Unit for profile fetch errors.
     */
    val studiesLiveData: MutableLiveData<Event<*>> = MutableLiveData()
    val profileLiveData: MutableLiveData<Event<*>> = MutableLiveData()
    val pendingLiveData: MutableLiveData<Event<*>> = MutableLiveData()
    val skinToneQuestionnaireLiveData: MutableLiveData<Event<*>> = MutableLiveData()
    val featureFlagLiveData: MutableLiveData<Event<*>> = MutableLiveData()

    var lastCaptureResult: CaptureResult? = null
    var pendingPair: Pair<*, *>? = null

    /**
     * Holds the last studies request, or null before loadStudies issues one; it is exposed
     * read-only through getStudiesCall.
     */
    private var studiesCall: NetworkApiProviderCall<*>? = null
    fun getStudiesCall(): NetworkApiProviderCall<*>? = studiesCall

    override fun dispatchEvent(
        screenId: AnalyticsScreen,
        eventName: EventName,
        itemIndex: Int,
        params: EventParams?
    ) = trackEvent(screenId, eventName, itemIndex, params)

    fun loadStudies() {
        val auth = persistenceProviderInterface.auth
        // Without valid stored auth no request is made and studiesLiveData receives nothing.
        if (auth != null && auth.isValid()) {
            studiesCall = networkApi.getStudies(auth.token, auth.profileId, object : NetworkApiProviderObserver<List<Folder>> {
                override fun onSuccess(response: List<Folder>) {
                    // Assigned with setValue, which LiveData accepts only on the main thread, so
                    // these callbacks must arrive there.
                    studiesLiveData.value = Event(response)
                }
                // Failures are posted as the throwable, so studiesLiveData observers learn of them.
                override fun onFailure(throwable: Throwable, responseCode: Int) {
                    studiesLiveData.value = Event(throwable)
                }
            })
        }
    }

    fun filterFoldersWithAnalyses(folders: List<Folder>): List<Folder> {
        // Keeps folders with at least one analysis; counts of 0, 2 and 0 keep only the middle
        // folder.
        return folders.filter { it.analysesCount > 0 }
    }

    fun getReviewFragmentName(event: CaptureEvent): String {
        // A standard check whose capture is not manual-only leads to the manual review screen;
        // anything else leads to parked photo review.
        return if (isStandardCheck(event)) ReviewManualPictureFragment::class.java.simpleName
        else ReviewParkedPhotoFragment::class.java.simpleName
    }

    fun saveManualImageFile(event: CaptureEvent): File {
        return imageSaver.saveCapturedImage(event)
    }

    fun hasHiddenAlgoResult(): Boolean {
        // A missing user, missing features or missing flag all count as false because of the ==
        // true comparison.
        return persistenceProviderInterface.user?.features?.hideAlgoResult == true
    }

    fun checkSkinToneQuestionnaire() {
        // The flag defaults to false. When it is off, the questionnaire is not shown and no
        // profile fetch happens.
        if (!checkFeatureFlag.isEnabled(FeatureFlagType.SKIN_TONE_QUESTIONNAIRE, false)) {
            skinToneQuestionnaireLiveData.value = Event(false)
        } else {
            fetchPersonalProfile()
        }
    }

    private fun fetchPersonalProfile(): Job {
        // checkSkinToneQuestionnaire ignores the returned Job; the coroutine is cancelled with
        // viewModelScope when the view model is cleared.
        return viewModelScope.launch {
            fetchPersonalProfileUseCase.fetchProfile(NetworkResult.Destination(), object : ApiCallback<FetchPersonalProfileUseCase.FetchProfileResult> {
                override fun onSuccess(result: FetchPersonalProfileUseCase.FetchProfileResult?) {
                    handleProfile(result)
                }
                override fun onError(error: ApiError) {
                    // Fetch errors go to featureFlagLiveData, so skinToneQuestionnaireLiveData
                    // gets no value in that case.
                    featureFlagLiveData.value = Event(Unit)
                }

                fun handleProfile(response: FetchPersonalProfileUseCase.FetchProfileResult?) {
                    val profile = response?.profile
                    val skinTone = profile?.mstValue
                    // A null profile, or an mstValue of null or -1, means no tone has been chosen,
                    // so Event(true) asks for the questionnaire; 0 or higher yields Event(false).
                    val hasAlreadySelectedSkintone = skinTone != null && skinTone > -1
                    skinToneQuestionnaireLiveData.value = Event(!hasAlreadySelectedSkintone)
                }
            })
        }
    }

    private fun isStandardCheck(event: CaptureEvent): Boolean {
        return userPropertiesTracker.hasStandardCheck() && !event.isOnlyManualPhoto
    }
}
