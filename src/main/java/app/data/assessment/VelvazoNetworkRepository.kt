/*
 * Implements AssessmentApi by running blocking Retrofit calls for assessment reports and turning
 * each outcome into an ApiResponse. The fetch, submit, list and delete methods each wrap their
 * execute() call in handleVelvazoResponse. That helper first checks authentication, then maps a
 * present body to Success, and maps a missing body, a non-2xx status or a thrown exception to
 * Error. Token and profile id come from the caller; authenticationApi is used only for the sign-in
 * check.
 */
package app.data.assessment

import auth.AuthenticationApi
import com.draretro.data.network.ApiResponse
import com.draretro.data.network.ErrorApiResponse
import com.draretro.data.network.RetrofitNetworkService
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Response

class VelvazoNetworkRepository(
    private val RetrofitService: RetrofitNetworkService,
    private val authenticationApi: AuthenticationApi,
) : AssessmentApi {

    override suspend fun fetchAssessment(
        asessmentId: Int,
        token: String,
        profileId: Int
    ): ApiResponse<*> {
        // execute() is a synchronous Retrofit call, so it runs on whatever thread the calling
        // coroutine is using.
        return handleVelvazoResponse {
            RetrofitService.downloadVelvazoReport(
                asessmentId,
                token,
                profileId
            ).execute()
        }
    }

    /**
     * analysisResult must hold a RequestBody first and a MultipartBody.Part second; other types
     * fail the casts inside the lambda, and that exception becomes an Error with code 0.
     */
    override suspend fun submitAssessment(
        token: String,
        profileId: Int,
        analysisResult: Pair<*, *>,
        asessmentId: Int
    ): ApiResponse<*> {
        return handleVelvazoResponse {
            RetrofitService.uploadVelvazoReports(
                asessmentId,
                token,
                profileId,
                analysisResult.first as RequestBody,
                analysisResult.second as MultipartBody.Part
            ).execute()
        }
    }

    override suspend fun fetchAssessments(token: String, profileId: Int): ApiResponse<*> {
        return handleVelvazoResponse {
            RetrofitService.getVelvazoReports(token, profileId).execute()
        }
    }

    override suspend fun deleteAssessment(
        token: String,
        profileId: Int,
        assessmentId: Int
    ): ApiResponse<*> {
        return handleVelvazoResponse {
            RetrofitService.deleteVelvazoReport(assessmentId, token, profileId).execute()
        }
    }

    /**
     * Runs the given block and returns its result as is, with no authentication check or error
     * mapping.
     */
    override suspend fun <T : Any> handleApiResponse(apiCall: suspend () -> T): T = apiCall()

    private suspend fun handleVelvazoResponse(apiCall: suspend () -> Response<*>): ApiResponse<*> {

        // The check comes before the lambda runs, so a caller who is not signed in triggers no
        // request and gets code 401.
        if (!authenticationApi.isAuthenticated()) {
            val apiError = ErrorApiResponse(401, "Unauthorized access")
            return ApiResponse.Error<Any>(apiError)
        }

        return try {
            val response = apiCall.invoke()
            if (response.isSuccessful) {
                // A 2xx response with a null body, such as a 204, becomes an Error with code 0
                // rather than a Success.
                response.body()?.let {
                    ApiResponse.Success(it)
                } ?: run {
                    val apiError = ErrorApiResponse(0, "No data received")
                    ApiResponse.Error(apiError)
                }
            } else {
                // A non-2xx response keeps its HTTP status and reason, so a 404 yields
                // ErrorApiResponse(404, message).
                val apiError = ErrorApiResponse(response.code(), response.message())
                ApiResponse.Error(apiError)
            }
        } catch (e: Exception) {
            // Code 0 marks failures that have no HTTP status, such as network exceptions; a null
            // message falls back to a fixed text.
            val apiError = ErrorApiResponse(0, e.localizedMessage ?: "An error occurred")
            ApiResponse.Error(apiError)
        }
    }
}
