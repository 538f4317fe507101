/*
 * Submits a captured assessment for analysis and reports the outcome through one-shot LiveData
 * events. submitAnalysis stores the scores, grade and study id, then takes one of two paths. The
 * manual path uploads a single image and then fetches the user profile. The automatic path uploads
 * an archive together with device data and per-image capture data. Every network failure, and an
 * empty image path, posts failureEvent; success posts analysisIdEvent with the study and analysis
 * ids, or profileIncompleteEvent when the manual path finds an incomplete health profile. The
 * lateinit collaborators must be assigned before submitAnalysis or fetchProfile runs.
 */
package com.draretro.ui.domains.assessment.flow.review.us

import richtext.TypefaceProvider as FontService
import app.auth.UseCaseCallback as ApiCallback
import app.auth.ApiError
import app.auth.UseCase as NetworkResult
import eltanix.CreateAnalysisUseCase as CreateAutomaticAnalysisUseCase
import eltanix.CreateManualAnalysisUseCase
import app.profile.usecase.FetchUserProfileUseCase
import analytics.ScreenCode as AnalyticsScreen
import analytics.AnalyticsEventType as EventName
import analytics.ButtonMetaData as EventParams
import auth.AuthenticationApi
import app.shared.ServiceHolder as CaptureConfig
import app.camera.CaptureResult as CaptureParameters
import androidx.lifecycle.MutableLiveData
import android.os.Build
import com.braze.Braze
import com.draretro.infrastructure.DrareTroApp
import com.draretro.ui.base.BaseViewModel
import app.events2.Event
import analytics.AnalyticsTracker
import app.imagestore.AppUtils as EmailNormalizer
import app.format.DateFormats
import java.io.File
import java.util.Date
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class USAssessmentResultBottomSheetViewModel : BaseViewModel() {

    /**
     * The scores and grade stay null until submitAnalysis stores them; isResultValid and the
     * getters read them.
     */
    private var primaryScore: Double? = null
    private var secondaryScore: Double? = null
    private var grade: Int? = null

    /**
     * Set by submitAnalysis and sent as the first element of every analysisIdEvent.
     */
    private var studyId: Int? = null
    /**
     * Only the manual path's success or an outside call to setAnalysisId sets this; the automatic
     * path leaves it unchanged.
     */
    private var analysisId: Int? = null

    lateinit var fontService: FontService
    lateinit var createManualAnalysis: CreateManualAnalysisUseCase
    lateinit var createAutomaticAnalysis: CreateAutomaticAnalysisUseCase
    lateinit var fetchProfile: FetchUserProfileUseCase
    lateinit var analyticsTracker: AnalyticsTracker
    lateinit var authenticationApi: AuthenticationApi
    lateinit var braze: Braze

    /**
     * Carries (studyId, analysisId). The automatic path takes the analysis id straight from the
     * response, while the manual path reads the stored field after the profile check.
     */
    val analysisIdEvent = MutableLiveData<Event<Pair<Int?, Int?>>>()
    val failureEvent = MutableLiveData<Event<Unit>>()
    val profileIncompleteEvent = MutableLiveData<Event<Unit>>()

    override fun dispatchEvent(
        screenId: AnalyticsScreen,
        eventName: EventName,
        keyName: Int,
        eventParams: EventParams?
    ) {
        trackEvent(screenId, eventName, keyName, eventParams)
    }

    /**
     * True only when all three values are set and none equals its -2 value; for example primary
     * 0.8, secondary -2.0 and grade 3 gives false.
     */
    fun isResultValid() =
        primaryScore != null && primaryScore != -2.0 &&
                secondaryScore != null && secondaryScore != -2.0 &&
                grade != null && grade != -2

    fun getAnalysisId() = analysisId

    fun getStudyId() = studyId

    fun getPrimaryScore() = primaryScore

    fun getSecondaryScore() = secondaryScore

    fun getGrade() = grade

    fun setAnalysisId(analysisId: Int?) {
        this.analysisId = analysisId
    }


    fun submitAnalysis(
        imagePath: String,
        zipPath: String,
        manualUpload: Boolean,
        studyId: Int,
        primaryScore: Double,
        secondaryScore: Double,
        grade: Int
    ) {
        // The values are stored before branching, so they are kept even when the empty-path branch
        // fails at once.
        this.primaryScore = primaryScore
        this.secondaryScore = secondaryScore
        this.grade = grade
        this.studyId = studyId

        when {
            // An empty image path fails before either upload, even on the automatic path where the
            // zip would otherwise be sent.
            imagePath.isEmpty() -> {
                failureEvent.postValue(Event(Unit))
            }

            manualUpload -> {
                submitManualAnalysis(imagePath)
            }

            else -> {
                submitAutomaticAnalysis(
                    zipPath,
                    imagePath
                )
            }
        }
    }

    private fun submitManualAnalysis(imagePath: String) {
        // The method rejects an empty path itself, so it does not depend on the check in
        // submitAnalysis.
        if (imagePath.isEmpty()) {
            failureEvent.postValue(Event(Unit))
            return
        }

        val request = buildManualRequest(imagePath)

        createManualAnalysis.execute(
            request,
            object : ApiCallback<CreateManualAnalysisUseCase.ManualAnalysisResult> {
                override fun onError(error: ApiError?) {
                    failureEvent.postValue(Event(Unit))
                }

                override fun onSuccess(response: CreateManualAnalysisUseCase.ManualAnalysisResult) {
                    // The id must be stored before fetchProfile, because that method's success
                    // branch reads it through getAnalysisId.
                    setAnalysisId(response.analysis.analysisId)
                    fetchProfile()
                }
            }
        )
    }

    private fun submitAutomaticAnalysis(
        zipPath: String,
        imagePath: String
    ) {
        val request = buildAutomaticRequest(zipPath, imagePath)

        createAutomaticAnalysis.execute(
            request,
            object : ApiCallback<CreateAutomaticAnalysisUseCase.CreateAnalysisResult> {
                override fun onError(error: ApiError?) {
                    failureEvent.postValue(Event(Unit))
                }

                override fun onSuccess(response: CreateAutomaticAnalysisUseCase.CreateAnalysisResult) {
                    analysisIdEvent.postValue(Event(Pair(getStudyId(), response.analysis.analysisId)))
                }
            }
        )
    }

    /**
     * Whatever analysisId is stored is used, so a call made without a prior manual submission
     * posts a null id.
     */
    fun fetchProfile() {
        fetchProfile.fetchUserProfile(
            NetworkResult.Destination(),
            object : ApiCallback<FetchUserProfileUseCase.FetchUserProfileResult> {

                override fun onError(error: ApiError) {
                    failureEvent.postValue(Event(Unit))
                }

                override fun onSuccess(result: FetchUserProfileUseCase.FetchUserProfileResult?) {
                    // Only an explicit false counts as incomplete; a null result, profile or flag
                    // falls through to analysisIdEvent.
                    val isIncomplete =
                        result?.profile?.isHealthProfileComplete == false

                    if (isIncomplete) {
                        profileIncompleteEvent.postValue(Event(Unit))
                    } else {
                        analysisIdEvent.postValue(Event(Pair(getStudyId(), getAnalysisId())))
                    }
                }


            }
        )
    }

    /**
     * Sends one "image" part plus device metadata. The title is the current date formatted by
     * DateFormats.dateTimeFormat.
     */
    private fun buildManualRequest(filePath: String): CreateManualAnalysisUseCase.ManualAnalysisRequest {

        val file = File(filePath)

        // OkHttp reads the file only when the request body is written, so a missing file shows up
        // as a network error, not here.
        val imagePart = MultipartBody.Part.createFormData(
            "image",
            file.name,
            file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
        )

        val title = DateFormats.dateTimeFormat.format(Date())
        val locale = DrareTroApp.currentLocale.country
        // This device id comes from EmailNormalizer, while the automatic request sends
        // braze.deviceId instead.
        val deviceId = EmailNormalizer.getDeviceId()
        val manufacturer = Build.MANUFACTURER
        val deviceModel = Build.MODEL
        val appVersion = "6.35.2"

        return CreateManualAnalysisUseCase.ManualAnalysisRequest(
            body = imagePart,
            title = title,
            country = locale,
            deviceType = "android",
            deviceIdentifier = deviceId,
            deviceManufacturer = manufacturer,
            deviceModel = deviceModel,
            deviceAppVersion = appVersion
        )
    }

    private fun buildAutomaticRequest(
        zipPath: String,
        imagePath: String
    ): CreateAutomaticAnalysisUseCase.CreateAnalysisRequest {

        // The zip is preferred; with zipPath "" and imagePath "/a.jpg" the image file is sent, yet
        // the part is always named "Archive.zip".
        val targetPath = if (zipPath.isEmpty()) imagePath else zipPath
        val file = File(targetPath)

        val title = DateFormats.dateTimeFormat.format(Date())

        // Any api version other than API1 is sent as "API2".
        val apiVersion =
            if (CaptureConfig.instance.apiVersion == CaptureParameters.ApiVersion.API1)
                "API1" else "API2"

        val body = file.asRequestBody("multipart/form-data".toMediaTypeOrNull())

        // Unlike the manual request, the auth token and all device fields travel as form parts of
        // the one multipart body.
        val builder = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("image", "Archive.zip", body)
            .addFormDataPart("locale", DrareTroApp.currentLocale.country)
            .addFormDataPart("auth_token", authenticationApi.authToken)
            .addFormDataPart("analysis[device_camera_api_version]", apiVersion)
            .addFormDataPart(
                "analysis[device_identifier]",
                "${Build.MANUFACTURER} ${Build.MODEL}"
            )
            .addFormDataPart("analysis[device_app_version]", "6.35.2")
            .addFormDataPart("analysis[device_manufacturer]", Build.MANUFACTURER)
            .addFormDataPart("analysis[device_model]", Build.MODEL)
            .addFormDataPart("analysis[device_type]", "android")
            .addFormDataPart("analysis[device_id]", braze.deviceId)
            .addFormDataPart(
                "analysis[camera_module_version]",
                "1.3.0"
            )
            .addFormDataPart("analysis[title]", title)

        // Each non-null captured image adds four fields under the same empty-bracket names, so the
        // groups can only be told apart by their order; images [a, null, b] give two groups of
        // four.
        CaptureConfig.instance.images.forEach {
            if (it != null) {
                builder.addFormDataPart(
                    "analysis[image_capture_parameters][][focus_coefficient]",
                    "${it.focusCoefficient}"
                )
                builder.addFormDataPart(
                    "analysis[image_capture_parameters][][total_black_points_inside]",
                    "${it.blackPointsInsidePercentage}"
                )
                builder.addFormDataPart(
                    "analysis[image_capture_parameters][][noise_percentage]",
                    "${it.noisePercentage}"
                )
                builder.addFormDataPart(
                    "analysis[image_capture_parameters][][image_capture_time_ms]",
                    "${it.captureTimeMs}"
                )
            }
        }

        return CreateAutomaticAnalysisUseCase.CreateAnalysisRequest(
            body = builder.build()
        )
    }
}
