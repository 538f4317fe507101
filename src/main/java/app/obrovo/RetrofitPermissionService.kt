/*
 * Sends location-permission data through Retrofit and wraps the outcome in ApiResponse for the
 * DataSource contract, with the raw ResponseBody as the success value. handleApiResponse checks
 * authentication before the request runs. It maps a successful response with a body to Success,
 * and a missing body, a non-2xx status or an exception to Error.
 */
package app.obrovo

import auth.AuthenticationApi
import com.draretro.data.model.permission.PermissionRequestModel
import com.draretro.data.network.ApiResponse
import com.draretro.data.network.ErrorApiResponse
import com.draretro.data.network.RetrofitNetworkService
import okhttp3.ResponseBody
import retrofit2.Response

class RetrofitPermissionService(
    private val retrofitService: RetrofitNetworkService,
    private val authenticationApi: AuthenticationApi
) : DataSource {
    override suspend fun submitLocationPermissionData2(
        token: String,
        profileId: Int,
        model: PermissionRequestModel
    ): ApiResponse<ResponseBody> = handleApiResponse {
        retrofitService.submitLocationPermissionData(model, token, profileId).execute()
    }

    override suspend fun <T : Any> handleApiResponse(mapper: suspend () -> Response<T>): ApiResponse<T> {
        if (!authenticationApi.isAuthenticated()) {
            val e = ErrorApiResponse(401, "Unauthorized access")
            return ApiResponse.Error(e)
        }

        return try {
            val response = mapper()
            if (response.isSuccessful) {
                // The ResponseBody is returned unread, so the caller must consume or close it.
                response.body()?.let {
                    ApiResponse.Success(it)
                } ?: run {
                    ApiResponse.Error(ErrorApiResponse(0, "No data received"))
                }
            } else {
                // The server's status and reason phrase pass through unchanged, for example 403
                // with its message.
                ApiResponse.Error(ErrorApiResponse(response.code(), response.message()))
            }
        } catch (e: Exception) {
            // Exceptions from building or executing the call end up here with code 0, falling back
            // to a fixed text when the exception has no message.
            ApiResponse.Error(ErrorApiResponse(0, e.localizedMessage ?: "An error occurred"))
        }
    }
}
