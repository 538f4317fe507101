/*
 * Loads a single study for the signed-in user. execute rejects unauthenticated callers with an
 * ApiError with code 401. Otherwise it starts networkApi.fetchStudy with the study id, token and
 * profile id. FetchStudyObserver then wraps the network response in a FetchStudyResult and passes
 * it to the callback.
 */
package eltanix

import app.auth.ApiError
import app.auth.UseCase
import app.auth.UseCaseCallback
import auth.AuthenticationApi
import com.draretro.data.model.FetchStudyResponse
import com.draretro.data.network.NetworkApiProviderCall
import com.draretro.data.network.NetworkApiProviderInterface
import com.draretro.data.network.UseCaseNetworkApiObserver

/**
 * A usecase class for running the study fetch network call.
 */
class FetchStudyUseCase(
    private val networkApi: NetworkApiProviderInterface,
    private val authenticationApi: AuthenticationApi
) : UseCase() {

    class FetchStudyRequest(val studyId: Int)

    class FetchStudyResult(val study: FetchStudyResponse) : ApiSuccess

    /**
     * The in-projection lets a callback typed for a supertype, such as
     * UseCaseCallback<ApiSuccess>, receive the result.
     */
    class FetchStudyObserver(private val callback: UseCaseCallback<in FetchStudyResult>) :
        UseCaseNetworkApiObserver<FetchStudyResponse>(callback) {

        override fun onSuccess(response: FetchStudyResponse?) {
            // The cast requires a non-null response; a null one throws instead of reaching the
            // callback.
            onStudyFetched(response as FetchStudyResponse)
        }

        private fun onStudyFetched(response: FetchStudyResponse) {
            callback.onSuccess(FetchStudyResult(response))
        }
    }

    private var call: NetworkApiProviderCall<*>? = null

    /**
     * Fetch study network call.
     */
    fun execute(requestModel: FetchStudyRequest, callback: UseCaseCallback<in FetchStudyResult>) {
        if (!authenticationApi.isAuthenticated()) {
            callback.onError(ApiError(Throwable(), 401))
            return
        }

        call = networkApi.fetchStudy(
            requestModel.studyId,
            authenticationApi.getAuthToken(),
            authenticationApi.getUser().profileId,
            FetchStudyObserver(callback)
        )
    }
}
