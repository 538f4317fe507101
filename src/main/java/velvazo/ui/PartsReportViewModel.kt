/*
 * Sends a set of parts for one assessment and exposes the reply as a state flow, which is null
 * before the first call. loadReport puts Loading into the flow at once. It then reads the token
 * and profile ID on the IO dispatcher and replaces Loading with whatever submitAssessment returns.
 */
package velvazo.ui

import kotlin.Pair
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import auth.AuthenticationApi
import app.data.assessment.AssessmentApi
import com.draretro.data.network.ApiResponse
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class PartsReportViewModel @Inject constructor() : ViewModel() {

    @Inject
    lateinit var velvazoReportRepository: AssessmentApi

    @Inject
    lateinit var authenticationApi: AuthenticationApi

    private val mutableState = MutableStateFlow<ApiResponse<FollowUpResponse>?>(null)
    val state: StateFlow<ApiResponse<FollowUpResponse>?> = mutableState

    fun loadReport(parts: Pair<*, *>, assessmentId: Int) {
        mutableState.value = ApiResponse.Loading(true)

        // Overlapping calls are not cancelled; the one that finishes later sets the final value.
        viewModelScope.launch(Dispatchers.IO) {
            val token = authenticationApi.authToken
            val profileId = authenticationApi.user.profileId

            mutableState.value =
                velvazoReportRepository.submitAssessment(
                    token,
                    profileId,
                    parts,
                    assessmentId
                ) as ApiResponse<FollowUpResponse>?
        }
    }

}
