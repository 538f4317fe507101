package app.obrovo

import com.draretro.data.model.permission.PermissionRequestModel
import com.draretro.data.network.ApiResponse
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * Sends the user's location-permission choice to the server (RetrofitPermissionService).
 */
interface DataSource {

    suspend fun submitLocationPermissionData2(
        token: String,
        profileId: Int,
        model: PermissionRequestModel
    ): ApiResponse<ResponseBody>

    /**
     * Runs the request and maps its outcome (HTTP error, empty body, exception) to an ApiResponse.
     */
    suspend fun <T : Any> handleApiResponse(mapper: suspend () -> Response<T>): ApiResponse<T>
}
