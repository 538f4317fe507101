/*
 * Uploads a captured image or archive to create an analysis and reports the outcome to the screen
 * through one-shot LiveData events. submitAnalysis stores the capture metrics and image index,
 * then takes the manual path in simple view or the automatic multipart path otherwise; an empty
 * image path posts an error instead. The automatic path posts the image index and new analysis id
 * to resultLiveData directly. The manual path stores the id and calls fetchProfile, which posts
 * either profileIncompleteLiveData or that same result pair. The lateinit services and use cases
 * must be assigned before any submit call.
 */
package app.analysis

import auth.AuthenticationApi
import eltanix.CreateAnalysisUseCase
import eltanix.CreateManualAnalysisUseCase
import analytics.AnalyticsEventType
import analytics.ButtonMetaData
import analytics.ScreenCode
import android.os.Build
import androidx.lifecycle.MutableLiveData
import app.analysis2.AnalysisPresenter
import app.auth.ApiError
import app.auth.UseCase
import app.auth.UseCaseCallback
import app.base.BaseTrackingViewModel
import app.camera.CaptureResult
import app.events2.Event
import app.format.DateFormats
import app.imagestore.AppUtils
import app.profile.usecase.FetchUserProfileUseCase
import app.shared.ServiceHolder
import com.braze.Braze
import com.draretro.infrastructure.DrareTroApp
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import richtext.TypefaceProvider
import java.io.File
import java.util.Date

class AnalysisUploadViewModel : BaseTrackingViewModel() {

    lateinit var trackingService: AnalysisPresenter
    lateinit var fontService: TypefaceProvider
    lateinit var braze: Braze
    lateinit var authenticationApi: AuthenticationApi

    lateinit var createAutomaticAnalysis: CreateAnalysisUseCase
    lateinit var createManualAnalysis: CreateManualAnalysisUseCase
    lateinit var fetchProfile: FetchUserProfileUseCase

    /**
     * Set only by submitAnalysis and read by hasCameraParameters; all three stay null until the
     * first submit.
     */
    var focusCoefficient: Double? = null
        private set
    var noisePercentage: Double? = null
        private set
    var captureTimeMs: Int? = null
        private set

    /**
     * Set by the manual path's success callback and read by fetchProfile when it posts the result,
     * so a fetchProfile call made before any manual upload posts a null id.
     */
    var analysisId: Int? = null
    val errorLiveData = MutableLiveData<Event<Unit>>()
    /**
     * First value is the image index passed to submitAnalysis, second is the analysis id from the
     * server; either may be null.
     */
    val resultLiveData = MutableLiveData<Event<Pair<Int?, Int?>>>()
    val profileIncompleteLiveData = MutableLiveData<Event<Unit>>()
    var imageIndex: Int? = null
        private set

    /**
     * Forwards to logEvent, with huddleEvent passed on as screenSubstate.
     */
    override fun trackEvent(
        screenId: ScreenCode,
        eventName: AnalyticsEventType,
        huddleEvent: Int,
        buttonMetaData: ButtonMetaData?
    ) {
        logEvent(
            screenId = screenId,
            event = eventName,
            screenSubstate = huddleEvent,
            buttonMetaData = buttonMetaData
        )
    }

    /**
     * The form part is always named "image" with file name "Archive.zip", even when the single
     * image path was chosen.
     */
    private fun submitAutomaticAnalysis(zipPath: String, imagePath: String) {
        // Without an archive path the single image is uploaded instead
        val fixedPath = if (zipPath != "") zipPath else imagePath
        val file = File(fixedPath)
        val currentTime = DateFormats.dateTimeFormat.format(Date())
        // Any api version other than API1 is sent as "API2".
        val apiVersion = if (ServiceHolder.instance.apiVersion == CaptureResult.ApiVersion.API1) "API1" else "API2"

        val multipartBody = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("image", "Archive.zip", file.asRequestBody("multipart/form-data".toMediaTypeOrNull()))
            .addFormDataPart("locale", DrareTroApp.currentLocale.country)
            .addFormDataPart("auth_token", authenticationApi.getAuthToken())
            .addFormDataPart("analysis[device_camera_api_version]", apiVersion)
            .addFormDataPart("analysis[device_identifier]", Build.MANUFACTURER + " " + Build.MODEL)
            .addFormDataPart("analysis[device_app_version]", "6.36.0")
            .addFormDataPart("analysis[device_manufacturer]", Build.MANUFACTURER)
            .addFormDataPart("analysis[device_model]", Build.MODEL)
            .addFormDataPart("analysis[device_type]", "android")
            .addFormDataPart("analysis[device_id]", braze.deviceId)
            .addFormDataPart("analysis[camera_module_version]", "1.3.0")
            .addFormDataPart("analysis[title]", currentTime)
        // Each non-null image adds four fields whose keys end in "[]", giving the server one array
        // entry per image; null slots are skipped. For example, three slots with one null yield
        // eight capture fields. addFormDataPart adds to the builder itself, so its return value
        // need not be kept.
        ServiceHolder.instance.images.forEach {
            it?.let {
                multipartBody
                    .addFormDataPart("analysis[image_capture_parameters][][focus_coefficient]", it.focusCoefficient.toString())
                    .addFormDataPart("analysis[image_capture_parameters][][total_black_points_inside]", it.blackPointsInsidePercentage.toString())
                    .addFormDataPart("analysis[image_capture_parameters][][noise_percentage]", it.noisePercentage.toString())
                    .addFormDataPart("analysis[image_capture_parameters][][image_capture_time_ms]", it.captureTimeMs.toString())
            }
        }

        // Unlike the manual path, success here posts the result at once and never checks the
        // profile.
        createAutomaticAnalysis.execute(requestModel = CreateAnalysisUseCase.CreateAnalysisRequest(multipartBody.build()), object : UseCaseCallback<CreateAnalysisUseCase.CreateAnalysisResult> {
            override fun onSuccess(response: CreateAnalysisUseCase.CreateAnalysisResult) {
                resultLiveData.value = Event(Pair(imageIndex, response.analysis.analysisId))
            }

            // The ApiError detail is dropped; every failure becomes the same Unit event.
            override fun onError(error: ApiError?) {
                errorLiveData.value = Event(Unit)
            }

        })
    }

