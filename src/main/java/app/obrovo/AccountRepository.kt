package app.obrovo

import com.draretro.data.model.ObroVoModel
import com.draretro.data.model.ObroVoResponseModel
import com.draretro.data.model.SubmitFormResponse
import com.draretro.data.network.ApiResponse
import retrofit2.Response

/**
 * Loads and submits the study form for a profile (RetrofitObroVoService).
 */
interface AccountRepository {

    suspend fun submitSpanishObroVo2(
        token: String,
        profileId: Int,
        model: ObroVoModel
    ): ApiResponse<SubmitFormResponse>

    suspend fun fetchSpanishObroVo2(
        formId: String,
        token: String,
        profileId: Int
    ): ApiResponse<ObroVoResponseModel>

    /**
     * Runs the request and maps its outcome (HTTP error, empty body, exception) to an ApiResponse.
     */
    suspend fun <T : Any> handleApiResponse(mapper: suspend () -> Response<T>): ApiResponse<T>
}
