/*
 * Wraps two Retrofit calls, one submitting an ObroVo form and one fetching it, into ApiResponse
 * results for the AccountRepository contract. Each public method passes handleApiResponse a lambda
 * that runs the call synchronously via execute(). handleApiResponse first checks authentication.
 * It then turns the HTTP response, or any exception thrown, into Success or Error.
 */
package app.obrovo

import auth.AuthenticationApi
import com.draretro.data.model.ObroVoModel
import com.draretro.data.model.ObroVoResponseModel
import com.draretro.data.model.SubmitFormResponse
import com.draretro.data.network.ApiResponse
import com.draretro.data.network.ErrorApiResponse
import com.draretro.data.network.RetrofitNetworkService
import retrofit2.Response

class RetrofitObroVoService(
    private val retrofitService: RetrofitNetworkService,
    private val authenticationApi: AuthenticationApi
) : AccountRepository {
    override suspend fun submitSpanishObroVo2(
        token: String,
        profileId: Int,
        model: ObroVoModel
    ): ApiResponse<SubmitFormResponse> = handleApiResponse {
        retrofitService.submitSpanishObroVo(model, token, profileId).execute()
    }

    override suspend fun fetchSpanishObroVo2(
        formId: String,
        token: String,
        profileId: Int
    ): ApiResponse<ObroVoResponseModel> = handleApiResponse {
        retrofitService.fetchSpanishObroVo(formId, token, profileId).execute()
    }

    override suspend fun <T : Any> handleApiResponse(mapper: suspend () -> Response<T>): ApiResponse<T> {

        // The auth check runs before mapper is invoked, so an unauthenticated caller sends no
        // request and gets a locally built 401 instead.
        if (!authenticationApi.isAuthenticated()) {
            val e = ErrorApiResponse(401, "Unauthorized access")
            return ApiResponse.Error(e)
        }

        return try {
            val response = mapper()
            if (response.isSuccessful) {
                // A 2xx response with a null body, for example a 204, still becomes an Error with
                // code 0, because Success needs a non-null T.
                response.body()?.let {
                    ApiResponse.Success(it)
                } ?: run {
                    ApiResponse.Error(ErrorApiResponse(0, "No data received"))
                }
            } else {
                ApiResponse.Error(ErrorApiResponse(response.code(), response.message()))
            }
        } catch (e: Exception) {
            // Code 0 marks failures that have no HTTP status: exceptions raised here and the
            // empty-body case above.
            ApiResponse.Error(ErrorApiResponse(0, e.localizedMessage ?: "An error occurred"))
        }
    }
}