    /**
     * Fails fast with an error event on an empty path, although submitAnalysis already filters
     * that case.
     */
    private fun submitManualAnalysis(imagePath: String) {
        if (imagePath == "") {
            errorLiveData.value = Event(Unit)
            return
        }
        val file = File(imagePath)
        // Unlike the automatic path, the part keeps the file's own name.
        val filePart =  MultipartBody.Part.createFormData("image", file.name, file.asRequestBody("multipart/form-data".toMediaTypeOrNull()))
        val currentTime = DateFormats.dateTimeFormat.format(Date())
        // Arguments are positional, so their order has to match the ManualAnalysisRequest
        // constructor.
        createManualAnalysis.execute(request = CreateManualAnalysisUseCase.ManualAnalysisRequest(
            filePart,
            currentTime,
            DrareTroApp.currentLocale.country,
            "android",
            AppUtils.getDeviceId(),
            Build.MANUFACTURER,
            Build.MODEL,
            "6.36.0"
        ), object: UseCaseCallback<CreateManualAnalysisUseCase.ManualAnalysisResult> {
            override fun onSuccess(response: CreateManualAnalysisUseCase.ManualAnalysisResult) {
                // Must be stored before fetchProfile runs, because that callback reads analysisId
                // to build the result pair.
                analysisId = response.analysis.analysisId
                fetchProfile()
            }

            override fun onError(error: ApiError?) {
                errorLiveData.value = Event(Unit)
            }

        })
    }

    // -2 marks a camera value that was not measured
    fun hasCameraParameters(): Boolean {
        // True only when all three values are non-null and none equals -2. For example, focus 0.8,
        // noise 3.1 and time -2 give false.
        return focusCoefficient != -2.0 && focusCoefficient != null && noisePercentage != -2.0 && noisePercentage != null && captureTimeMs != -2 && captureTimeMs != null
    }

    /**
     * The metrics and index are overwritten before the path is checked, so even a call that ends
     * in an error replaces the previous values.
     */
    fun submitAnalysis(imagePath: String, zipPath: String, simpleView: Boolean, imageIndex: Int, focusCoefficient: Double, noisePercentage: Double, captureTimeMs: Int) {
        this.focusCoefficient = focusCoefficient
        this.noisePercentage = noisePercentage
        this.captureTimeMs = captureTimeMs
        this.imageIndex = imageIndex
        if (imagePath != "") {
            if (simpleView) {
                submitManualAnalysis(imagePath)
            } else {
                submitAutomaticAnalysis(zipPath, imagePath)
            }
        } else {
            errorLiveData.value = Event(Unit)
        }
    }

    /**
     * Only an explicit false for isHealthProfileComplete posts the incomplete event. A null
     * result, null profile or null flag falls through to the result event.
     */
    fun fetchProfile() {
        fetchProfile.fetchUserProfile(UseCase.Destination(), object: UseCaseCallback<FetchUserProfileUseCase.FetchUserProfileResult?> {
            override fun onSuccess(result: FetchUserProfileUseCase.FetchUserProfileResult?) {
                if (result?.profile?.isHealthProfileComplete == false) {
                    profileIncompleteLiveData.value = Event(Unit)
                }
                else {
                    resultLiveData.value = Event(Pair(imageIndex, analysisId))
                }
            }
            override fun onError(error: ApiError) {
                errorLiveData.value = Event(Unit)
            }

        })
    }

}
