package velvazo.ui

import analytics.AnalyticsEventType
import analytics.ButtonMetaData
import analytics.ScreenCode
import androidx.lifecycle.viewModelScope
import auth.AuthenticationApi
import app.base.BaseTrackingViewModel
import app.data.assessment.AssessmentApi
import com.draretro.data.network.ApiResponse
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class VelvazoReportViewModel : BaseTrackingViewModel() {

    @Inject
    lateinit var velvazoReportRepository: AssessmentApi


    @Inject
    lateinit var authenticationApi: AuthenticationApi

    /**
     * Null until deleteReport first runs.
     */
    private val mutableState = MutableStateFlow<ApiResponse<FollowUpResponse>?>(null)
    val state: StateFlow<ApiResponse<FollowUpResponse>?> = mutableState

    fun deleteReport(assessmentId: Int) {
        // Loading is set before the launch, so observers see it before any result arrives.
        mutableState.value = ApiResponse.Loading(true)

        // The token and profile are read on the IO dispatcher. The repository result then replaces
        // Loading directly; MutableStateFlow accepts writes from any thread. If deleteReport is
        // called again, state ends with whichever call finishes last.
        viewModelScope.launch(Dispatchers.IO) {
            val token = authenticationApi.authToken
            val profileId = authenticationApi.user.profileId

            mutableState.value =
                velvazoReportRepository.deleteAssessment(token, profileId, assessmentId) as ApiResponse<FollowUpResponse>?
        }
    }
    override fun trackEvent(
        screenId: ScreenCode,
        eventName: AnalyticsEventType,
        position: Int,
        buttonMetaData: ButtonMetaData?
    ) {
        TODO("Not yet implemented")
    }


}
